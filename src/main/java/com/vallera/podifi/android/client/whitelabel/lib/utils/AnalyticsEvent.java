/*
 * Fixed set of analytics events, each carrying the event-name string that is sent for it. Most
 * names have an ee_ prefix, while a few, such as add_to_cart, remove_from_cart, search and login,
 * use plain names.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public enum AnalyticsEvent {
    CALL("ee_call"),
    HERO_CLICKED("ee_hero"),
    MENU_CLICKED("ee_menu"),
    NAVIGATE("ee_navigate"),
    PUSH_SETTINGS_CHANGED("ee_push_settings"),
    LOCAL_PROMOTIONS_CHANGED("ee_local_promotions"),
    RESOURCE_DELETE("ee_delete"),
    RESOURCE_DELETED("remove_from_cart"),
    RESOURCE_SAVE("ee_save"),
    RESOURCE_SAVED("add_to_cart"),
    RESOURCE_ADD_TO_GOOGLE_WALLET("ee_google_wallet"),
    SEARCH("search"),
    SIGN_IN("login"),
    WEB("ee_web_view"),
    SCREEN("ee_screen"),
    LOGOUT("ee_logout"),
    STAMP_COLLECTED("ee_stamp_collected"),
    OFFER_USED("ee_offer_used"),
    NEW_OFFER("ee_new_offer"),
    NEW_STAMPCARD("ee_new_stampcard"),
    APP_SWITCHED("ee_app_switched"),
    PUSH_OPENED("ee_push_opened"),
    REGISTERED("ee_registered"),
    REGISTRATION_CANCELLED("ee_registration_cancelled");

    /**
     * No two constants share a name, so RESOURCE_SAVE and RESOURCE_SAVED, for example, are
     * reported separately.
     */
    public final String eventName;

    private AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }
}
