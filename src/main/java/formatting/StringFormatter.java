/*
 * Turns an identity service type code into its name. Codes other than 1 and 2 throw
 * IllegalArgumentException rather than returning a default.
 */
package formatting;

/**
 * Names of the identity service types (enums.EnumValues.values(2)): 1 DEFAULT, 2 AZURE.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String nameOf(final int identityServiceType) {
        switch (identityServiceType) {
            case 1:
                return "DEFAULT";
            case 2:
                return "AZURE";
            default:
                throw new IllegalArgumentException("No identity service " + identityServiceType);
        }
    }
}
