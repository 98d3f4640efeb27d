package com.net.httpworker.entity;

/**
 * The lifecycle events of the main screen, told to the modules that start with it.
 */
public enum LifeEvent {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
