/*
 * Receives the results of the coin presenter's server loads on its screen.
 */
package com.cb.store;

import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;

import java.util.List;

/**
 * What the coin presenter answers to its screen.
 */
public interface IDiamondsView {

    void onMyBalance(int balance);

    void onDiamondsList(List<Product> products);

    /**
     * Null when the load failed or the shelf was empty.
     */
    void onNewUserPackage(Product product);

    void onFirstChargePackage(Product product);

    void onCoinWillnessProduct(Product product);

    void onPaymentList(List<Payment> payments);
}
