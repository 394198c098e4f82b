// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): SimpleType. y0() = arguments, z0() = constructor, A0() = isMarkedNullable.
package app.typeparams;

import java.util.List;

public interface k0_2 extends g1_2 {

    List<w0_2> y0();

    ji.i_2.TypeConstructor z0();

    boolean A0();
}
