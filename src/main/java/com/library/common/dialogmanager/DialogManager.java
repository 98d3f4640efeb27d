package com.library.common.dialogmanager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The queue of dialogs that screens show one at a time: the lowest priority number first, then in
 * the order they came. The next dialog is shown on its screen's FragmentManager once that screen
 * is resumed and the dialog shown before it has closed.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private final PriorityQueue<Entry> queue = new PriorityQueue<>();
    private final Map<ActivityController, Watch> watches = new HashMap<>();
    private DialogFragment showing;
    private ActivityController showingOn;
    private long order;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Follows the screen: it shows the queue while resumed and leaves it when destroyed. */
    public void addLifecycle(ActivityController controller) {
        if (watches.containsKey(controller)) {
            return;
        }
        Watch watch = new Watch(controller);
        watches.put(controller, watch);
        controller.getControllerFragmentManager().registerFragmentLifecycleCallbacks(watch, false);
        controller.getControllerLifecycle().addObserver(watch);
    }

    /** Stops following the screen and drops the dialogs queued for it. */
    public void removeLifecycle(ActivityController controller) {
        Watch watch = watches.remove(controller);
        if (watch != null) {
            controller.getControllerLifecycle().removeObserver(watch);
            controller.getControllerFragmentManager().unregisterFragmentLifecycleCallbacks(watch);
        }
        for (Iterator<Entry> it = queue.iterator(); it.hasNext(); ) {
            if (it.next().controller == controller) {
                it.remove();
            }
        }
        if (showingOn == controller) {
            showing = null;
        }
    }

    /** Forgets the queue and the dialog it showed. */
    public void release() {
        queue.clear();
        showing = null;
    }

    public void addQueue(int priority, DialogController dialog, ActivityController controller) {
        addQueue(priority, false, dialog, controller);
    }

    /**
     * Queues the dialog for the screen; with showNow it is shown at once when the screen is
     * resumed, even over a queued dialog that is open.
     */
    public void addQueue(int priority, boolean showNow, DialogController dialog, ActivityController controller) {
        addLifecycle(controller);
        Entry entry = new Entry(priority, order++, (DialogFragment) dialog, controller);
        if (showNow && isResumed(controller)) {
            show(entry);
        } else {
            queue.add(entry);
            showNext();
        }
    }

    private void showNext() {
        if (showing != null) {
            return;
        }
        Entry next = queue.peek();
        if (next != null && isResumed(next.controller)) {
            queue.poll();
            show(next);
        }
    }

    private void show(Entry entry) {
        if (entry.dialog.isAdded()) {
            showNext();
            return;
        }
        showing = entry.dialog;
        showingOn = entry.controller;
        entry.dialog.show(entry.controller.getControllerFragmentManager(),
                ((DialogController) entry.dialog).getTagName());
    }

    private static boolean isResumed(ActivityController controller) {
        return controller.getControllerLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private class Watch extends FragmentManager.FragmentLifecycleCallbacks implements LifecycleEventObserver {

        private final ActivityController controller;

        Watch(ActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                showNext();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeLifecycle(controller);
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f == showing) {
                showing = null;
                showNext();
            }
        }
    }

    private static class Entry implements Comparable<Entry> {

        final int priority;
        final long order;
        final DialogFragment dialog;
        final ActivityController controller;

        Entry(int priority, long order, DialogFragment dialog, ActivityController controller) {
            this.priority = priority;
            this.order = order;
            this.dialog = dialog;
            this.controller = controller;
        }

        @Override
        public int compareTo(Entry other) {
            return priority != other.priority ? Integer.compare(priority, other.priority)
                    : Long.compare(order, other.order);
        }
    }
}
