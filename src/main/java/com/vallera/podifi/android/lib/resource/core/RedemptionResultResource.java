package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.Action;

import java.util.List;

import wallet.WalletItem;

/**
 * Server answer to a voucher redemption: the wallet entries it added or changed and an optional
 * action to open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RedemptionResultResource {

    private List<WalletItem> wallet;
    private Action action;

    public RedemptionResultResource() {
    }

    public List<WalletItem> getWallet() {
        return wallet;
    }

    public void setWallet(List<WalletItem> wallet) {
        this.wallet = wallet;
    }

    public Action getAction() {
        return action;
    }

    @JsonDeserialize(as = ActionResource.class)
    public void setAction(Action action) {
        this.action = action;
    }
}
