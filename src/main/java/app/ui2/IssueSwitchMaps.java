/*
 * Fills, once at class load, two int arrays indexed by enum ordinal. Each maps a result constant
 * of IssueOfferMessage.Type or IssueLoyaltySchemeMessage.Type to a fixed case number. A switch can
 * then branch on these numbers, which do not depend on the order of constants in the enum that is
 * loaded at runtime. The class is abstract and only holds these static tables.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.message.IssueLoyaltySchemeMessage;
import com.vallera.podifi.android.sdk.message.IssueOfferMessage;

// Ordinal lookup tables for switches over the issue result types.
public abstract class IssueSwitchMaps {
    /**
     * Sized from values().length at run time, so every ordinal of the loaded enum is a valid
     * index. Entries start at 0 and are filled by the static block.
     */
    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type = new int[IssueOfferMessage.Type.values().length];
    /**
     * Left without an initializer; it is allocated inside the static block.
     */
    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$IssueLoyaltySchemeMessage$Type;

    static {
        // Each entry has its own try so that a constant missing from the enum at run time raises
        // NoSuchFieldError for that entry only. Such an entry stays 0 and matches no case.
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type[IssueOfferMessage.Type.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type[IssueOfferMessage.Type.FAILED_ALREADY_ISSUED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type[IssueOfferMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type[IssueOfferMessage.Type.FAILED_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type[IssueOfferMessage.Type.FAILED_UNAUTHORIZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // Offer results use numbers 1 to 6. For example, SUCCESS is found by its ordinal and
            // stored as 6.
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueOfferMessage$Type[IssueOfferMessage.Type.SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Allocated after the offer table is filled, again sized from the runtime enum.
        $SwitchMap$com$vallera$podifi$android$sdk$message$IssueLoyaltySchemeMessage$Type = new int[IssueLoyaltySchemeMessage.Type.values().length];
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueLoyaltySchemeMessage$Type[IssueLoyaltySchemeMessage.Type.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueLoyaltySchemeMessage$Type[IssueLoyaltySchemeMessage.Type.FAILED_ALREADY_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueLoyaltySchemeMessage$Type[IssueLoyaltySchemeMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // SUCCESS is 4 here but 6 in the offer table, so case numbers mean something only
            // within their own table.
            $SwitchMap$com$vallera$podifi$android$sdk$message$IssueLoyaltySchemeMessage$Type[IssueLoyaltySchemeMessage.Type.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
