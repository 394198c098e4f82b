/*
 * Holds one fixed set of yes/no switches for consumer profile fields, set once at construction and
 * never changed. The constructor copies each of the sixteen has-prefixed flags into a second,
 * shorter-named field. There are fifteen of these, because the privacy-policy flag has no second
 * name. copy derives a new filter from an old one plus a bitmask. equals, hashCode and toString
 * read only the has-prefixed flags. That is consistent, because each short-named field always
 * equals its source flag.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public final class ConsumerFilter
{
    /**
     * The sixteen has-prefixed flags are the real state: equality, hashing, text output and copy
     * all use them in this declaration order, and that order also fixes their bit positions in
     * copy's mask, hasEmail at 1 through hasUserName at 0x8000.
     */
    public final boolean hasEmail;
    public final boolean hasDateOfBirth;
    public final boolean hasFirstName;
    public final boolean hasImage;
    public final boolean hasInviteId;
    public final boolean hasLastName;
    public final boolean hasMembershipNumber;
    public final boolean hasMonthYearOfBirth;
    public final boolean hasPassword;
    public final boolean hasPhoneNumber;
    public final boolean hasPostCode;
    /**
     * No short-named mirror exists for this flag, so code reading only the registration names
     * cannot see it.
     */
    public final boolean hasPrivacyPolicy;
    public final boolean hasPromotionCode;
    public final boolean hasSex;
    public final boolean hasTermsAndConditions;
    public final boolean hasUserName;

    // The same flags under the registration form's field names (RegistrationFragment).
    public final boolean email;
    public final boolean dateOfBirth;
    public final boolean firstName;
    public final boolean image;
    public final boolean inviteId;
    public final boolean lastName;
    public final boolean membershipNumber;
    /**
     * Mirrors hasMonthYearOfBirth even though the name mentions only the month.
     */
    public final boolean monthOfBirth;
    public final boolean password;
    /**
     * Two renames to watch: mobile mirrors hasPhoneNumber, and gender further down mirrors hasSex.
     */
    public final boolean mobile;
    public final boolean postcode;
    public final boolean promotionCode;
    public final boolean gender;
    public final boolean termsAndConditions;
    public final boolean username;

    /**
     * Argument order matches the field order; with sixteen adjacent booleans the compiler cannot
     * catch a swap, so callers must count positions carefully.
     */
    public ConsumerFilter( boolean hasEmail, boolean hasDateOfBirth,
                           boolean hasFirstName, boolean hasImage, boolean hasInviteId,
                           boolean hasLastName, boolean hasMembershipNumber,
                           boolean hasMonthYearOfBirth, boolean hasPassword,
                           boolean hasPhoneNumber, boolean hasPostCode,
                           boolean hasPrivacyPolicy, boolean hasPromotionCode, boolean hasSex,
                           boolean hasTermsAndConditions, boolean hasUserName )
    {
        this.hasEmail = hasEmail;
        this.hasDateOfBirth = hasDateOfBirth;
        this.hasFirstName = hasFirstName;
        this.hasImage = hasImage;
        this.hasInviteId = hasInviteId;
        this.hasLastName = hasLastName;
        this.hasMembershipNumber = hasMembershipNumber;
        this.hasMonthYearOfBirth = hasMonthYearOfBirth;
        this.hasPassword = hasPassword;
        this.hasPhoneNumber = hasPhoneNumber;
        this.hasPostCode = hasPostCode;
        this.hasPrivacyPolicy = hasPrivacyPolicy;
        this.hasPromotionCode = hasPromotionCode;
        this.hasSex = hasSex;
        this.hasTermsAndConditions = hasTermsAndConditions;
        this.hasUserName = hasUserName;
        // The mirrors are written from the same arguments and never set any other way, so they
        // always agree with the has-prefixed flags.
        this.email = hasEmail;
        this.dateOfBirth = hasDateOfBirth;
        this.firstName = hasFirstName;
        this.image = hasImage;
        this.inviteId = hasInviteId;
        this.lastName = hasLastName;
        this.membershipNumber = hasMembershipNumber;
        this.monthOfBirth = hasMonthYearOfBirth;
        this.password = hasPassword;
        this.mobile = hasPhoneNumber;
        this.postcode = hasPostCode;
        this.promotionCode = hasPromotionCode;
        this.gender = hasSex;
        this.termsAndConditions = hasTermsAndConditions;
        this.username = hasUserName;
    }

    /**
     * Copies the filter; each bit set in the mask keeps the source value instead of the given one.
     */
    public static ConsumerFilter copy( ConsumerFilter filter, boolean hasEmail, boolean hasDateOfBirth,
                                       boolean hasFirstName, boolean hasImage, boolean hasInviteId,
                                       boolean hasLastName, boolean hasMembershipNumber,
                                       boolean hasMonthYearOfBirth, boolean hasPassword,
                                       boolean hasPhoneNumber, boolean hasPostCode,
                                       boolean hasPrivacyPolicy, boolean hasPromotionCode, boolean hasSex,
                                       boolean hasTermsAndConditions, boolean hasUserName, int mask )
    {
        // Worked example: mask 0x3 keeps email and date of birth from filter and takes the other
        // fourteen values from the arguments; mask 0 ignores filter entirely, and 0xFFFF returns a
        // filter equal to it. Bits above 0x8000 are never tested. Because the conditional operator
        // evaluates only the chosen branch, filter is read only for set bits, so a null filter
        // with mask 0 does not throw.
        boolean email = ( mask & 1 ) != 0 ? filter.hasEmail : hasEmail;
        boolean dateOfBirth = ( mask & 2 ) != 0 ? filter.hasDateOfBirth : hasDateOfBirth;
        boolean firstName = ( mask & 4 ) != 0 ? filter.hasFirstName : hasFirstName;
        boolean image = ( mask & 8 ) != 0 ? filter.hasImage : hasImage;
        boolean inviteId = ( mask & 0x10 ) != 0 ? filter.hasInviteId : hasInviteId;
        boolean lastName = ( mask & 0x20 ) != 0 ? filter.hasLastName : hasLastName;
        boolean membershipNumber = ( mask & 0x40 ) != 0 ? filter.hasMembershipNumber : hasMembershipNumber;
        boolean monthYearOfBirth = ( mask & 0x80 ) != 0 ? filter.hasMonthYearOfBirth : hasMonthYearOfBirth;
        boolean password = ( mask & 0x100 ) != 0 ? filter.hasPassword : hasPassword;
        boolean phoneNumber = ( mask & 0x200 ) != 0 ? filter.hasPhoneNumber : hasPhoneNumber;
        boolean postCode = ( mask & 0x400 ) != 0 ? filter.hasPostCode : hasPostCode;
        boolean privacyPolicy = ( mask & 0x800 ) != 0 ? filter.hasPrivacyPolicy : hasPrivacyPolicy;
        boolean promotionCode = ( mask & 0x1000 ) != 0 ? filter.hasPromotionCode : hasPromotionCode;
        boolean sex = ( mask & 0x2000 ) != 0 ? filter.hasSex : hasSex;
        boolean termsAndConditions = ( mask & 0x4000 ) != 0 ? filter.hasTermsAndConditions : hasTermsAndConditions;
        boolean userName = ( mask & 0x8000 ) != 0 ? filter.hasUserName : hasUserName;

        // Going through the constructor rebuilds the mirror fields from the chosen values, so the
        // copy keeps the same invariant.
        return new ConsumerFilter( email, dateOfBirth, firstName, image, inviteId, lastName, membershipNumber,
                monthYearOfBirth, password, phoneNumber, postCode, privacyPolicy, promotionCode, sex,
                termsAndConditions, userName );
    }

    @Override
    public boolean equals( Object other )
    {
        // Same reference short-cuts all sixteen comparisons.
        if ( this == other )
        {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here without a cast.
        if ( !( other instanceof ConsumerFilter ) )
        {
            return false;
        }

        ConsumerFilter filter = (ConsumerFilter) other;

        // Flags are compared in declaration order and the first difference returns false; the
        // mirror fields need no check because they are derived from these.
        if ( hasEmail != filter.hasEmail )
        {
            return false;
        }
        if ( hasDateOfBirth != filter.hasDateOfBirth )
        {
            return false;
        }
        if ( hasFirstName != filter.hasFirstName )
        {
            return false;
        }
        if ( hasImage != filter.hasImage )
        {
            return false;
        }
        if ( hasInviteId != filter.hasInviteId )
        {
            return false;
        }
        if ( hasLastName != filter.hasLastName )
        {
            return false;
        }
        if ( hasMembershipNumber != filter.hasMembershipNumber )
        {
            return false;
        }
        if ( hasMonthYearOfBirth != filter.hasMonthYearOfBirth )
        {
            return false;
        }
        if ( hasPassword != filter.hasPassword )
        {
            return false;
        }
        if ( hasPhoneNumber != filter.hasPhoneNumber )
        {
            return false;
        }
        if ( hasPostCode != filter.hasPostCode )
        {
            return false;
        }
        if ( hasPrivacyPolicy != filter.hasPrivacyPolicy )
        {
            return false;
        }
        if ( hasPromotionCode != filter.hasPromotionCode )
        {
            return false;
        }
        if ( hasSex != filter.hasSex )
        {
            return false;
        }
        if ( hasTermsAndConditions != filter.hasTermsAndConditions )
        {
            return false;
        }

        // Reaching here means the first fifteen flags matched, so the last one decides.
        return hasUserName == filter.hasUserName;
    }

    @Override
    public int hashCode()
    {
        // Builds a base-31 number whose digits are the flags, hasEmail most significant; equal
        // filters give equal codes because the same sixteen flags feed equals.
        int result = hasEmail ? 1 : 0;

        result = result * 31 + ( hasDateOfBirth ? 1 : 0 );
        result = result * 31 + ( hasFirstName ? 1 : 0 );
        result = result * 31 + ( hasImage ? 1 : 0 );
        result = result * 31 + ( hasInviteId ? 1 : 0 );
        result = result * 31 + ( hasLastName ? 1 : 0 );
        result = result * 31 + ( hasMembershipNumber ? 1 : 0 );
        result = result * 31 + ( hasMonthYearOfBirth ? 1 : 0 );
        result = result * 31 + ( hasPassword ? 1 : 0 );
        result = result * 31 + ( hasPhoneNumber ? 1 : 0 );
        result = result * 31 + ( hasPostCode ? 1 : 0 );
        result = result * 31 + ( hasPrivacyPolicy ? 1 : 0 );
        result = result * 31 + ( hasPromotionCode ? 1 : 0 );
        result = result * 31 + ( hasSex ? 1 : 0 );
        result = result * 31 + ( hasTermsAndConditions ? 1 : 0 );
        // Example: only hasUserName set gives 1, only hasTermsAndConditions gives 31, and both
        // give 32. Higher positions grow past the int range and wrap silently, which still yields
        // a valid hash.
        result = result * 31 + ( hasUserName ? 1 : 0 );

        return result;
    }

    @Override
    public String toString()
    {
        // Prints only the sixteen has-prefixed flags; the mirror fields are left out since they
        // repeat the same values.
        return "ConsumerFilter(hasEmail=" + hasEmail + ", hasDateOfBirth=" + hasDateOfBirth + ", hasFirstName="
                + hasFirstName + ", hasImage=" + hasImage + ", hasInviteId=" + hasInviteId + ", hasLastName="
                + hasLastName + ", hasMembershipNumber=" + hasMembershipNumber + ", hasMonthYearOfBirth="
                + hasMonthYearOfBirth + ", hasPassword=" + hasPassword + ", hasPhoneNumber=" + hasPhoneNumber
                + ", hasPostCode=" + hasPostCode + ", hasPrivacyPolicy=" + hasPrivacyPolicy
                + ", hasPromotionCode=" + hasPromotionCode + ", hasSex=" + hasSex + ", hasTermsAndConditions="
                + hasTermsAndConditions + ", hasUserName=" + hasUserName + ")";
    }

}
