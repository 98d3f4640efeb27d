package com.cb.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.net.httpworker.entity.LifeEvent

/**
 * Tells the modules that start with the main screen of the screen's life events.
 */
object OnMainInit : LifecycleEventObserver {

    private val observers = mutableListOf<Observer<LifeEvent>>()

    fun register(observer: Observer<LifeEvent>) {
        observers.add(observer)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_ANY) return
        val lifeEvent = LifeEvent.valueOf(event.name)
        observers.toList().forEach { it.onChanged(lifeEvent) }
    }
}
