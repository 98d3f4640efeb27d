package com.library.common.dialogmanager;

/**
 * A dialog (a DialogFragment) that can wait in DialogManager's queue; its tag names it on the
 * screen's FragmentManager.
 */
public interface DialogController {

    String getTagName();
}
