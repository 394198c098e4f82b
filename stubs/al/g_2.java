// Stands in for OkHttp/Okio internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public API: okio ByteString. c() = size, j() = toAsciiLowercase.
package al;

public abstract class g_2 {

    public abstract int c();

    public abstract g_2 j();
}
