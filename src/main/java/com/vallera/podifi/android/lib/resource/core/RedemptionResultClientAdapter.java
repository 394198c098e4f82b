/*
 * Adapts a RedemptionResultResource to the RedemptionResult interface. The constructor converts
 * the wallet once, through SearchResultClientAdapter.toWalletModels, and keeps the action, so the
 * getters return fixed values.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.vallera.podifi.android.sdk.model.Action;
import com.vallera.podifi.android.sdk.model.RedemptionResult;

import java.util.Collections;
import java.util.List;

/**
 * A redemption answer as the app reads it: wallet entries as Offer and LoyaltyScheme models.
 */
public class RedemptionResultClientAdapter implements RedemptionResult {

    private final List<Object> wallet;
    private final Action action;

    public RedemptionResultClientAdapter(RedemptionResultResource source) {
        List<Object> models = source != null ? SearchResultClientAdapter.toWalletModels(source.getWallet()) : null;
        // A null source or a null wallet both give an empty list here, never null;
        // Collections.emptyList can't be added to.
        this.wallet = models != null ? models : Collections.emptyList();
        this.action = source != null ? source.getAction() : null;
    }

    @Override
    public List getWallet() {
        return wallet;
    }

    @Override
    public Action getAction() {
        return action;
    }
}
