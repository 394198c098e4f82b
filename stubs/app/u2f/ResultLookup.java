// Stands in for a play-services-fido (U2F) enum that R8 merged into the CREATOR app.parcel2.ParcelCreator kind 24 reads it with.
package app.u2f;

public enum ResultLookup {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final String value;

    ResultLookup(String value) {
        this.value = value;
    }

    public static ResultLookup fromString(String value) throws UnknownResultException {
        for (ResultLookup entry : values()) {
            if (value.equals(entry.value)) {
                return entry;
            }
        }
        throw new UnknownResultException(value);
    }
}
