package com.ui.view.cardstack;

import java.util.Arrays;
import java.util.List;

/**
 * Where a card leaves the stack to.
 */
public enum Direction {
    Left, Right, Top, Bottom;

    /** Every direction. */
    public static final List<Direction> FREEDOM = Arrays.asList(values());
}
