/*
 * Reports whether any accessibility service of feedback type 1 is enabled, and writes spoken
 * content descriptions for wallet items shown in views. The context given at construction supplies
 * both the system accessibility manager and the string resources that go into the descriptions.
 * updateContentDescription picks one message from the item's saved state and kind, then sets it on
 * the view or clears it.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.Offer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AccessibilityHelper {
    public final Context context;

    public AccessibilityHelper(Context context) {
        ad.e_2.f(context, "ctx");
        this.context = context;
    }

    public final boolean isAccessibilityEnabled() {
        // If no AccessibilityManager can be obtained, including a null service, accessibility
        // counts as off.
        Object systemService = this.context.getSystemService("accessibility");
        AccessibilityManager accessibilityManager = systemService instanceof AccessibilityManager ? (AccessibilityManager) systemService : null;
        if (accessibilityManager == null) {
            return false;
        }
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1);
        // A null list is treated as empty, so the result is false rather than an exception.
        if (enabledAccessibilityServiceList == null) {
            enabledAccessibilityServiceList = Collections.emptyList();
        }
        return !enabledAccessibilityServiceList.isEmpty();
    }

    /**
     * Saved non-reward offers get the remove-from-wallet text. Saved point schemes get their
     * balance, and saved stamp schemes other than SURPRISE get their stamp progress. Unsaved
     * non-reward offers and unsaved schemes get the save-to-wallet text, followed by the
     * login-required title when loggedIn is false. Reward offers and saved SURPRISE schemes get
     * nothing. The casts assume that isOffer means item is an Offer and isLoyaltyScheme means it
     * is a LoyaltyScheme.
     */
    public final void updateContentDescription(View view, Displayable displayable, boolean loggedIn) {
        String description;
        int pointsTotal;
        ad.e_2.f(view, "view");
        ad.e_2.f(displayable, "displayable");
        StringBuilder builder = new StringBuilder();
        Object item = displayable.item;
        Context ctx = this.context;
        boolean hasDescription = true;
        if (displayable.isSaved()) {
            if (displayable.isOffer() && !((Offer) item).isRewardOffer()) {
                String removeText = String.format(LibUtils.getStringResource(ctx, R.string.EE_AH_REMOVE_FROM_WALLET), Arrays.copyOf(new Object[]{displayable.getName()}, 1));
                ad.e_2.e(removeText, "format(format, *args)");
                builder.append(removeText);
            } else if (displayable.isLoyaltyScheme()) {
                if (((LoyaltyScheme) item).getType() == LoyaltyScheme.Type.POINT) {
                    LoyaltySchemeBalance loyaltyPoints = ((LoyaltyScheme) item).getLoyaltyPoints();
                    // A scheme with no balance object shows 0 points, which takes the plural
                    // wording.
                    if (loyaltyPoints != null) {
                        pointsTotal = loyaltyPoints.getPointsTotal();
                    } else {
                        pointsTotal = 0;
                    }
                    int pointsResId = R.string.EE_POINTS_CARD_POINTS;
                    if (pointsTotal == 1) {
                        pointsResId = R.string.EE_POINTS_CARD_POINT;
                    }
                    // Number and word are joined with no separator: 1 point gives "1" followed by
                    // the singular string, and 5 points gives "5" followed by the plural one, so
                    // any spacing must come from the resource.
                    String pointsText = String.format("%s%s", Arrays.copyOf(new Object[]{Integer.valueOf(pointsTotal), LibUtils.getStringResource(ctx, pointsResId)}, 2));
                    ad.e_2.e(pointsText, "format(format, *args)");
                    builder.append(pointsText);
                } else if (((LoyaltyScheme) item).getCollectionType() != LoyaltySchemeCollectionType.SURPRISE) {
                    LoyaltySchemeProgress progress = LoyaltySchemeProgress.of((LoyaltyScheme) item);
                    String stampsText = String.format(LibUtils.getStringResource(ctx, R.string.EE_AH_STAMPS_COLLECTED), Arrays.copyOf(new Object[]{Integer.valueOf(progress.mStampCount), Integer.valueOf(progress.mStampsTarget)}, 2));
                    ad.e_2.e(stampsText, "format(format, *args)");
                    builder.append(stampsText);
                }
            }
        } else if (!displayable.isSaved() && ((displayable.isOffer() && !((Offer) item).isRewardOffer()) || displayable.isLoyaltyScheme())) {
            String saveText = String.format(LibUtils.getStringResource(ctx, R.string.EE_AH_SAVE_TO_WALLET), Arrays.copyOf(new Object[]{displayable.getName()}, 1));
            ad.e_2.e(saveText, "format(format, *args)");
            builder.append(saveText);
            if (!loggedIn) {
                builder.append(" ");
                builder.append(LibUtils.getStringResource(ctx, R.string.EE_LOGIN_REQUIRED_TITLE));
            }
        }
        // An empty builder clears the description with null instead of setting an empty string.
        if (builder.length() <= 0) {
            hasDescription = false;
        }
        if (hasDescription) {
            description = builder.toString();
        } else {
            description = null;
        }
        view.setContentDescription(description);
    }
}
