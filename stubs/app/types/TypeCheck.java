// Stands in for Jackson's ClassUtil.hasClass under the name ResultHolder uses (its merged array
// comparator); hands on to it.
package app.types;

import com.fasterxml.jackson.databind.util.ClassUtil;

public final class TypeCheck {

    private TypeCheck() {
    }

    public static boolean isAssignable(Class type, Object object) {
        return ClassUtil.hasClass(object, type);
    }
}
