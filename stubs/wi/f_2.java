// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): RawTypeImpl, a flexible type kept raw.
package wi;

import app.typeparams.a0_2;
import app.typeparams.k0_2;

public class f_2 extends a0_2 {

    public f_2(k0_2 lowerBound, k0_2 upperBound) {
        super(lowerBound, upperBound);
    }
}
