// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app):
// AnnotationDescriptor; b() = its value arguments by name.
package ki;

import java.util.Map;

public interface c_2 {

    Map<hj.f_2, mj.g_2> b();
}
