package com.library.common.view;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.library.common.App;

/**
 * A short toast on the application context, so it can be shown from any screen.
 */
public class CommonToast {

    public static CommonToast makeText() {
        return new CommonToast();
    }

    public void show(@StringRes int resId) {
        show(App.getContext().getText(resId));
    }

    public void show(CharSequence text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
