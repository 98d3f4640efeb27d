package com.net.httpworker.model;

/**
 * The user's actions on other users through the server, answering through callbacks.
 */
public class UserModel {
}
