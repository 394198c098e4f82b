// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): Annotations.
package ki;

import java.util.Iterator;

// Also (for app.maps.MapRendererUtils) the annotations in it: b = findAnnotation, L = hasAnnotation.
public interface h_2 extends Iterable<c_2> {

    default c_2 b(hj.c_2 fqName) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: findAnnotation");
    }

    default boolean L(hj.c_2 fqName) {
        return b(fqName) != null;
    }

    @Override
    default Iterator<c_2> iterator() {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: annotations");
    }
}
