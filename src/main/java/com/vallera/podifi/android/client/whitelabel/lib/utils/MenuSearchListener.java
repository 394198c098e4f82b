/*
 * Handles a successful menu search during deep-link routing. It forwards the first menu HeroImage
 * to the screen held in the router's navigatorRef, or calls onForwardingFailed when the result has
 * no menu images. Unsuccessful results never reach this class's code, because
 * NavigatingMessageListener sends them to the navigator given at construction.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.util.List;

public final class MenuSearchListener extends NavigatingMessageListener {
    public final DeepLinkRouter holder;

    public MenuSearchListener(DeepLinkRouter deepLinkRouteHolder, ScreenCallbacks navigator) {
        super(navigator);
        this.holder = deepLinkRouteHolder;
    }

    @Override
    public final void onSearchResult(SearchResultMessage message) {
        // The screen is read from the router at delivery time, not taken from the navigator passed
        // to the constructor. If it is no longer held, nothing is forwarded.
        final ScreenCallbacks screenCallbacks = (ScreenCallbacks) holder.navigatorRef.get();
        if (screenCallbacks != null) {
            final List<HeroImage> payload = message.getResult().getMenuImages();
            if (payload != null && !payload.isEmpty()) {
                ql.b_2.a.b("Found menu! now forwarding");
                screenCallbacks.onHeroImage(payload.get(0));
            } else {
                ql.b_2.a.b("Menu not found after search");
                screenCallbacks.onForwardingFailed();
            }
        }
    }
}
