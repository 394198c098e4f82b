/*
 * Maps each SearchResultMessage.Type constant's ordinal to a fixed case number, so a switch can
 * branch on small constant ints.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.SearchResultMessage;

// Switch indices for SearchResultMessage.Type constants
public abstract class SearchResultTypeMap2 {
    /**
     * The array is sized to the current number of constants, and slots not set below stay 0.
     * Example: SUCCESS's ordinal slot holds 1, FAILED's holds 2 and FAILED_NO_CONNECTION's holds
     * 3.
     */
    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type = new int[SearchResultMessage.Type.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError only for itself. That leaves its own slot at 0 and the other slots
        // filled.
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type[SearchResultMessage.Type.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type[SearchResultMessage.Type.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type[SearchResultMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
