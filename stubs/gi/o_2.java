// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): the FqNames
// of built-in annotations that function types carry (p marks an extension function type, q names a parameter).
// Nothing in the sources sets them.
package gi;

public final class o_2 {

    public static hj.c_2 p;

    public static hj.c_2 q;

    private o_2() {
    }
}
