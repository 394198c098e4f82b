/*
 * Click handler that shows progress on a ScreenView, if the holder's extra slot has one, and then
 * starts a server sync through the application's SDK. The sync receives a PushMessageDispatcher
 * built around this listener.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.BannerView;

import app.core.TaggedHolder;
import app.navigation.ScreenView;
import app.push2.PushMessageDispatcher;

public final class BannerSyncClickListener implements View.OnClickListener {
    public final WhiteLabelApplication app;
    public final TaggedHolder repository;
    public final BannerView banner;

    public BannerSyncClickListener(WhiteLabelApplication app, TaggedHolder repository, BannerView banner) {
        ad.e_2.f(app, "app");
        this.app = app;
        this.repository = repository;
        this.banner = banner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ad.e_2.f(view, "v");
        // The extra slot may be empty, so progress is shown only when a ScreenView is present; the
        // sync runs either way.
        ScreenView screenView = (ScreenView) this.repository.extra;
        if (screenView != null) {
            screenView.showProgressFor(null);
        }
        this.app.sdk.syncWithServer(new PushMessageDispatcher(this, 6));
    }
}
