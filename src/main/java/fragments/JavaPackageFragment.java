package fragments;

/**
 * The part of a package that Java classes come from, with the components that resolve them.
 */
public final class JavaPackageFragment {

    /** What a package fragment resolves its classes with. */
    public static final class Components {

        public final ClassResolver classResolver;

        public Components(ClassResolver classResolver) {
            this.classResolver = classResolver;
        }
    }

    public final Components components;

    public JavaPackageFragment(Components components) {
        this.components = components;
    }
}
