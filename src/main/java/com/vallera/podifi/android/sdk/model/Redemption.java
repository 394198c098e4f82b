/*
 * Immutable holder of one voucher code, set once in the constructor and never changed afterwards.
 */
package com.vallera.podifi.android.sdk.model;

/**
 * A voucher code to redeem.
 */
public class Redemption {

    private final String voucherCode;

    public Redemption(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    @Override
    public String toString() {
        return "Redemption{voucherCode=" + voucherCode + "}";
    }
}
