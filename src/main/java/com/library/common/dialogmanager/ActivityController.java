package com.library.common.dialogmanager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * A screen that shows the dialogs of DialogManager's queue.
 */
public interface ActivityController {

    Lifecycle getControllerLifecycle();

    Class getControllerClass();

    FragmentManager getControllerFragmentManager();
}
