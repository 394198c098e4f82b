package fragments;

import app.push.JavaClassModel;
import descriptors.ResolvedClass;
import names.SimpleName;

/**
 * Resolves a class of a package by its simple name.
 */
public interface ClassResolver {

    ResolvedClass resolveClass(SimpleName name, JavaClassModel javaClass);
}
