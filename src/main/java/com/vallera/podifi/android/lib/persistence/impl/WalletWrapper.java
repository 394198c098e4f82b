package com.vallera.podifi.android.lib.persistence.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.lib.resource.util.WalletResource;

import java.util.ArrayList;
import java.util.List;

import wallet.WalletItem;

/**
 * The wallet as the store keeps it under the key "wallet": its entries in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletWrapper {

    private List<WalletItem> items = new ArrayList<>();

    public WalletWrapper() {
    }

    /** A wallet of the given entries (WalletItem or WalletResource); null entries are left out. */
    public static WalletWrapper get(List entries) {
        WalletWrapper wrapper = new WalletWrapper();
        if (entries != null) {
            for (Object entry : entries) {
                if (entry instanceof WalletItem) {
                    wrapper.items.add((WalletItem) entry);
                } else if (entry instanceof WalletResource) {
                    wrapper.items.add(new WalletItem((WalletResource) entry));
                }
            }
        }
        return wrapper;
    }

    public List<WalletItem> getItems() {
        return items;
    }

    public void setItems(List<WalletItem> items) {
        this.items = items != null ? items : new ArrayList<WalletItem>();
    }
}
