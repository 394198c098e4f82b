// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): a function
// class kind with its arity; a = the kind.
package hi;

public class d_2 {

    public final e_2 a;

    public d_2(e_2 kind) {
        this.a = kind;
    }
}
