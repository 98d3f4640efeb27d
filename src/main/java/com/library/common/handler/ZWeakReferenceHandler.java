package com.library.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes messages to its callback without keeping the callback (often
 * an activity) alive.
 */
public class ZWeakReferenceHandler extends Handler {

    private final WeakReference<Handler.Callback> callback;

    public ZWeakReferenceHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Handler.Callback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
