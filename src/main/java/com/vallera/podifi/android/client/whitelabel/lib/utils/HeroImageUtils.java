/*
 * Helpers for hero images: lookups over the holder's menu images by screen and resource or by key,
 * and filters on negative order values. Others build accessibility descriptions from the screen
 * kind and load a hero tile into a WebView. loadHeroImageTile adds a HeroImageCallback to the
 * static pendingRequests list before asking the SDK for the payload. loadUrlInView defers to a
 * wallet search when the URL holds the wallet placeholder. Otherwise it opens the URL as a POST
 * whose body is the re-encoded query, or as a plain GET.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import app.core.TaggedHolder;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public abstract class HeroImageUtils {
    /**
     * Shared by all calls; each tile load adds its callback here, keeping it reachable from a
     * static list.
     */
    public static final ArrayList pendingRequests = new ArrayList();

    public static HeroImage findHeroImage(TaggedHolder taggedHolder, HeroImageScreen heroImageScreen, String str) {
        for (HeroImage heroImage : (List<HeroImage>) taggedHolder.getMenuImages()) {
            // A match needs a non-null screen equal to the image's, plus either an exact resource
            // match or both resources blank. The first match in menu-image order wins and null
            // means none, so a null screen never matches.
            if (heroImageScreen != null && heroImageScreen == heroImage.getScreen() && ((str != null && str.equals(heroImage.getResource())) || (LibUtils.isBlank(str) && LibUtils.isBlank(heroImage.getResource())))) {
                return heroImage;
            }
        }
        return null;
    }

    public static HeroImage findHeroImageByKey(TaggedHolder taggedHolder, String str) {
        for (HeroImage heroImage : (List<HeroImage>) taggedHolder.getMenuImages()) {
            // equals is called on the argument, so the key must not be null; the first image with
            // an equal key is returned.
            if (str.equals(heroImage.getHeroImageKey())) {
                return heroImage;
            }
        }
        return null;
    }

    public static void loadHeroImageTile(WhiteLabelApplication whiteLabelApplication, WebView webView, HeroImage heroImage) {
        // A null application ends the call before any callback is queued or request made.
        if (whiteLabelApplication == null) {
            ue.b_2 logger = ql.b_2.a;
            logger.m("Cannot load tile as app parameter is null", new Object[0]);
            return;
        }
        AppPreferences appPreferences = whiteLabelApplication.appPreferences;
        // The stored int under this preference key, 0 when unset, becomes the third argument of
        // getHeroImagePayload.
        int i = appPreferences.preferences.getInt(AppPreferences.unreadWalletCountPushEnabled, 0);
        long currentTimeMillis = System.currentTimeMillis();
        ue.b_2 logger2 = ql.b_2.a;
        logger2.b("Web view start post: %s", Long.valueOf(currentTimeMillis));
        HeroImageCallback heroImageCallback = new HeroImageCallback(webView, heroImage);
        pendingRequests.add(heroImageCallback);
        whiteLabelApplication.sdk.getHeroImagePayload(heroImageCallback, heroImage, i);
    }

    public static void loadUrlInView(WebView webView, String str, boolean z) {
        if (webView == null || str == null) {
            ue.b_2 logger = ql.b_2.a;
            logger.m("Cannot handle url load as there is no webview or no url", new Object[0]);
            return;
        }
        ue.b_2 logger2 = ql.b_2.a;
        logger2.b("Using url: %s use post: %s", str, Boolean.valueOf(z));
        // A URL with the wallet placeholder is not loaded here. A wallet-type search runs,
        // WalletUrlLoader receives the URL and the POST flag, and this call returns.
        if (str.contains("${wallet}")) {
            logger2.b("URL has %s", "${wallet}");
            WhiteLabelApplication whiteLabelApplication = (WhiteLabelApplication) webView.getContext().getApplicationContext();
            Search search = new Search.Builder().addType(SearchResourceTypes.walletType()).build();
            logger2.b("Executing search for wallet", new Object[0]);
            whiteLabelApplication.sdk.search(new WalletUrlLoader(webView, str, z), search);
            return;
        }
        try {
            // For POST the query becomes the body: each name is paired with each of its decoded
            // values, both re-encoded by urlEncode and joined with "&". So "?a=1&a=2&q=x%20y"
            // gives the body "a=1&a=2&q=x%20y", posted to the URL without its query.
            if (z) {
                Uri parse = Uri.parse(str);
                StringBuilder sb = new StringBuilder();
                for (String str2 : parse.getQueryParameterNames()) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    List<String> queryParameters = parse.getQueryParameters(str2);
                    // A name with no values is written raw, without urlEncode, as "name=".
                    if (queryParameters.isEmpty()) {
                        sb.append(str2);
                        sb.append("=");
                    } else {
                        for (int i = 0; i < queryParameters.size(); i++) {
                            if (i > 0) {
                                sb.append("&");
                            }
                            sb.append(urlEncode(str2));
                            sb.append("=");
                            sb.append(urlEncode(queryParameters.get(i)));
                        }
                    }
                }
                // The target URL is rebuilt from scheme, authority, path and fragment with a null
                // query, so the parameters travel only in the body.
                String uri = new URI(parse.getScheme(), parse.getAuthority(), parse.getPath(), null, parse.getFragment()).toString();
                ql.b_2.a.b("Posting Using url: %s handling as POST with body: %s", uri, sb.toString());
                // getBytes uses the platform default charset; the body is already percent-encoded,
                // so it is plain ASCII.
                webView.postUrl(uri, sb.toString().getBytes());
                return;
            }
            logger2.b("GET fallback now, Using url: %s", str);
            webView.loadUrl(str);
        } catch (Exception e) {
            ql.b_2.a.d(e, "Failed to handle load url", new Object[0]);
            webView.loadUrl(str);
        }
    }

    public static boolean hasNegativeOrder(List<HeroImage> list) {
        boolean z = false;
        for (HeroImage heroImage : list) {
            // getOrder is unboxed, so each image needs a non-null order; the loop scans the whole
            // list and an empty list gives false.
            if (heroImage.getOrder().intValue() < 0) {
                z = true;
            }
        }
        return z;
    }

    public static String getHeroImageKeyForScreen(HeroImageScreen heroImageScreen, WhiteLabelApplication whiteLabelApplication) {
        return getHeroImageKeyForResource(heroImageScreen, "", whiteLabelApplication);
    }

    public static String getHeroImageKeyForResource(HeroImageScreen heroImageScreen, String str, WhiteLabelApplication whiteLabelApplication) {
        HeroImage findHeroImage = findHeroImage(whiteLabelApplication.holder, heroImageScreen, str);
        // No match gives an empty string rather than null, so callers always get a non-null key.
        return findHeroImage != null ? findHeroImage.getHeroImageKey() : "";
    }

    /** The menu image whose key is the given resource (a MENUBAR hero names it so); findHeroImageByKey. */
    public static HeroImage findByResource(TaggedHolder taggedHolder, String resource) {
        return findHeroImageByKey(taggedHolder, resource);
    }

    /** Same as findHeroImage. */
    public static HeroImage findByScreen(TaggedHolder taggedHolder, HeroImageScreen heroImageScreen, String resource) {
        return findHeroImage(taggedHolder, heroImageScreen, resource);
    }

    /** Same as getHeroImageKeyForScreen. */
    public static String getMenuImageKey(HeroImageScreen heroImageScreen, WhiteLabelApplication whiteLabelApplication) {
        return getHeroImageKeyForScreen(heroImageScreen, whiteLabelApplication);
    }

    /** Same as getHeroImageKeyForResource. */
    public static String getMenuImageKeyFor(HeroImageScreen heroImageScreen, String resource, WhiteLabelApplication whiteLabelApplication) {
        return getHeroImageKeyForResource(heroImageScreen, resource, whiteLabelApplication);
    }

    public static ArrayList getNegativeOrderImages(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            HeroImage heroImage = (HeroImage) obj;
            // Matching images keep their list order in a new list, empty when none is negative;
            // each order must be non-null for the unboxing.
            if (heroImage.getOrder().intValue() < 0) {
                arrayList.add(heroImage);
            }
        }
        return arrayList;
    }

    public static void applyContentDescription(HeroImage heroImage, View view, TaggedHolder taggedHolder) {
        String str;
        // Any missing argument leaves the view's description as it was.
        if (heroImage == null || view == null || view.getContext() == null || taggedHolder == null) {
            return;
        }
        Context context = view.getContext();
        try {
            // A null screen makes the enum switch throw, which the catch turns into no
            // description.
            switch (heroImage.getScreen()) {
                case HOME:
                    str = LibUtils.getStringResource(context, R.string.EE_MENU_HOME);
                    break;
                case BROWSE:
                    str = LibUtils.getStringResource(context, R.string.EE_MENU_BROWSE);
                    break;
                // Loyalty and offer heroes use the named item's name when it is found and
                // non-blank, else a generic detail title.
                case LOYALTY:
                    str = null;
                    if (!LibUtils.isBlank(heroImage.getResource())) {
                        LoyaltyScheme findLoyaltyScheme = taggedHolder.findLoyaltyScheme(heroImage.getResource(), true);
                        if (findLoyaltyScheme != null && !LibUtils.isBlank(findLoyaltyScheme.getName())) {
                            str = findLoyaltyScheme.getName();
                        }
                    }
                    if (str == null) {
                        str = LibUtils.getStringResource(context, R.string.EE_LOYALTY_DETAIL_TITLE);
                        break;
                    }
                    break;
                case OFFER:
                    str = null;
                    if (!LibUtils.isBlank(heroImage.getResource())) {
                        Offer findOfferByKey = taggedHolder.findOfferByKey(heroImage.getResource());
                        if (findOfferByKey != null && !LibUtils.isBlank(findOfferByKey.getName())) {
                            str = findOfferByKey.getName();
                        }
                    }
                    if (str == null) {
                        str = LibUtils.getStringResource(context, R.string.EE_OFFER_DETAIL_TITLE);
                        break;
                    }
                    break;
                // Tag and location have no generic fallback: without a resource or matching item,
                // str stays null and the description is left unchanged.
                case TAG:
                    str = null;
                    if (!LibUtils.isBlank(heroImage.getResource())) {
                        Tag findTagByKey = taggedHolder.findTagByKey(heroImage.getResource());
                        if (findTagByKey != null) {
                            str = LibUtils.getStringResource(context, R.string.EE_MENU_BROWSE) + " " + findTagByKey.getName();
                            break;
                        }
                    }
                    break;
                case LOCATION:
                    str = null;
                    if (!LibUtils.isBlank(heroImage.getResource())) {
                        Site findSiteByKey = taggedHolder.findSiteByKey(heroImage.getResource());
                        if (findSiteByKey != null && !LibUtils.isBlank(findSiteByKey.getName())) {
                            str = findSiteByKey.getName();
                            break;
                        }
                    }
                    break;
                case WALLET:
                    str = LibUtils.getStringResource(context, R.string.EE_MENU_WALLET);
                    break;
                case WEB:
                    String stringResource = LibUtils.getStringResource(context, R.string.EE_SCREEN_TITLE_WEB);
                    String screenTitle = heroImage.getScreenTitle();
                    // Web text is the web title alone, or joined to the screen title with a comma
                    // and no space: titles "Web" and "Menu" give "Web,Menu".
                    str = !LibUtils.isBlank(screenTitle) ? stringResource + "," + screenTitle : stringResource;
                    break;
                case FACEBOOK:
                    str = LibUtils.getStringResource(context, R.string.EE_SCREEN_TITLE_FACEBOOK);
                    break;
                case TWITTER:
                    str = LibUtils.getStringResource(context, R.string.EE_SCREEN_TITLE_TWITTER);
                    break;
                case MAP:
                    str = LibUtils.getStringResource(context, R.string.EE_MENU_MAP);
                    break;
                case ACCOUNT:
                    str = LibUtils.getStringResource(context, R.string.EE_MENU_ACCOUNT);
                    break;
                case RECHARGE:
                    str = LibUtils.getStringResource(context, R.string.EE_POWERMAT_CHARGE);
                    break;
                case PROMOTION:
                    str = LibUtils.getStringResource(context, R.string.EE_PROMOTION_CODE_TITLE);
                    break;
                case MEMBERSHIP:
                    str = LibUtils.getStringResource(context, R.string.EE_REGISTER_MEMBERSHIP_NUMBER);
                    break;
                // Screens not listed here get no description.
                default:
                    str = null;
                    break;
            }
        } catch (Exception e) {
            // Lookup or resource failures do not propagate to the caller; the description is then
            // left unchanged.
            ql.b_2.a.c("Exception when processsing content description for hero image: %s", e.getMessage());
            str = null;
        }
        if (str != null) {
            view.setContentDescription(str);
        }
    }

    public static String urlEncode(String str) {
        try {
            // URLEncoder turns spaces into "+", which is swapped for "%20"; a literal "+" is
            // already "%2B" by then, so only spaces change: "a b+c" becomes "a%20b%2Bc".
            return URLEncoder.encode(str, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            ql.b_2.a.d(e, "failed to URL encode value", new Object[0]);
            // On failure the input is returned unencoded.
            return str;
        }
    }
}
