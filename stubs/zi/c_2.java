// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): Result (a() = type, b = subtree size, c = whether it changed).
package zi;

import app.typeparams.g1_2;

public class c_2 {

    private final g1_2 type;

    public final int b;

    public final boolean c;

    public c_2(g1_2 type, int subtreeSize, boolean wereChanges) {
        this.type = type;
        this.b = subtreeSize;
        this.c = wereChanges;
    }

    public g1_2 a() {
        return type;
    }
}
