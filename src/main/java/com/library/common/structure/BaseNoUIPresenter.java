package com.library.common.structure;

/**
 * The presenter of a screen that asks nothing of it.
 */
public class BaseNoUIPresenter extends BasePresenter<IBaseView> {
}
