/*
 * Jackson bean for a consumer profile, with a copy constructor that snapshots any Consumer and
 * hasContent, which tells whether any profile field is filled. Jackson reads and writes every
 * property through its getter and setter, password included, and skips unknown keys; image is kept
 * out of JSON by @JsonIgnore on both of its accessors.
 */
package com.vallera.podifi.android.lib.resource.core;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.Sex;

import java.util.HashMap;
import java.util.Map;

/**
 * A consumer as the server sends it and the local store keeps it. The password is kept locally (sent back on updates); the membership photo is held in memory only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumerResource implements Consumer {

    private String userKey;
    private String userName;
    private String password;
    private String firstName;
    private String lastName;
    private String email;
    private boolean emailVerified;
    private String phoneNumber;
    private boolean smsVerified;
    private String postcode;
    /**
     * Both birth fields are plain strings; nothing here parses or checks their format, and either
     * one alone makes hasContent true.
     */
    private String dob;
    private String monthYearOfBirth;
    private Sex sex;
    /**
     * Starts as an empty map so a new instance holds no null here, though setAttributes can still
     * store null; hasContent guards for that case.
     */
    private Map<String, String> attributes = new HashMap<>();
    private String inviteId;
    private String membershipNumber;
    private String imageUrl;
    private Bitmap image;
    private String passbookUrl;
    private boolean rateApp;
    /**
     * Only the copy constructor reads another instance's device, and only when the source is a
     * ConsumerResource.
     */
    private DeviceResource device;

    public ConsumerResource() {
    }

    /** Copies every field of another consumer; the device is copied too when the source has one. */
    public ConsumerResource(Consumer other) {
        // A null source leaves every field at its default, as the no-argument constructor would.
        if (other != null) {
            userKey = other.getUserKey();
            userName = other.getUserName();
            password = other.getPassword();
            firstName = other.getFirstName();
            lastName = other.getLastName();
            email = other.getEmail();
            emailVerified = other.getEmailVerified();
            phoneNumber = other.getPhoneNumber();
            smsVerified = other.getSmsVerified();
            postcode = other.getPostcode();
            dob = other.getDob();
            monthYearOfBirth = other.getMonthYearOfBirth();
            sex = other.getSex();
            // Attributes go into a new HashMap, so later edits to either map don't reach the
            // other; a null source map becomes an empty one.
            attributes = other.getAttributes() != null ? new HashMap<>(other.getAttributes()) : new HashMap<>();
            inviteId = other.getInviteId();
            membershipNumber = other.getMembershipNumber();
            imageUrl = other.getImageUrl();
            // The Bitmap reference is shared, not duplicated, so both consumers point at the same
            // image.
            image = other.getImage();
            passbookUrl = other.getPassbookUrl();
            rateApp = other.isRateApp();
            // The device is read from the field, so any other Consumer type, or a source without a
            // device, leaves device null; building a new DeviceResource keeps the two consumers
            // from sharing one device object.
            if (other instanceof ConsumerResource && ((ConsumerResource) other).device != null) {
                device = new DeviceResource(((ConsumerResource) other).device);
            }
        }
    }

    @JsonIgnore
    @Override
    public boolean hasContent() {
        // userKey, password, imageUrl, passbookUrl, both verified flags, rateApp and device are
        // not checked, so a consumer holding only a key reports false, while one holding a single
        // attribute reports true.
        return userName != null || email != null || firstName != null || lastName != null || phoneNumber != null
                || postcode != null || dob != null || monthYearOfBirth != null || sex != null || inviteId != null
                || membershipNumber != null || image != null || (attributes != null && !attributes.isEmpty());
    }

    @Override
    public String toString() {
        // Only the key, user name and email are printed, so the password, phone and the remaining
        // fields stay out of logs.
        return "ConsumerResource{userKey=" + userKey + ", userName=" + userName + ", email=" + email + "}";
    }

    @Override
    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Named get rather than is; Jackson still maps getEmailVerified and setEmailVerified to the
     * key emailVerified.
     */
    @Override
    public boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean getSmsVerified() {
        return smsVerified;
    }

    public void setSmsVerified(boolean smsVerified) {
        this.smsVerified = smsVerified;
    }

    @Override
    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    @Override
    public String getMonthYearOfBirth() {
        return monthYearOfBirth;
    }

    public void setMonthYearOfBirth(String monthYearOfBirth) {
        this.monthYearOfBirth = monthYearOfBirth;
    }

    @Override
    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    @Override
    public Map<String, String> getAttributes() {
        // Returns the live map, not a copy, so a caller's edits change this consumer; it may be
        // null after setAttributes(null).
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        // Stored as given without copying; null is accepted.
        this.attributes = attributes;
    }

    @Override
    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    @Override
    public String getMembershipNumber() {
        return membershipNumber;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonIgnore
    @Override
    public Bitmap getImage() {
        return image;
    }

    @JsonIgnore
    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public String getPassbookUrl() {
        return passbookUrl;
    }

    public void setPassbookUrl(String passbookUrl) {
        this.passbookUrl = passbookUrl;
    }

    @Override
    public boolean isRateApp() {
        return rateApp;
    }

    public void setRateApp(boolean rateApp) {
        this.rateApp = rateApp;
    }

    /**
     * Jackson writes and reads device through this getter and setter pair; it is not among the
     * fields hasContent checks.
     */
    public DeviceResource getDevice() {
        return device;
    }

    public void setDevice(DeviceResource device) {
        this.device = device;
    }
}
