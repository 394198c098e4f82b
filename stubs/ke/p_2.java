// Stands in for OkHttp/Okio internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public API: an HPACK header (a = name, b = value).
package ke;

public class p_2 {

    public final al.g_2 a;

    public final al.g_2 b;

    public p_2(al.g_2 name, al.g_2 value) {
        this.a = name;
        this.b = value;
    }
}
