package app.util;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.sdk.model.Address;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ListItem;

/**
 * The rows of a site list dialog.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * One row per site: its name, handing back its key, with its address and its distance from
     * the user (number and unit) when both locations are known.
     */
    public static ArrayList<ListItem> toListItems(WhiteLabelApplication app, List sites) {
        ArrayList<ListItem> items = new ArrayList<>();
        if (sites == null) {
            return items;
        }
        for (Object entry : sites) {
            Site site = (Site) entry;
            String distance = null;
            if (app != null && site.getLocation() != null && app.currentLocation() != null) {
                distance = LibUtils.formatDistanceTo(app, site.getLocation()) + " " + LibUtils.getDistanceUnit(app);
            }
            items.add(new ListItem(site.getName(), site.getSiteKey(), addressOf(site.getAddress()), distance));
        }
        return items;
    }

    /** The "none" row: it shows label and clears the choice. Null without a label. */
    public static ListItem noneItem(String label) {
        return label == null || label.isEmpty() ? null : new ListItem(label, null);
    }

    /** First line, city and post code, those present, joined with ", ". */
    static String addressOf(Address address) {
        if (address == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{address.getAddressLineOne(), address.getCity(), address.getPostCode()}) {
            if (!LibUtils.isBlank(part)) {
                parts.add(part.trim());
            }
        }
        return parts.isEmpty() ? null : String.join(", ", parts);
    }
}
