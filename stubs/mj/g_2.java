// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app):
// ConstantValue, an annotation argument; a = its value.
package mj;

public abstract class g_2 {

    public final Object a;

    protected g_2(Object value) {
        this.a = value;
    }
}
