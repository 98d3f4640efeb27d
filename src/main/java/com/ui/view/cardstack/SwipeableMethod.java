package com.ui.view.cardstack;

/**
 * How cards may be swiped.
 */
public enum SwipeableMethod {
    /** By the user's drag, as well as by code. */
    AutomaticAndManual
}
