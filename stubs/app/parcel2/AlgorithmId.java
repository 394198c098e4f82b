// Stands in for a play-services-fido enum that R8 merged into the CREATOR app.parcel.TypedParcelCreator kind 22 reads it with.
package app.parcel2;

public enum AlgorithmId {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final String value;

    AlgorithmId(String value) {
        this.value = value;
    }

    public static AlgorithmId fromString(String value) throws AlgorithmException {
        for (AlgorithmId entry : values()) {
            if (value.equals(entry.value)) {
                return entry;
            }
        }
        throw new AlgorithmException(value);
    }
}
