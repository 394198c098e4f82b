/*
 * Turns the list dialog's accept into a consumer update. The chosen key is added to a copy of the
 * consumer's attributes, and a rebuilt consumer is sent through the application's sdk. Accept does
 * nothing when there is no usable selection or no current consumer. Cancel and dismiss do nothing.
 */
package app.navigation;

import android.content.DialogInterface;

import app.dialog.DialogResult;
import app.dialog.SelectionResult;
import app.ui2.DialogActionHandler;
import app.ui2.ListDialogFragment;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.model.Consumer;

import java.util.HashMap;
import java.util.Map;

import logging.Log2;

/**
 * Handles the "CHOOSE_FAVORITE_SITE" list dialog (WhiteLabelMainActivity.createObserver): the
 * chosen site key is stored in the consumer's "site" attribute, which the server is sent.
 * Cancelling changes nothing.
 */
public final class FavoriteSiteSelectionHandler extends DialogActionHandler {

    public final MainNavigator navigator;

    public FavoriteSiteSelectionHandler(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onAccept(ListDialogFragment dialog, DialogResult result) {
        // A result of any other DialogResult type counts as no selection.
        final String siteKey = result instanceof SelectionResult ? ((SelectionResult) result).selectedValue : null;
        final WhiteLabelApplication app = navigator.app;
        final Consumer consumer = app.currentConsumer();
        // With no key or no consumer, nothing is sent and the dialog simply closes.
        if (siteKey == null || consumer == null) {
            return;
        }
        // Working on a new map leaves the consumer's own attributes untouched, and a null map
        // starts empty.
        final Map<String, String> attributes = consumer.getAttributes() != null
                ? new HashMap<>(consumer.getAttributes()) : new HashMap<>();
        // put replaces an earlier "site" value, so only the latest choice is kept.
        attributes.put("site", siteKey);
        final Consumer updated = new Consumer.Builder(consumer).setAttributes(attributes).build();
        // The callback only logs the server's message; a failed update is not retried here.
        app.sdk.updateConsumer(message -> Log2.logger.debug("Favourite site update: %s", message), updated);
    }

    @Override
    public void onCancel(ListDialogFragment dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
