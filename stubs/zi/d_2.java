// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): SimpleResult, the Result (c_2) of a simple type (d).
package zi;

import app.typeparams.k0_2;

public class d_2 extends c_2 {

    public final k0_2 d;

    public d_2(k0_2 type, int subtreeSize, boolean wereChanges) {
        super(type, subtreeSize, wereChanges);
        this.d = type;
    }
}
