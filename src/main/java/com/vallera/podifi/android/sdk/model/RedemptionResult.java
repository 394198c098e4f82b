package com.vallera.podifi.android.sdk.model;

import java.util.List;

/**
 * Result of a voucher redemption: the wallet items it added or changed (offers and loyalty
 * schemes) and an optional action to open.
 */
public interface RedemptionResult {

    List getWallet();

    Action getAction();
}
