// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app):
// StringValue, a string annotation argument.
package mj;

public class v_2 extends g_2 {

    public v_2(String value) {
        super(value);
    }
}
