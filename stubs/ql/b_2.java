// Stands for Timber (timber.log.Timber, served) under the obfuscated name the merged code uses:
// ql.b_2.a is Timber.Forest, typed ue.b_2. Calls are handed on to the real Timber.
package ql;

public final class b_2 {

    public static final ue.b_2 a = new ue.b_2();

    private b_2() {
    }
}
