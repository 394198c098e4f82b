// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): l = the
// function class kind (with arity) of a class short name in a package, or null.
package app.helpers;

public final class e0_2 {

    private e0_2() {
    }

    public static hi.d_2 l(String shortName, hj.c_2 packageFqName) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: function class kind");
    }
}
