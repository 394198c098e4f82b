/*
 * Translates each LoginConsumerMessage.Type constant's ordinal into a fixed case number from 1 to
 * 6, giving numbers that do not depend on the enum's declaration order.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;

public abstract class LoginTypeSwitchMap2 {
    /**
     * Sized to the enum's constant count at class load; any slot whose constant is not mapped
     * stays 0.
     */
    public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type = new int[LoginConsumerMessage.Type.values().length];

    static {
        // Each assignment is guarded on its own: if the runtime enum lacks a constant, the
        // NoSuchFieldError is swallowed and only that slot stays 0 while the rest are still
        // filled.
        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.SUCCESS.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED_INVALID_ACCESS_TOKEN.ordinal()] = 5;
        }
        catch(NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$vallera$podifi$android$sdk$message$LoginConsumerMessage$Type[LoginConsumerMessage.Type.FAILED.ordinal()] = 6;
        }
        catch(NoSuchFieldError e) {
        }
    }
}
