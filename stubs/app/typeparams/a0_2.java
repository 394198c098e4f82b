// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): FlexibleType, e = lower bound, k = upper bound.
package app.typeparams;

public abstract class a0_2 implements g1_2 {

    public final k0_2 e;

    public final k0_2 k;

    protected a0_2(k0_2 lowerBound, k0_2 upperBound) {
        this.e = lowerBound;
        this.k = upperBound;
    }

    @Override
    public ki.h_2 c() {
        return e.c();
    }

    @Override
    public java.util.List<w0_2> y0() {
        return e.y0();
    }

    @Override
    public ji.i_2.TypeConstructor z0() {
        return e.z0();
    }

    @Override
    public g1_2 C0() {
        return this;
    }
}
