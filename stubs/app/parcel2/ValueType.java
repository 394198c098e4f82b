// Stands in for a play-services-fido enum that R8 merged into the CREATOR app.parcel.TypedParcelCreator kind 28 reads it with.
package app.parcel2;

public enum ValueType {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final String value;

    ValueType(String value) {
        this.value = value;
    }

    public static ValueType fromString(String value) throws ValueException {
        for (ValueType entry : values()) {
            if (value.equals(entry.value)) {
                return entry;
            }
        }
        throw new ValueException(value);
    }
}
