package com.vallera.podifi.android.sdk.model;

/**
 * A password reset step: asking for a reset link for an email, or completing the reset with the
 * token from the link and the new password.
 */
public final class ConsumerPasswordReset {

    private final String email;
    private final String password;
    private final String token;

    private ConsumerPasswordReset(String email, String password, String token) {
        this.email = email;
        this.password = password;
        this.token = token;
    }

    /** Asks for a reset link to be sent to the email. */
    public static ConsumerPasswordReset reset(String email) {
        return new ConsumerPasswordReset(email, null, null);
    }

    /** Sets the new password of the consumer, proven by the token of the reset link. */
    public static ConsumerPasswordReset complete(String email, String password, String token) {
        return new ConsumerPasswordReset(email, password, token);
    }

    /** True for the completing step. */
    public boolean isComplete() {
        return token != null;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
