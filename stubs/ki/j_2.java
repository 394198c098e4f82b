// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app):
// an annotation of a built-in annotation class, made from the built-ins, the class FqName and the value arguments.
package ki;

import java.util.Map;

public class j_2 implements c_2 {

    public final gi.k_2 builtIns;

    public final hj.c_2 fqName;

    private final Map<hj.f_2, mj.g_2> arguments;

    public j_2(gi.k_2 builtIns, hj.c_2 fqName, Map<hj.f_2, mj.g_2> arguments) {
        this.builtIns = builtIns;
        this.fqName = fqName;
        this.arguments = arguments;
    }

    @Override
    public Map<hj.f_2, mj.g_2> b() {
        return arguments;
    }
}
