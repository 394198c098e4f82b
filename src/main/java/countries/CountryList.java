package countries;

/**
 * The countries a phone number can be entered for, with their dialling prefixes. Without a source
 * the built-in table is used.
 */
public final class CountryList {

    /** ISO code and international dialling prefix of each country of the built-in table. */
    private static final String[][] TABLE = {
            {"GB", "+44"}, {"IE", "+353"}, {"IM", "+44"}, {"JE", "+44"}, {"GG", "+44"}, {"GI", "+350"},
            {"US", "+1"}, {"CA", "+1"}, {"AU", "+61"}, {"NZ", "+64"}, {"ZA", "+27"}, {"IN", "+91"},
            {"FR", "+33"}, {"DE", "+49"}, {"ES", "+34"}, {"PT", "+351"}, {"IT", "+39"}, {"NL", "+31"},
            {"BE", "+32"}, {"LU", "+352"}, {"CH", "+41"}, {"AT", "+43"}, {"DK", "+45"}, {"SE", "+46"},
            {"NO", "+47"}, {"FI", "+358"}, {"IS", "+354"}, {"PL", "+48"}, {"CZ", "+420"}, {"SK", "+421"},
            {"HU", "+36"}, {"RO", "+40"}, {"BG", "+359"}, {"GR", "+30"}, {"CY", "+357"}, {"MT", "+356"},
            {"HR", "+385"}, {"SI", "+386"}, {"RS", "+381"}, {"EE", "+372"}, {"LV", "+371"}, {"LT", "+370"},
            {"UA", "+380"}, {"TR", "+90"}, {"IL", "+972"}, {"AE", "+971"}, {"SA", "+966"}, {"QA", "+974"},
            {"EG", "+20"}, {"MA", "+212"}, {"NG", "+234"}, {"KE", "+254"}, {"GH", "+233"}, {"CN", "+86"},
            {"HK", "+852"}, {"JP", "+81"}, {"KR", "+82"}, {"SG", "+65"}, {"MY", "+60"}, {"TH", "+66"},
            {"PH", "+63"}, {"ID", "+62"}, {"VN", "+84"}, {"PK", "+92"}, {"BD", "+880"}, {"LK", "+94"},
            {"BR", "+55"}, {"AR", "+54"}, {"CL", "+56"}, {"CO", "+57"}, {"PE", "+51"}, {"MX", "+52"},
    };

    public final CountryEntry[] entries;

    public CountryList(CountrySource source) {
        if (source != null) {
            entries = source.entries();
        } else {
            entries = new CountryEntry[TABLE.length];
            for (int i = 0; i < TABLE.length; i++) {
                entries[i] = new CountryEntry(TABLE[i][0], TABLE[i][1]);
            }
        }
    }

    /** The entry of an ISO country code, matched ignoring case, or null. */
    public CountryEntry find(String code) {
        if (code != null) {
            for (CountryEntry entry : entries) {
                if (entry.code.equalsIgnoreCase(code)) {
                    return entry;
                }
            }
        }
        return null;
    }
}
