package descriptors;

import scopes.ClassScope;

/**
 * A resolved class, with the scope of the classes nested in it (null when it has none).
 */
public interface ResolvedClass extends Classifier {

    ClassScope innerClassesScope();
}
