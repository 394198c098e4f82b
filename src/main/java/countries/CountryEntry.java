package countries;

/**
 * One country of the phone number prefix table: its ISO 3166 code (upper case) and the text shown
 * in front of a phone number field, the country's flag and its international dialling prefix.
 */
public final class CountryEntry {

    public final String code;
    public final String flag;
    public final String dialCode;

    public CountryEntry(String code, String dialCode) {
        this.code = code;
        this.dialCode = dialCode;
        this.flag = flagOf(code) + " " + dialCode;
    }

    /** The flag emoji of a two-letter country code: its letters as regional indicator symbols. */
    static String flagOf(String code) {
        StringBuilder flag = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            flag.appendCodePoint(0x1F1E6 + (Character.toUpperCase(code.charAt(i)) - 'A'));
        }
        return flag.toString();
    }

    @Override
    public String toString() {
        return code + " " + dialCode;
    }
}
