// Stands in for Dagger's Preconditions (dagger, not served) as generated providers call it.
package provision;

public final class ProvisionChecks {

    private ProvisionChecks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
