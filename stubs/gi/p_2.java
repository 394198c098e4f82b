// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): a holder of
// built-in names; a is read (and dropped) before a function class is looked up. Nothing in the sources sets it.
package gi;

public final class p_2 {

    public static hj.f_2 a;

    private p_2() {
    }
}
