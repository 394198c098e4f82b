/*
 * Links screen fragments to route names: each constant pairs a fragment's simple class name with a
 * route name. A static map from class name to constant is filled once when the enum loads.
 * fromClassName looks a name up in that map and answers UNMAPPED for anything not found.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import java.util.HashMap;

import app.ui2.ForgotPasswordFragment;
import app.ui2.HeroImagesFragment;
import app.ui2.ItemListFragment;
import app.ui2.LoginFragment;
import app.ui2.LoyaltyDetailFragment2;
import app.ui2.OfferDetailFragment;
import app.ui2.RegistrationFragment;
import app.ui2.SiteDetailFragment;
import app.ui2.SiteLocatorFragment;
import app.ui2.WalletFragment;
import app.ui2.WebViewFragment;
import app.ui2.WelcomeFragment;

public enum ScreenRoute
{
    // The pattern for using fromClassName is to specify the SomeClass.class.getSimpleName
    // in the enum value parameter and then ask for its [name] in the map.
    HOME(HeroImagesFragment.class.getSimpleName(), "home"),
    WELCOME(WelcomeFragment.class.getSimpleName(), "welcome"),
    LOGIN(LoginFragment.class.getSimpleName(), "login"),
    PASSWORD_RESET(ForgotPasswordFragment.class.getSimpleName(), "passwordReset"),
    REGISTER(RegistrationFragment.class.getSimpleName(), "register"),
    EDIT_PROFILE(RegistrationFragment.class.getSimpleName(), "editProfile"),
    MAP(SiteLocatorFragment.class.getSimpleName(), "map"),
    BROWSE(ItemListFragment.class.getSimpleName(), "browse"),
    WALLET(WalletFragment.class.getSimpleName(), "wallet"),
    OFFER(OfferDetailFragment.class.getSimpleName(), "offer"),
    SCHEME(LoyaltyDetailFragment2.class.getSimpleName(), "scheme"),
    SITE(SiteDetailFragment.class.getSimpleName(), "site"),
    WEB(WebViewFragment.class.getSimpleName(), "web"),
    TERMS(WebViewFragment.class.getSimpleName(), "terms"),
    PRIVACY(WebViewFragment.class.getSimpleName(), "privacy"),
    UNMAPPED("UNMAPPED", "unMapped"),
    ;

    public static final HashMap BY_CLASS_NAME = new HashMap();

    /**
     * Runs after all constants exist, since enum constants are initialised before the static map
     * and this block. Where several constants share a class name, later ones overwrite earlier
     * ones: RegistrationFragment resolves to EDIT_PROFILE and WebViewFragment to PRIVACY. As a
     * result, fromClassName never returns REGISTER, WEB or TERMS.
     */
    static
    {
        ScreenRoute[] enums = ScreenRoute.values();

        for(ScreenRoute option : enums)
        {
            BY_CLASS_NAME.put(option.className, option);
        }
    }

    public final String className;
    public final String routeName;

    ScreenRoute(String className, String routeName)
    {
        this.className = className;
        this.routeName = routeName;
    }

    public static final ScreenRoute fromClassName(String name)
    {
        // No entry has a null key, so a null or unknown name falls through to UNMAPPED rather than
        // returning null.
        ScreenRoute result = (ScreenRoute)BY_CLASS_NAME.get(name);
        return (result != null) ? result : UNMAPPED;
    }
}
