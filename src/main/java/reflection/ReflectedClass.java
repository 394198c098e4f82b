package reflection;

import app.push.JavaClassModel;
import names.QualifiedName;

/**
 * A Java class model read through reflection from a loaded class.
 */
public final class ReflectedClass implements JavaClassModel {

    public final Class type;

    public ReflectedClass(Class type) {
        this.type = type;
    }

    /** The fully qualified name, nested classes joined with dots. */
    public QualifiedName qualifiedName() {
        String canonical = type.getCanonicalName();
        return new QualifiedName(canonical != null ? canonical : type.getName());
    }

    /** The class this one is nested in, or null for a top-level class. */
    public ReflectedClass outerClass() {
        Class declaring = type.getDeclaringClass();
        return declaring != null ? new ReflectedClass(declaring) : null;
    }
}
