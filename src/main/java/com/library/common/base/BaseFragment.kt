/*
 * Turns the fragment's view lifecycle into a fixed set-up order for subclasses. It also ties
 * EventBus membership to the view's lifetime, registering in onViewCreated and unregistering in
 * onDestroyView.
 */
package com.library.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * A fragment without a presenter: inflates layoutResId, binds it, then initView and initData; joins
 * the bus when initView set isNeedEventBus.
 */
abstract class BaseFragment : Fragment() {

    var isNeedEventBus: Boolean = false

    abstract val layoutResId: Int

    abstract fun initViewBinding(view: View)

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewBinding(view)
        initView(savedInstanceState)
        initData()
        // Registration comes after initData, so events posted while initData runs don't reach this
        // fragment. Setting the flag after initView is too late for this view.
        if (isNeedEventBus) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Checked first because the bus is joined only when the flag was set.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
