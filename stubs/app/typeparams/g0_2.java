// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): KotlinType. c() = its annotations, C0() = unwrap.
package app.typeparams;

public interface g0_2 {

    ki.h_2 c();

    // y0() = arguments, z0() = constructor (called on any type in app.maps.MapRendererUtils).
    java.util.List<w0_2> y0();

    ji.i_2.TypeConstructor z0();

    g1_2 C0();
}
