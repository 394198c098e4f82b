/*
 * Static lookups from a 1-based card field number to names and ordinals. fieldNameFor and
 * describeField return the same nine names for 1 to 9. For any other value, fieldNameFor throws
 * and describeField returns a placeholder. attributeNameFor accepts only 1 to 6, and keyFor adds
 * its result to the WebViewFragment class name, so keyFor shares that narrower range. toOrdinal
 * maps the nine fields onto a numbering that has gaps.
 */
package app.ui2;

import app.enums.EnumOrdinals;

public abstract class CardFieldMapper {

    /**
     * No separator is added: keyFor(2) gives "app.ui2.WebViewFragmentURL". Fields 7 to 9 make
     * attributeNameFor throw.
     */
    public static final String keyFor(int field) {
        return WebViewFragment.class.getName() + attributeNameFor(field);
    }

    public static int[] fieldIndexes() {
        return EnumOrdinals.range(9);
    }

    public static String fieldNameFor(int field) {
        switch (field) {
            case 1: {
                return "DESCRIPTION";
            }
            case 2: {
                return "WHERE_SECTION_HEADER";
            }
            case 3: {
                return "WHERE";
            }
            case 4: {
                return "BARCODE";
            }
            case 5: {
                return "WHEN";
            }
            case 6: {
                return "SAVE_TO_PAY";
            }
            case 7: {
                return "MEMBERSHIP_NUMBER";
            }
            case 8: {
                return "MEMBERSHIP_PHOTO";
            }
            case 9: {
                return "HEADER_IMAGE";
            }
        }
        // `throw null` raises a NullPointerException for any field outside 1 to 9.
        throw null;
    }

    /**
     * The target numbering skips 3, 4 and 7. For example, field 4 maps to 5 and field 6 maps to 8,
     * so the result cannot be used as field minus one.
     */
    public static int toOrdinal(int field) {
        switch (field) {
            case 1: {
                return 0;
            }
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 5;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 8;
            }
            case 7: {
                return 9;
            }
            case 8: {
                return 10;
            }
            case 9: {
                return 11;
            }
        }
        throw null;
    }

    public static String describeField(int field) {
        switch (field) {
            case 1: {
                return "DESCRIPTION";
            }
            case 2: {
                return "WHERE_SECTION_HEADER";
            }
            case 3: {
                return "WHERE";
            }
            case 4: {
                return "BARCODE";
            }
            case 5: {
                return "WHEN";
            }
            case 6: {
                return "SAVE_TO_PAY";
            }
            case 7: {
                return "MEMBERSHIP_NUMBER";
            }
            case 8: {
                return "MEMBERSHIP_PHOTO";
            }
            case 9: {
                return "HEADER_IMAGE";
            }
        }
        // Unlike fieldNameFor, this never throws. An unknown field gives the four-letter text
        // "null", not a null reference.
        return "null";
    }

    public static String attributeNameFor(int field) {
        switch (field) {
            case 1: {
                return "TITLE";
            }
            case 2: {
                return "URL";
            }
            case 3: {
                return "CONTENT";
            }
            case 4: {
                return "REFRESHABLE";
            }
            case 5: {
                return "POST";
            }
            case 6: {
                return "DISPLAYATTRIBUTES";
            }
        }
        // Fields 7 to 9 are valid in the other lookups but throw here.
        throw null;
    }

}
