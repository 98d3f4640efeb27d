package com.net.httpworker.entity;

/**
 * What a finished call cost and the balance left.
 */
public class DeductionData {

    private int consumed;
    private int balance;

    public int getConsumed() {
        return consumed;
    }

    public int getBalance() {
        return balance;
    }
}
