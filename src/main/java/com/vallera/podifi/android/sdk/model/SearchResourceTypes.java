/*
 * Hands out shared SearchResourceType constants, one for each resource kind a Search can ask for,
 * through static accessors on a class that cannot be instantiated. Each accessor returns the same
 * instance every time. Because SearchResourceType compares by name, a separately created type with
 * an equal name is treated the same, for example by Search.Builder.addType.
 */
package com.vallera.podifi.android.sdk.model;

/**
 * The resource types a search can ask for.
 */
public final class SearchResourceTypes {

    private static final SearchResourceType HERO_IMAGE = new SearchResourceType("HERO_IMAGE");
    private static final SearchResourceType WELCOME_IMAGE = new SearchResourceType("WELCOME_IMAGE");
    private static final SearchResourceType MENU_IMAGE = new SearchResourceType("MENU_IMAGE");
    private static final SearchResourceType SITE = new SearchResourceType("SITE");
    private static final SearchResourceType TAG = new SearchResourceType("TAG");
    private static final SearchResourceType NEARBY = new SearchResourceType("NEARBY");
    private static final SearchResourceType CONFIGURATION = new SearchResourceType("CONFIGURATION");
    private static final SearchResourceType WALLET = new SearchResourceType("WALLET");
    private static final SearchResourceType INVITE = new SearchResourceType("INVITE");

    /**
     * The private constructor leaves only the static accessors usable.
     */
    private SearchResourceTypes() {
    }

    public static SearchResourceType heroImageType() {
        return HERO_IMAGE;
    }

    public static SearchResourceType welcomeImageType() {
        return WELCOME_IMAGE;
    }

    public static SearchResourceType menuImageType() {
        return MENU_IMAGE;
    }

    public static SearchResourceType siteType() {
        return SITE;
    }

    public static SearchResourceType tagType() {
        return TAG;
    }

    /** Offers and loyalty schemes near the search location. */
    public static SearchResourceType nearbyType() {
        return NEARBY;
    }

    public static SearchResourceType configurationType() {
        return CONFIGURATION;
    }

    /** The consumer's wallet: issued offers and joined loyalty schemes. */
    public static SearchResourceType walletType() {
        return WALLET;
    }

    public static SearchResourceType inviteType() {
        return INVITE;
    }
}
