/*
 * Reports, as a decimal string, how many keys application.responseCache.cache holds; the base
 * class receives null as its second argument.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.util.List;

public final class HeroImageCount extends HeroImageStyle
{
    public HeroImageCount( WhiteLabelApplication application, HeroImage heroImage )
    {
        super( application, null, heroImage );
    }

    @Override
    public String countResults()
    {
        // Example: five cached entries give "5".
        List cachedResourceIds = new java.util.ArrayList(application.responseCache.cache.keySet());

        return Integer.toString( cachedResourceIds.size() );
    }
}
