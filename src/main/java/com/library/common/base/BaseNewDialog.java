/*
 * Takes a DialogFragment through a fixed set-up and sizes its window from subclass hints each time
 * it starts. onStart applies the cancel flags, a transparent background, the computed size and the
 * gravity, in that order. showDialog finds the FragmentActivity behind a context and shows the
 * dialog tagged with its class's simple name. onDismiss passes every close to the listener, if one
 * is set.
 */
package com.library.common.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's dialogs: parseBundle(arguments), getRootView, initView(root), then initData once the
 * view exists. The window is sized by setDialogWidthRate/setDialogHeightRate: a rate up to 1 is
 * that share of the screen, a larger value is dp, and MATCH_PARENT or WRAP_CONTENT stay as they
 * are.
 */
public abstract class BaseNewDialog extends DialogFragment {

    /**
     * These are kept here and applied in onStart, so setters called before showing take effect
     * when the window appears, and later ones at the next start.
     */
    private boolean dialogCancelable = true;
    private boolean dialogCanceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener dismissListener;

    public abstract void parseBundle(@Nullable Bundle bundle);

    public abstract View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(View root);

    public abstract void initData();

    public float setDialogWidthRate() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float setDialogHeightRate() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Where the window sits on the screen. */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the window holds only the root view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        parseBundle(getArguments());
        View root = getRootView(inflater, container);
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(dialogCanceledOnTouchOutside);
        setCancelable(dialogCancelable);
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The window background is cleared so that only the root view's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(size(setDialogWidthRate(), metrics.widthPixels, metrics.density),
                size(setDialogHeightRate(), metrics.heightPixels, metrics.density));
        window.setGravity(getGravity());
    }

    /**
     * Negative rates are MATCH_PARENT (-1) and WRAP_CONTENT (-2) and pass through unchanged. On a
     * 1080 px wide screen, 0.85 gives 918 px, and 300 at density 2.75 gives 825 px. A rate of
     * exactly 1 means the full screen, not 1 dp.
     */
    private static int size(float rate, int screen, float density) {
        if (rate < 0) {
            return (int) rate;
        }
        return (int) (rate <= 1 ? screen * rate : rate * density);
    }

    /** Shows the dialog over the activity that context is or wraps; a bundle replaces the arguments. */
    public void showDialog(Context context, @Nullable Bundle bundle) {
        // Unwraps ContextWrappers until a FragmentActivity turns up. An application context ends
        // the loop without one, and the dialog is not shown.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // isAdded stops this same instance from being shown a second time while it is attached.
        if (!(context instanceof FragmentActivity) || isAdded()) {
            return;
        }
        if (bundle != null) {
            setArguments(bundle);
        }
        show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
    }

    /** Closes the dialog if it is open; safe to call when the screen is already saved or gone. */
    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener hears every close: dismissDialog, the back key, or a touch outside when
        // that is allowed.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        dialogCancelable = cancelable;
    }

    public boolean isDialogCancelable() {
        return dialogCancelable;
    }

    /**
     * Returns the same value as isDialogCancelable, for callers that use the get prefix.
     */
    public boolean getDialogCancelable() {
        return dialogCancelable;
    }

    public void setDialogCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialogCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isDialogCanceledOnTouchOutside() {
        return dialogCanceledOnTouchOutside;
    }

    public boolean getDialogCanceledOnTouchOutside() {
        return dialogCanceledOnTouchOutside;
    }
}
