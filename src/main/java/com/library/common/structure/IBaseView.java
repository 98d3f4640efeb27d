package com.library.common.structure;

/**
 * Marker of the views a presenter talks to.
 */
public interface IBaseView {
}
