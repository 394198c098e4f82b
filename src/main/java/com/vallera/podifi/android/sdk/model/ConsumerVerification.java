package com.vallera.podifi.android.sdk.model;

/**
 * A verification step for the logged-in consumer: asking for a code to be sent to an email or a
 * phone number, or completing a verification with the code (token) received.
 */
public final class ConsumerVerification {

    /** What is being verified; COMPLETE is the step that sends back the received token. */
    public enum Type {
        EMAIL,
        PHONE_NUMBER,
        COMPLETE
    }

    private final Type type;
    private final String email;
    private final String phoneNumber;
    private final String countryCode;
    private final String token;

    private ConsumerVerification(Type type, String email, String phoneNumber, String countryCode, String token) {
        this.type = type;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.token = token;
    }

    public static ConsumerVerification usingEmail(String email) {
        return new ConsumerVerification(Type.EMAIL, email, null, null, null);
    }

    public static ConsumerVerification usingPhoneNumber(String phoneNumber, String countryCode) {
        return new ConsumerVerification(Type.PHONE_NUMBER, null, phoneNumber, countryCode, null);
    }

    public static ConsumerVerification complete(String token) {
        return new ConsumerVerification(Type.COMPLETE, null, null, null, token);
    }

    public Type getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ConsumerVerification{type=" + type + ", email=" + email + ", phoneNumber=" + phoneNumber
                + ", countryCode=" + countryCode + "}";
    }
}
