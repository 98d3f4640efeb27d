package com.library.common;

/**
 * What a screen does for each charge error code of the server (see parseChargeCode).
 */
public interface IChargeErrorAction {

    void onNewUser();

    void onFirstChargeVip();

    void onVipCharge();

    void onDiamondCharge();

    void onCardCharge();

    void onViewAdVipDialog();

    void onADCardCharge();

    void onInsufficientBalance(String code);

    void onWillingVipCharge();

    void onWillingDiamondCharge();

    void onViewAdCoinDialog();

    void onElse();

    void onVipLimit();
}
