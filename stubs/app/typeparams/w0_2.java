// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): TypeProjectionBase. c() = isStarProjection, a() = projection kind.
package app.typeparams;

public interface w0_2 extends o0_2 {

    boolean c();

    g0_2 getType();

    Object a();
}
