package com.vallera.podifi.android.client.whitelabel.lib.utils;

import app.push2.PushHolder;

/**
 * The button of a push alert (kind 12): once the user accepts the alert, the push is forwarded
 * to its screen as if it had come without a dialog.
 */
public final class RouterAction implements ActionCallback {
    public final DeepLinkRouter router;
    public final PushHolder push;
    public final int kind;

    public RouterAction(DeepLinkRouter router, PushHolder push, int kind) {
        this.router = router;
        this.push = push;
        this.kind = kind;
    }

    @Override
    public void onDone() {
        String title = push.screenTitle == null ? push.title : push.screenTitle;
        router.forward(push, DisplayAttributes.createEmpty(), false, push.screen, push.action, push.resource,
                title, push.isPost);
    }
}
