package app.ui2.phone;

import android.content.Context;
import android.telephony.TelephonyManager;

import countries.CountryEntry;
import countries.CountryList;

/**
 * The country a phone number on the registration form is taken to belong to: that of the SIM
 * card, as ConsumerVerification.usingPhoneNumber expects it (an ISO code in upper case), and the
 * table of countries with their prefixes.
 */
public final class PhoneCountryHelper {

    public final Context context;
    public final CountryEntry[] countries;

    public PhoneCountryHelper(Context context) {
        this.context = context;
        this.countries = new CountryList(null).entries;
    }

    /** The SIM card's ISO country code in upper case, or null without telephony or SIM country. */
    public String getCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        return iso == null || iso.length() == 0 ? null : iso.toUpperCase(java.util.Locale.ROOT);
    }
}
