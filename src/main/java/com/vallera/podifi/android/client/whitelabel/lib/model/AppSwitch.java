package com.vallera.podifi.android.client.whitelabel.lib.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the configuration's "appSwitch" list: a button title and the channel the app
 * switches to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSwitch {

    private String title;
    private String channelKey;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(final String channelKey) {
        this.channelKey = channelKey;
    }
}
