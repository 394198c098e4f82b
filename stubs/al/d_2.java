// Stands in for OkHttp/Okio internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker); the obfuscated member names match no public API: okio Buffer. m0 = write(ByteString), o0 = writeByte.
package al;

public abstract class d_2 {

    public abstract d_2 m0(g_2 byteString);

    public abstract d_2 o0(int b);
}
