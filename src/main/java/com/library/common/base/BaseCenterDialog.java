package com.library.common.base;

/**
 * A dialog in the middle of the screen, 85% of its width unless the subclass says otherwise.
 */
public abstract class BaseCenterDialog extends BaseNewDialog {

    @Override
    public float setDialogWidthRate() {
        return 0.85f;
    }
}
