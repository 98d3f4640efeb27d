package com.library.common.rx;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * The AppCompat activity whose Rx streams end with its lifecycle (bindToLifecycle).
 */
public abstract class RxLifecycleActivity extends RxAppCompatActivity {
}
