package com.ui.view.cardstack;

/**
 * The edge behind which the lower cards of a stack peek out.
 */
public enum StackFrom {
    Top
}
