package androidx.fragment.app;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.Offer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.dispatch.UpdateTask;
import app.navigation.SearchListSource;
import app.ui2.PagerSelectionRestorer;

/**
 * The wallet as the detail pager's list: the consumer's saved offers and schemes. It follows the
 * wallet (UpdateTask kind 10 refills {@code p} and restores the pager's selection through the
 * weakly held callback {@code n}) until clear() is called.
 */
public final class g_2 implements SearchListSource {
    /** The application. */
    public final WhiteLabelApplication k;
    /** The pager's selection restorer, held weakly; null before setCallback. */
    public WeakReference n;
    /** The wallet items. */
    public final ArrayList p;
    public final String key;
    public final UpdateTask listener;

    public g_2(WhiteLabelApplication app, String key) {
        this.k = app;
        this.key = key;
        this.p = new ArrayList(app.holder.getMyStuff());
        this.listener = new UpdateTask(this, 10);
        app.holder.addListener(listener);
    }

    /**
     * Position of the item with the key; for an offer saved more than once the transaction id
     * (when given) picks the copy. -1 when the wallet does not hold it.
     */
    @Override
    public int indexOfKey(String key, String transactionId) {
        int firstWithKey = -1;
        for (int i = 0; i < p.size(); i++) {
            final Displayable item = (Displayable) p.get(i);
            if (key == null || !key.equals(item.getKey())) {
                continue;
            }
            if (transactionId == null || !item.isOffer()
                    || transactionId.equals(((Offer) item.item).getTransactionId())) {
                return i;
            }
            if (firstWithKey < 0) {
                firstWithKey = i;
            }
        }
        return firstWithKey;
    }

    @Override
    public Displayable getItem(int position) {
        return position >= 0 && position < p.size() ? (Displayable) p.get(position) : null;
    }

    @Override
    public ArrayList getItems() {
        return new ArrayList(p);
    }

    /** Stops following the wallet and drops the callback. */
    @Override
    public void clear() {
        n = null;
        k.holder.removeListener(listener);
    }

    @Override
    public void setCallback(PagerSelectionRestorer callback) {
        n = new WeakReference(callback);
    }
}
