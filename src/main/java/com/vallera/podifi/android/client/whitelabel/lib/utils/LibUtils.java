/*
 * Static helpers for image loading, model conversion, parsing, location and URL handling, and
 * opt-in view lookup. Image loads go through buildRequestOptions, which sets the request timeout,
 * and then through loadImageUrl or loadImageResId, which take a RequestManager for the given
 * context. isGifUrl decides whether a request is built as an animated GIF or as a plain Drawable.
 * Displayable helpers compare items by key against the wallet list from app.holder.getMyStuff().
 * The only state written is the remembered welcome image URL that loadHeroImage stores in the app
 * preferences.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.target.CustomTarget;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AdditionalText;
import com.vallera.podifi.android.client.whitelabel.lib.model.Optin;
import com.vallera.podifi.android.client.whitelabel.lib.model.SelectList;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.model.Address;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferAvailability;
import com.vallera.podifi.android.sdk.model.OfferStatus;
import com.vallera.podifi.android.sdk.model.Site;

import app.core.TaggedHolder;
import app.helpers.ThemeResolver;
import app.push.ui.OptinInput;
import app.push.ui.OptinItemLayoutView;
import app.push.ui.OptinItemView;
import app.ui2.LoyaltyDetailFragment2;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Various utility methods.
 */
public abstract class LibUtils {

    /**
     * Loads an image using GlideUrl.
     *
     * @param fragment  Fragment that will be used as the context for the Glide request.
     * @param url       Url that will be loaded by the Glide request.
     * @param View      View in which Glide will display the image.
     */

    public static void loadImage(final Fragment fragment, final GlideUrl url,
            final ImageView View) {

        // The fragment must be attached, because getResources() and getContext() need a host.
        // Otherwise no request is started and ql.b_2.a.m is called instead.
        if (fragment != null && fragment.isAdded()) {
            // The options carry the configured timeout. loadImageUrl then picks a GIF or Drawable
            // request from the URL's ending.
            final RequestOptions requestOptions = buildRequestOptions(fragment.getResources());

            loadImageUrl(requestOptions, fragment.getContext(), url, View);
        } else {
            ql.b_2.a.m("Could not load image with GlideUrl");
        }
    }

    /**
     * Loads an image using GlideUrl, setting the size of the image given a fixed height and width.
     *
     * @param fragment  Fragment that will be used as the context for the Glide request.
     * @param url       Url that will be loaded by the Glide request.
     * @param width     The width of the image.
     * @param height    The height of the image.
     * @param View      View in which Glide will display the image.
     */
    public static void loadImageWithSize(final Fragment fragment,
            final GlideUrl url, final int width, final int height, final ImageView View) {

        // Like loadImage, but override(width, height) makes Glide decode to the given pixel size
        // rather than the view's measured size.
        if (fragment != null && fragment.isAdded()) {
            final RequestOptions requestOptions = buildRequestOptions(fragment.getResources())
                    .override(width, height);

            loadImageUrl(requestOptions, fragment.getContext(), url, View);
        } else {
            ql.b_2.a.m("Could not load image with GlideUrl overriding size");
        }

    }

    /**
     * Loads an image using GlideUrl, setting the size of the image given a fixed height and width
     * and delivering it to a target.
     *
     * @param fragment  Fragment that will be used as the context for the Glide request.
     * @param url       Url that will be loaded by the Glide request.
     * @param width     The width of the image.
     * @param height    The height of the image.
     * @param target    Target where the image will display.
     */
    public static void loadImageIntoTarget(final LoyaltyDetailFragment2 fragment,
            final GlideUrl url, final int width, final int height, final com.bumptech.glide.request.target.Target target) {

        // Unlike loadImage, there is no null check on fragment here. Only attachment is tested.
        if (fragment.isAdded()) {
            final RequestOptions requestOptions =
                    buildRequestOptions(fragment.getResources()).override(width, height);

            final Context context = fragment.getContext();

            // With a null context, Glide.get could not resolve a RequestManager, so the load is
            // skipped.
            if (requestOptions != null &&
                    context != null) {
                final RequestManagerRetriever retriever =
                        Glide.get(context).getRequestManagerRetriever();
                final RequestManager requestManager = retriever.get(context);

                // Same GIF-or-Drawable choice as loadImageUrl, but the result goes to a
                // caller-supplied Target rather than an ImageView.
                if (isGifUrl(url.toStringUrl())) {
                    final RequestBuilder imageRequest =
                            requestManager.asGif().load(url).apply(requestOptions);
                    imageRequest.into(target);
                } else {
                    final RequestBuilder imageRequest =
                            requestManager.as(Drawable.class).load(url).apply(requestOptions);
                    imageRequest.into(target);
                }
            } else {
                ql.b_2.a.c("Could not load image");
            }
        } else {
            ql.b_2.a.m("Could not load image with GlideUrl overriding size");
        }
    }

    /**
     * Loads an image using GlideUrl into a target, binding the request to the fragment.
     *
     * @param fragment  Fragment that will be used as the context for the Glide request.
     * @param url       Url that will be loaded by the Glide request.
     * @param target    Target where the image will display.
     */
    public static void loadImageInFragment(final LoyaltyDetailFragment2 fragment,
            final GlideUrl url, final CustomTarget target) {

        final RequestManagerRetriever retriever =
                Glide.get(fragment.getContext()).getRequestManagerRetriever();
        if (fragment.getContext() == null) {
            throw new NullPointerException(
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
        }

        final RequestManager requestManager;
        // On the main thread the request manager is tied to the fragment's lifecycle, so the load
        // is cleared when the fragment stops or is destroyed. Glide does not allow fragment-scoped
        // managers from a background thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the request is bound to the application context.
            requestManager = retriever.get(fragment.getContext().getApplicationContext());
        } else {
            requestManager = retriever.get(fragment);
        }

        // asBitmap hands the decoded Bitmap to the CustomTarget, so GIFs are delivered as a single
        // still frame here.
        final RequestBuilder imageRequest =
                requestManager.asBitmap().load(url);

        imageRequest.into(target);
    }

    /**
     * Converts a list of resources to a list of displayables.
     *
     * @param resources Resources to convert.
     * @return New list of displayables.
     */
    public static ArrayList<Displayable> toDisplayables(
            final List<?> resources) {

        // Order is kept. Any resource for which Displayable.create returns null is dropped from
        // the result.
        final ArrayList<Displayable> displayables = new ArrayList<Displayable>();
        for (final Iterator resourceIt = resources.iterator(); resourceIt
                .hasNext(); ) {
            final Object r = resourceIt.next();
            final Displayable d = Displayable.create(r);

            if (d != null) {
                displayables.add(d);
            }
        }
        return displayables;
    }

    /**
     * Filters a list of resources and returns a list of displayables that are not in application
     * displayables list.
     *
     * @param context   Application context.
     * @param resources Resources to filter.
     * @return New list of filtered displayables.
     */
    public static ArrayList<Displayable> filterNewDisplayables(
            final WhiteLabelApplication context, final List<?> resources) {
        final ArrayList<Displayable> newDisplayables = new ArrayList<Displayable>();

        // With no application there is no wallet to compare against, so an empty list is returned.
        if (context != null) {
            for (final Iterator resourcesIt = resources.iterator(); resourcesIt.hasNext(); ) {
                final Object resource = resourcesIt.next();
                final Displayable d = Displayable.create(resource);
                if (d != null) {
                    boolean found = false;

                    // This is a linear scan of the wallet for each resource, so the cost grows
                    // with resources times wallet size. The first item with a matching key ends
                    // the scan.
                    for (final Iterator<Displayable> it = context.holder.getMyStuff().iterator();
                         it.hasNext(); ) {
                        final Displayable d1 = it.next();

                        if (d.hasSameKey(d1)) {
                            found = true;
                            break;
                        }
                    }

                    // Only items whose key is absent from the wallet are returned. For example, if
                    // the wallet holds keys A and B and the resources map to A and C, only C comes
                    // back.
                    if (!found) {
                        newDisplayables.add(Displayable.create(resource));
                    }
                } else {
                    // Resources that Displayable.create cannot map are skipped rather than added
                    // as null.
                    ql.b_2.a.c("Displayable is null");
                }
            }
        } else {
            ql.b_2.a.c("Application is null");
        }

        return newDisplayables;
    }

    /**
     * Builds Glide request options, retrieving the template's timeout value from config.xml.
     *
     * @param resources System resources for retrieving config values.
     * @return Glide request options.
     */
    public static RequestOptions buildRequestOptions(final Resources resources) {
        // The value comes from R.integer.glide_request_timeout. Glide reads
        // HttpGlideUrlLoader.TIMEOUT in milliseconds, and every URL load built from these options
        // uses it.
        final int loadingTimeout = resources.getInteger(R.integer.glide_request_timeout);
        // A new RequestOptions is made on each call, so callers can chain override, transform or
        // diskCacheStrategy without affecting other loads.
        RequestOptions requestOptions = new RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, loadingTimeout);

        return requestOptions;
    }

    /**
     * Sort an array of sites by a valid location; if the location is null the sort
     * will leave the original ordering intact.
     *
     * @param list     That needs to be sorted.
     * @param location that the list will be sorted by.
     */
    public static void sortByLocation(final ArrayList<Site> list, final Location location) {
        ql.b_2.a.b("Sorting by location, current location:" + location);

        if (location != null) {
            // The list is sorted in place with LocationComparator, which is built around the given
            // location.
            Collections.sort(list, new LocationComparator(location));
        }
        ql.b_2.a.b("Sorted by location, current location:" + location);
    }

    /**
     * Returns null for a blank string or for JSON that fails to map onto an AdditionalText array.
     * Callers must handle null rather than an empty array.
     */
    public static AdditionalText[] parseAdditionalText(final String jsonString) {
        if (isBlank(jsonString)) {
            return null;
        }

        try {
            // Any exception from the shared JsonMapperConfig.mapper, such as malformed JSON or an
            // unknown type, is caught below and turned into null.
            return JsonMapperConfig.mapper.readValue(jsonString, AdditionalText[].class);
        } catch (final Exception e) {
            ql.b_2.a.d(e, "Could not parse additional text fields from string");

            return null;
        }
    }

    /**
     * Same contract as parseAdditionalText: a blank string or a failed parse gives null, otherwise
     * the mapped Optin array.
     */
    public static Optin[] parseOptins(final String jsonString) {
        if (isBlank(jsonString)) {
            return null;
        }

        try {
            return JsonMapperConfig.mapper.readValue(jsonString, Optin[].class);
        } catch (final Exception e) {
            ql.b_2.a.d(e, "Could not parse optin fields from string");

            return null;
        }
    }

    /**
     * Returns a SelectList only when it parses and has both a non-blank label and at least one
     * value. Every other outcome is null.
     */
    public static SelectList parseSelectList(final String selectListString) {
        try {
            if (!isBlank(selectListString)) {
                final SelectList selectList =
                        JsonMapperConfig.mapper.readValue(selectListString, SelectList.class);
                // If getValues() returned null, the resulting exception falls into the catch
                // below, so the method still returns null.
                if (!isBlank(selectList.getLabel()) && !selectList.getValues().isEmpty()) {
                    return selectList;
                }
            }
        } catch (final Exception e) {
            ql.b_2.a.d(e, "Exception thrown while converting select list string to map.");
        }
        return null;
    }

    /**
     * @param location Physical location of device.
     * @return description of physical location.
     */
    public static String describeLocation(final Location location) {
        StringBuilder sb = new StringBuilder();
        if (location == null) {
            sb.append("(null)");
        } else {
            // Produces text of the form "[Location: (lat,lon) @time acc:metres from:provider]".
            // The time is the fix time converted to a Date in the device's default zone.
            sb.append("[Location: (").append(location.getLatitude())
                    .append(",").append(location.getLongitude())
                    .append(") @").append(new Date(location.getTime()))
                    .append(" acc:").append(location.getAccuracy())
                    .append(" from:").append(location.getProvider())
                    .append("]");
        }
        return sb.toString();
    }

    /**
     * Updates the launcher icon with the specified badge number.
     *
     * @param context Application context.
     * @param count   The badge count to set.
     * @return Whether the badge was updated.
     */
    public static boolean updateBadgeCount(final Context context, final int count) {
        // The result is true only when applyCountOrThrow returns normally. Both catch paths leave
        // it false.
        boolean success = false;

        try {
            // The inner catch handles the library's own failure for launchers that do not support
            // badges. Android's debug log is written only when that tag is loggable at DEBUG.
            try {
                me.leolin.shortcutbadger.ShortcutBadger.applyCountOrThrow(context, count);
                success = true;
            } catch (final me.leolin.shortcutbadger.ShortcutBadgeException e) {
                if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                    Log.d("ShortcutBadger", "Unable to execute badge", e);
                }
            }
        } catch (final Exception exception) {
            ql.b_2.a.a(exception, "Exception found while updating badge with count: %s", count);
        }
        return success;
    }

    /**
     * Determines whether a given URL is a link to a GIF file.
     *
     * @param url URL to be analyzed.
     * @return Whether this url is a gif or not.
     */
    public static boolean isGifUrl(final String url) {
        boolean isGif = false;

        // URLs of five characters or fewer, and null, count as not GIF.
        if (url != null && url.length() > 5) {
            final String extension = url.substring(url.length() - 4);

            final boolean isGificyUrl = url.contains(".gif?");
            final boolean isGifExtension = extension.equalsIgnoreCase(".gif");

            isGif = isGificyUrl || isGifExtension;
        }

        return isGif;
    }

    /**
     * This is a case-insensitive substring check, so an extension anywhere in the URL counts. For
     * example, both "x/photo.JPG?s=1" and "x/a.pngdata" give true.
     */
    public static boolean isImageUrl(final String url) {
        final String copy = url.toLowerCase();

        return copy.contains(".jpg") ||
                copy.contains(".jpeg") ||
                copy.contains(".png") ||
                copy.contains(".gif") ||
                copy.contains(".bmp") ||
                copy.contains(".webp");
    }

    /**
     * Builds an image url whose request headers carry the given user agent.
     *
     * @param rawUserAgent Raw user agent.
     * @param url          Url of the image.
     * @return Image url with its request headers.
     */
    public static GlideUrl buildUserAgent(final String rawUserAgent, final String url) {

        try {
            // With a blank agent, the GlideUrl is built with empty headers. The header is only
            // added when there is real text to send.
            if (rawUserAgent != null && !isBlank(rawUserAgent)) {
                final LazyHeaders.Builder builder = new LazyHeaders.Builder();
                builder.addHeader("User-Agent", rawUserAgent);

                // LazyHeaders are attached to the GlideUrl, so the User-Agent is sent with each
                // HTTP fetch of this URL.
                return new GlideUrl(url, builder.build());
            } else {
                final LazyHeaders.Builder builder = new LazyHeaders.Builder();
                return new GlideUrl(url, builder.build());
            }
        } catch (final Exception ex) {
            ql.b_2.a.l(ex, "Exception found when getting user agent string from WebView");

            final LazyHeaders.Builder builder = new LazyHeaders.Builder();
            return new GlideUrl(url, builder.build());
        }
    }

    /**
     * The search results to count for a hero (HeroImageStyle.countResults): the items without the
     * hidden sites, as filterVisibleSites leaves them out. A null list gives an empty list.
     */
    public static ArrayList<Object> filterSites(final WhiteLabelApplication app, final List items) {
        final ArrayList<Object> visible = new ArrayList<>();
        if (items != null) {
            for (final Object item : items) {
                // Displayable wrappers are unwrapped to their item for the hidden check, but the
                // original wrapper is what gets added. This keeps the output's element type the
                // same as the input's.
                final Object model = item instanceof Displayable ? ((Displayable) item).item : item;
                // Only Sites flagged hidden are dropped. Items of any other type pass through.
                if (!(model instanceof Site && ((Site) model).isHidden())) {
                    visible.add(item);
                }
            }
        }
        return visible;
    }

    public static ArrayList<Site> filterVisibleSites(final List<Site> sites) {
        // A null input gives an empty list rather than null. The declared List is created as an
        // ArrayList, which is what makes the cast on return hold.
        final List<Site> visibleSites = new ArrayList<>();

        if (sites != null) {
            for (final Site site : sites) {
                if (!site.isHidden()) {
                    visibleSites.add(site);
                }
            }
        }

        return (ArrayList<Site>)visibleSites;
    }

    public static Displayable bundleToDisplayable(final Bundle resource) {
        // The bundler class does the conversion in both directions: from a Bundle here, and to a
        // Bundle in displayableToBundle.
        final ModelUtils$PodifiResourceDisplayableBundler displayableBundler =
                new ModelUtils$PodifiResourceDisplayableBundler(resource);

        return displayableBundler.getDisplayble();
    }

    public static Bundle displayableToBundle(final Displayable displayable) {
        return new ModelUtils$PodifiResourceDisplayableBundler(displayable).getBundle();
    }

    public static final Bundle orEmpty(final Bundle bundle) {
        // A fresh Bundle is created on each null input, so callers may write into the result
        // without sharing it.
        return bundle == null ? new Bundle() : bundle;
    }

    /** Same as orEmpty: the bundle, or a new empty one for null. */
    public static Bundle orEmptyBundle(final Bundle bundle) {
        return orEmpty(bundle);
    }

    /** Same as orEmpty: the bundle, or a new empty one for null. */
    public static Bundle orNew(final Bundle bundle) {
        return orEmpty(bundle);
    }

    /** The (possibly overridden) text of a string resource; same as getStringResource. */
    public static String getString(final Context context, final int stringId) {
        return getStringResource(context, stringId);
    }

    /** The (possibly overridden) text of a string resource; same as getStringResource. */
    public static String localizedString(final Context context, final int stringId) {
        return getStringResource(context, stringId);
    }

    /**
     * The items as displayables, each replaced by the wallet's copy when the wallet holds one
     * with the same key, so that saved items show their saved state. Order is kept.
     */
    public static ArrayList<Displayable> resolveDisplayables(final WhiteLabelApplication app,
            final List<?> items) {
        // The result keeps the input order, and items that cannot become Displayables are skipped.
        final ArrayList<Displayable> resolved = new ArrayList<Displayable>();
        // With no app or no holder, an empty wallet is used, so every item is returned unresolved.
        final List<Displayable> wallet = app != null && app.holder != null
                ? app.holder.getMyStuff() : new ArrayList<Displayable>();
        for (final Object item : items) {
            // Items that are already Displayables are used as they are. Others are wrapped through
            // Displayable.create.
            Displayable displayable = item instanceof Displayable ? (Displayable) item : Displayable.create(item);
            if (displayable == null) {
                continue;
            }
            // The first wallet entry with the same key replaces the item, so the wallet instance
            // is what callers see.
            for (final Displayable saved : wallet) {
                if (saved.hasSameKey(displayable)) {
                    displayable = saved;
                    break;
                }
            }
            resolved.add(displayable);
        }
        return resolved;
    }

    /** True for null or "". */
    public static boolean isNullOrEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Adds a size hint to the image URL's query. A width of zero becomes "scale=none", and any
     * other value becomes "width=" plus the double.
     */
    public static String appendImageWidth(final String imageUrl, double imageWidth) {
        String url = imageUrl;

        if (url != null) {
            String size = null;

            // The comparison uses a tolerance of 0.0001 rather than ==, because the widths arrive
            // as floats widened to double. For example, withoutImageScale's 0f gives "scale=none".
            if (Math.abs(0 - imageWidth) < 0.0001) {
                size = "scale=none";
            } else {
                // The double is concatenated as Java prints it. For example, 1f gives "width=1.0"
                // and 0.5f gives "width=0.5".
                size = "width=" + imageWidth;
            }

            if (!url.contains("?")) {
                url = url + "?" + size;
            } else {
                // String.split drops trailing empty strings, so a URL that ends in "?" splits into
                // a single part and takes the branch below.
                final String[] uriSplitArray = url.split("\\?");
                ql.b_2.a.b("Split size:" + uriSplitArray.length);
                if (uriSplitArray.length == 1) {
                    url = ad.d_2.j(url, size);
                } else {
                    // A URL with more than one "?" splits into three or more parts and is returned
                    // unchanged.
                    if (uriSplitArray.length == 2) {
                        final String queryString = uriSplitArray[1];

                        // An existing width parameter in any letter case is kept, and no second
                        // one is added.
                        if (queryString.toLowerCase().contains("width")) {
                            ql.b_2.a.b("Skipping image attributing as already contains width");

                        } else {
                            if (queryString.endsWith("&") || queryString.endsWith("?")) {
                                url = ad.d_2.j(url, size);
                            } else {
                                url = url + "&" + size;
                            }

                        }
                    }
                }
            }
        }

        ql.b_2.a.b(kotlin.jvm.internal.Intrinsics.stringPlus("attributing uri, out:", url));

        return url;
    }

    public static String withFullWidth(final String imageUrl) {
        return appendImageWidth(imageUrl, 1f);
    }

    public static String withHalfWidth(final String imageUrl) {
        return appendImageWidth(imageUrl, 0.5f);
    }

    public static String withoutImageScale(final String imageUrl) {
        return appendImageWidth(imageUrl, 0f);
    }

    /**
     * Returns true when the offer's hours differ from all day. A single window from "00:00" to
     * "23:59" counts as the default, and two or more windows always count as non-default.
     */
    public static boolean hasNonDefaultAvailability(final List<OfferAvailability> availabilities) {
        boolean result = false;

        if (availabilities != null && !availabilities.isEmpty()) {
            // For example, one window from "09:00" to "17:00" gives true, while an empty or null
            // list gives false. A null start or end time on a single entry would throw here.
            if ((availabilities.size() > 1) ||
                    ((availabilities.size() == 1) &&
                            (!availabilities.get(0).getStartTime().equals("00:00") || !availabilities
                                    .get(0).getEndTime().equals("23:59")))) {
                result = true;
            }
        }

        return result;
    }

    public static String formatDistance(final Location current, final Location poi,
            final boolean metric) {
        // Returns null when there is no point of interest. Otherwise it returns a string with two
        // decimals in the unit chosen by metric.
        String distanceString = null;

        if (poi != null) {
            double distance = 0f;

            if (current != null) {
                // distanceTo gives metres. The factor converts to kilometres (0.001) or miles
                // (0.00062137). For example, 1500 m gives 1.5 km, or about 0.93 miles.
                distance = current.distanceTo(poi);
                // When the current location is unknown, the distance stays 0, so the result is
                // "0.00" rather than null.
                distance *= metric ? 0.001 : 0.00062137;
            }

            final double offset = 0.012;
            // Distances of 0.012 units or less are shown as "0.00". For example, 10 m metric is
            // 0.01 km, which falls under the threshold.
            if (distance > offset) {
                final DecimalFormat format = new DecimalFormat();
                format.setMaximumFractionDigits(2);
                format.setMinimumFractionDigits(0);
                format.setGroupingUsed(false);

                // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale.
                // For example, 1.5 becomes "1.50".
                distanceString = String.format(Locale.ENGLISH, "%.2f", distance);
            } else {
                distanceString = "0.00";
            }
        } else {
            ql.b_2.a.b("Cannot find distance to location as loc is null!");
        }

        return distanceString;
    }

    public static String getDistanceUnit(final Context context) {
        // The unit label is chosen from the same R.bool.system_of_measurement_metric flag that
        // formatDistanceTo uses for the number, so the number and the label agree.
        if (context.getResources().getBoolean(R.bool.system_of_measurement_metric)) {
            return getStringResource(context, R.string.EE_UNIT_KILOMETRES);
        }

        return getStringResource(context, R.string.EE_UNIT_MILES);
    }

    public static boolean isAvailableOffer(final Offer offer) {
        // An offer counts as available only when it has a transaction id and its status is
        // AVAILABLE. A null offer gives false.
        return offer != null && offer.getTransactionId() != null &&
                offer.getStatus() == OfferStatus.AVAILABLE;
    }

    public static String formatDistanceTo(final WhiteLabelApplication context,
            final Location siteLocation) {
        if (siteLocation != null) {
            // The current device location comes from the application. A null current location
            // still gives "0.00" through formatDistance.
            return LibUtils.formatDistance(context.currentLocation(),
                    siteLocation,
                    context.getResources().getBoolean(R.bool.system_of_measurement_metric));
        }

        return null;
    }

    public static String getStringResource(final Context context, final int stringId) {
        // String lookups go through ThemeResolver, so theme-specific text can differ from the
        // plain resource string.
        return ThemeResolver.from(context).getString(stringId);
    }

    public static String extractVersion(final String versionString) {
        ql.b_2.a.b("Extracting version string from: %s", versionString);
        String version = null;
        // The pattern matches one to three dot-separated numbers at the start of the text. Any
        // suffix such as "-beta" is ignored, and text that does not start with a digit gives null.
        final Pattern pattern = Pattern.compile("^((\\d+)(\\.\\d+(\\.\\d+)?)?)");
        final Matcher matcher = pattern.matcher(versionString);

        // lookingAt anchors the match at the start without requiring the whole string to match.
        // For example, "2.5-beta" yields "2.5".
        if (matcher.lookingAt()) {
            version = matcher.group(0);
            // We might find only the major version, e.g. "1", we want to add add two zeros so it
            // is "1.0.0" to satisfy API version naming convention.
            final String[] components = version.split("\\.");
            final int length = components.length;
            // The loop runs 3 minus the number of components times. For example, "2.5" has two
            // components and gets ".0" applied once, and "4.1.7" is left as it is.
            for (int i = length; i < 3; i++) {
                version = ad.d_2.j(version, ".0");
            }
            ql.b_2.a.b("Got version string: %s", version);
        }

        return version;
    }

    /**
     * Pass this method desktop url and it will return mobile equivalent or input if special case.
     * Does this by sticking m. after protocol except where the host starts with m. in which case
     * the url is returned unchanged.
     *
     * @param desktopUrl Url of web page on desktop i.e. http://www.shop.example
     * @return m. equivilant of url i.e. http://m.shop.example
     */
    public static String toMobileUrl(final String desktopUrl) {
        // only domain name after ://
        final String urlRegex = "://";
        // The URL is changed only when it contains exactly one "://". Any other form is returned
        // as given.
        final String[] urlSplit = desktopUrl.split(urlRegex);
        final StringBuilder mobileUrl = new StringBuilder();
        String returnUrl = desktopUrl;

        // consistent protocol://domainname
        // e.g. http://www.example.com or http://example.commedia.example.com

        if (urlSplit.length == 2) {
            final String protocolPrefix = urlSplit[0].toLowerCase();
            final String hostSuffix = urlSplit[1].toLowerCase();
            mobileUrl.append(protocolPrefix);
            mobileUrl.append(urlRegex);
            mobileUrl.append("m.");

            if (hostSuffix.startsWith("www.")) {
                final int indexOfWww = hostSuffix.indexOf("www.");
                mobileUrl.append(hostSuffix.substring(indexOfWww + 4));
                // A host that already starts with "m." skips both branches, so returnUrl keeps the
                // original input and its original letter case.
                returnUrl = mobileUrl.toString();
            } else if (!hostSuffix.startsWith("m.")) {
                // add hostname as is as m.
                mobileUrl.append(hostSuffix);
                returnUrl = mobileUrl.toString();
            }
        }

        return returnUrl;
    }

    public static void loadHeroImage(final WhiteLabelApplication whiteLabelApp, final ImageView view) {
        if (whiteLabelApp != null &&
                whiteLabelApp.appPreferences != null) {
            // The remembered URL is read first, so the same welcome image is shown across launches
            // once one has been picked.
            String imageUrl =
                    whiteLabelApp.appPreferences.preferences
                            .getString(AppPreferences.lastWelcomeImageShown, null);

            if (isBlank(imageUrl)) {
                // When nothing is remembered, the first hero image in "list.welcomeimages" with a
                // non-blank URL is chosen and stored with apply, which writes asynchronously.
                final List<HeroImage> images =
                        whiteLabelApp.holder.getHeroImages("list.welcomeimages");
                for (final HeroImage image : images) {
                    imageUrl = image.getImageUrl();
                    if (!isBlank(imageUrl)) {
                        whiteLabelApp
                                .appPreferences
                                .preferences
                                .edit()
                                .putString(AppPreferences.lastWelcomeImageShown, imageUrl)
                                .apply();
                        break;
                    }
                }
            }

            if (!isBlank(imageUrl)) {
                // If the resources or the config values are missing, the blur settings stay at 0.
                int blurRadius = 0;
                int blurSampling = 0;

                try {
                    final Resources res = whiteLabelApp.getResources();
                    if (res != null) {
                        blurRadius = res.getInteger(R.integer.image_blur_radius);
                        blurSampling = res.getInteger(R.integer.image_blur_sampling);
                    }
                } catch (final Exception ex) {
                    ql.b_2.a.l(ex, "Exception found while getting blur transformation settings from config.xml");
                }

                // Animated GIFs are loaded without blur and keep their animation. The view is not
                // null-checked on this path, unlike the still-image path.
                if (isGifUrl(imageUrl)) {
                    final RequestOptions requestOptions;

                    requestOptions = buildRequestOptions(whiteLabelApp.getResources());

                    // The request is bound to the application context, so it is not cancelled with
                    // any screen's lifecycle.
                    final RequestBuilder imageRequest =
                            Glide.get(whiteLabelApp).getRequestManagerRetriever()
                                    .get(whiteLabelApp)
                                    .asGif()
                                    .load(buildUserAgent(whiteLabelApp.getUserAgentString(), imageUrl))
                                    .apply(requestOptions);

                    imageRequest.into(view);
                } else {
                    final GlideUrl glideUrl =
                            buildUserAgent(whiteLabelApp.getUserAgentString(), imageUrl);

                    // Still images are blurred with the configured radius and sampling. All
                    // variants are cached on disk so that the blurred result can be reused.
                    final BlurTransformation blurTransformation =
                            new BlurTransformation(blurRadius, blurSampling);

                    if (view != null) {
                        loadImageUrl(buildRequestOptions(whiteLabelApp.getResources())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                                .transform(blurTransformation),
                                whiteLabelApp, glideUrl, view);
                    } else {
                        ql.b_2.a.m("Could not load image with transform");
                    }
                }
            }
        }
    }

    public static boolean isBlank(final String value) {
        // Whitespace-only strings count as blank. For example, "  " gives true and " a " gives
        // false.
        return value == null || value.trim().length() <= 0;
    }

    public static float getFloatResource(final WhiteLabelMainActivity activity, final int resId,
            final float defaultValue) {
        // The default is returned when there is no activity or when the resource id cannot be
        // found.
        float value = defaultValue;

        if (activity != null) {
            try {
                final TypedValue typedValue = new TypedValue();

                // Passing true resolves resource references, so an alias of a float resource
                // yields the final value.
                activity.getResources().getValue(resId, typedValue, true);

                value = typedValue.getFloat();
            } catch (Resources.NotFoundException e) {
                ql.b_2.a.d(e, "No resource found to extract float value using default:%s",
                        defaultValue);
            }
        }

        return value;
    }

    public static String formatPluralString(final WhiteLabelApplication application,
            final int resId, final int number) {
        // The resolved string is used as a format pattern with the number as its only argument, in
        // the device's default locale.
        return String.format(ThemeResolver.from(application).getString(resId), number);
    }

    public static void loadImageResId(final RequestOptions requestOptions, final Context context,
            final int resourceId, final ImageView view) {
        // Each of options, context and view must be non-null, otherwise nothing is requested and
        // ql.b_2.a.c is called.
        if (requestOptions != null && context != null && view != null) {
            final RequestManagerRetriever retriever =
                    Glide.get(context).getRequestManagerRetriever();
            final RequestManager requestManager = retriever.get(context);

            // Drawable request built directly from the request manager.
            requestManager.as(Drawable.class)
                    .load(resourceId)
                    .apply(requestOptions)
                    .into(view);
        } else {
            ql.b_2.a.c("Could not load image");
        }
    }

    public static void loadImageUrl(final RequestOptions requestOptions, final Context context,
            final GlideUrl url, final ImageView view) {
        // Same guard as loadImageResId. The GIF check uses the URL's full string form, query
        // included.
        if (requestOptions != null && context != null && view != null) {
            final RequestManagerRetriever retriever =
                    Glide.get(context).getRequestManagerRetriever();
            final RequestManager requestManager = retriever.get(context);

            if (isGifUrl(url.toStringUrl())) {
                requestManager.asGif().load(url).apply(requestOptions).
                        into(view);
            } else {
                requestManager.as(Drawable.class).load(url).apply(requestOptions).
                        into(view);
            }
        } else {
            ql.b_2.a.c("Could not load image");
        }
    }

    public static void loadImageResource(final Fragment fragment, final int resourceId,
            final ImageView view) {
        // Resource loads need an attached fragment for the same reasons as loadImage.
        if (fragment != null && fragment.isAdded()) {
            final RequestOptions requestOptions = buildRequestOptions(fragment.getResources());

            loadImageResId(requestOptions, fragment.getContext(),
                    resourceId, view);
        } else {
            ql.b_2.a.m("Could not load image with int resourceId");
        }
    }

    public static void loadPlaceholderImage(final Context context, final GlideUrl url,
            final ImageView view) {
        final RequestManagerRetriever retriever =
                Glide.get(context).getRequestManagerRetriever();
        final RequestManager requestManager = retriever.get(context);

        // This load is always built as a GIF and uses a fresh RequestOptions. It has no configured
        // timeout, and only the decoded resource is cached on disk.
        requestManager.asGif().load(url).apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(view);
    }

    public static void loadImageFromContext(final Context context,
            final GlideUrl url, final ImageView view) {
        // The options are built from the context's own resources, so this path needs no fragment.
        if (context != null) {
            final RequestOptions requestOptions = buildRequestOptions(context.getResources());

            loadImageUrl(requestOptions, context, url, view);
        } else {
            ql.b_2.a.m("Could not load image with GlideUrl");
        }
    }

    /**
     * @return true when the field is missing or holds only whitespace.
     */
    public static boolean isEmpty(final EditText view) {
        // A null view, null text or whitespace-only text all count as empty.
        boolean isEmpty = true;

        if (view != null) {
            final Editable text = view.getText();
            isEmpty = text == null || isBlank(text.toString());
        }

        return isEmpty;
    }

    public static final boolean matchesIfRequired(final String a, final String b,
            final boolean matchRequired) {
        // When no match is needed, the two values are not compared at all.
        if (!matchRequired) {
            return true;
        }
        return ad.e_2.b(a, b);
    }

    public static final boolean matchesFilters(final HashMap<String, ObjectMatcher> filters,
            final Map<String, ?> first, final Map<String, ?> second) {
        // Only keys of the first map are checked, and keys without a registered matcher are
        // ignored. An empty first map therefore gives true.
        for (Map.Entry<String, ?> entry : first.entrySet()) {
            ObjectMatcher matcher = filters.get(entry.getKey());
            // A key missing from the second map passes null to the matcher. The first failed match
            // ends the scan with false.
            if (matcher != null && !matcher.matches(entry.getValue(), second.get(entry.getKey()))) {
                return false;
            }
        }

        return true;
    }

    public static final String formatDateOnly(final String dateStr) {
        if (dateStr != null) {
            // The 'Z' is matched as a literal, so the instant is read in the formatter's default
            // zone. The output formatter uses that same zone, so the calendar day in the input
            // text is kept.
            SimpleDateFormat de =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);

            try {
                Date date = de.parse(dateStr);
                if (date != null) {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            .format(date);
                }
            } catch (Exception e) {
                // Unparseable text gives null, the same as a null input.
                ql.b_2.a.c("Could not parse date %s", dateStr);
            }
        }

        return null;
    }

    public static final String buildSiteFields(OptInButtonBinder binder, Site site,
            List<String> fieldsArray) {
        ad.e_2.f(fieldsArray, "fieldsArray");
        // A fixed set of five site keys is mapped to their values, with missing site, address or
        // field values replaced by "".
        final kotlin.Pair[] fieldPairs = new kotlin.Pair[5];

        final String name = site != null ? site.getName() : null;
        fieldPairs[0] = new kotlin.Pair("site.name", name == null ? "" : name);

        Address address = site != null ? site.getAddress() : null;
        final String addressLineOne = address != null ? address.getAddressLineOne() : null;
        fieldPairs[1] = new kotlin.Pair("site.address.addressline1",
                addressLineOne == null ? "" : addressLineOne);

        address = site != null ? site.getAddress() : null;
        final String addressLineTwo = address != null ? address.getAddressLineTwo() : null;
        fieldPairs[2] = new kotlin.Pair("site.address.addressline2",
                addressLineTwo == null ? "" : addressLineTwo);

        address = site != null ? site.getAddress() : null;
        final String city = address != null ? address.getCity() : null;
        fieldPairs[3] = new kotlin.Pair("site.address.city", city == null ? "" : city);

        address = site != null ? site.getAddress() : null;
        final String postCode = address != null ? address.getPostCode() : null;
        fieldPairs[4] = new kotlin.Pair("site.address.postcode", postCode == null ? "" : postCode);

        final Map siteFieldMap = kotlin.collections.MapsKt.mapOf(fieldPairs);

        // Values are taken in the order the caller lists the fields. Unknown field names give ""
        // rather than failing.
        final ArrayList<String> values = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fieldsArray, 10));
        for (final String field : fieldsArray) {
            String value = (String) siteFieldMap.get(field);
            if (value == null) {
                value = "";
            }

            values.add(value);
        }

        // Empty values are dropped before joining. For example, fields name and city with name
        // "Cafe" and no city give "Cafe", and with city "Leeds" give "Cafe, Leeds".
        final ArrayList<String> nonEmptyValues = new ArrayList<>();
        for (final String value : values) {
            if (value.length() > 0) {
                nonEmptyValues.add(value);
            }
        }

        // Joins the non-empty values using the default separator.
        return kotlin.collections.CollectionsKt.joinToString(nonEmptyValues, ", ", "", "", -1, "...", null);
    }

    public static final OptinInput findOptinView(String aOptinName,
            WhiteLabelMainActivity whiteLabelMainActivity, View rootView) {
        ad.e_2.f(aOptinName, "aOptinName");
        WhiteLabelApplication whiteLabelApplication =
                (whiteLabelMainActivity != null ? whiteLabelMainActivity.getWhiteLabelApplication() :
                        null);
        TaggedHolder taggedHolder =
                (whiteLabelApplication != null ? whiteLabelApplication.holder :
                        null);
        // The configuration decides which layout holds the opt-in rows. With no activity,
        // application or holder, the card layout is searched.
        boolean isPreferenceCenterEnabled =
                (taggedHolder != null) && taggedHolder.getConfigurationOrDefault().isEnhancedRegistration();
        if (isPreferenceCenterEnabled) {
            // Only direct children of the container are scanned. The first view whose tag matches
            // the opt-in name is returned.
            ViewGroup viewGroup = rootView.findViewById(R.id.scroll_view_child);
            if (viewGroup != null) {
                for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; ++i) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof OptinItemView &&
                            ad.e_2.b(((OptinItemView) child).getTag(), aOptinName)) {
                        return (OptinItemView) child;
                    }
                }
            }
        } else {
            // In the non-enhanced layout the rows are OptinItemLayoutView children of
            // card_view_layout, matched by tag in the same way.
            ViewGroup viewGroup = rootView.findViewById(R.id.card_view_layout);
            if (viewGroup != null) {
                for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; ++i) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof OptinItemLayoutView &&
                            ad.e_2.b(((OptinItemLayoutView) child).getTag(), aOptinName)) {
                        return (OptinItemLayoutView) child;
                    }
                }
            }
        }

        // Null is returned when the container is missing or no child carries the given name as its
        // tag.
        return null;
    }
}
