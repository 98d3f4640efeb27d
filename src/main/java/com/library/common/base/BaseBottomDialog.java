package com.library.common.base;

import android.view.Gravity;
import android.view.WindowManager;

/**
 * A sheet along the bottom edge of the screen, as wide as the screen.
 */
public abstract class BaseBottomDialog extends BaseNewDialog {

    @Override
    public float setDialogWidthRate() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
