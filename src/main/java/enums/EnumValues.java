package enums;

/**
 * The values of the app's int-coded enums, by enum: 2 is the identity service (1 DEFAULT, 2
 * AZURE; see formatting.StringFormatter.nameOf).
 */
public final class EnumValues {

    private EnumValues() {
    }

    public static int[] values(final int enumId) {
        if (enumId == 2) {
            return new int[]{1, 2};
        }
        throw new IllegalArgumentException("No enum " + enumId);
    }
}
