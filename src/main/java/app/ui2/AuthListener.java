/*
 * Callback contract for auth screens: consumer choice, completion, retry, forgot-password.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.model.Consumer;

public interface AuthListener {
    void onConsumerSelected(Consumer consumer, String str);

    void onDone();

    void onRetry();

    void openForgotPassword();
}
