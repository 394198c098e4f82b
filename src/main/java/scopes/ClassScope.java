package scopes;

import descriptors.Classifier;
import lookup.LookupSource;
import names.SimpleName;

/**
 * A scope in which classifiers are looked up by simple name.
 */
public interface ClassScope {

    Classifier findClassifier(SimpleName name, LookupSource source);
}
