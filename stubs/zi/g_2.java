// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): NotNullTypeParameter, a simple type wrapper marked definitely not null.
package zi;

import app.typeparams.g1_2;
import app.typeparams.k0_2;
import app.typeparams.w0_2;
import java.util.List;

public class g_2 implements k0_2 {

    public final k0_2 delegate;

    public g_2(k0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<w0_2> y0() {
        return delegate.y0();
    }

    @Override
    public ji.i_2.TypeConstructor z0() {
        return delegate.z0();
    }

    @Override
    public boolean A0() {
        return false;
    }

    @Override
    public ki.h_2 c() {
        return delegate.c();
    }

    @Override
    public g1_2 C0() {
        return this;
    }
}
