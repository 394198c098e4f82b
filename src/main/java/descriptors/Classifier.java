package descriptors;

/**
 * Something a name can resolve to in a scope: a class, or another kind of classifier.
 */
public interface Classifier {
}
