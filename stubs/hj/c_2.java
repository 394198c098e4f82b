// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): FqName.
package hj;

// Also (for app.maps.MapRendererUtils): e() = parent.
public class c_2 {

    public c_2 e() {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: parent");
    }
}
