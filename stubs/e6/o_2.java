// Stands in for the Kotlin runtime helpers merged under this name. v0 = throwIndexOverflow;
// y = kotlin-reflect's createProjection.
package e6;

public final class o_2 {

    private o_2() {
    }

    public static void v0() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // e = kotlin-reflect's asTypeProjection (for app.maps.MapRendererUtils).
    public static app.typeparams.o0_2 e(app.typeparams.g0_2 type) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: asTypeProjection");
    }

    public static app.typeparams.o0_2 y(app.typeparams.g0_2 type, Object projectionKind, Object typeParameter) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: createProjection");
    }
}
