// Stands in for kotlin-reflect's internals (the R8-merged copy; dead for the app): TypeConstructorSubstitution. g(key) = the projection for a type constructor, null = leave it.
package app.typeparams;

public abstract class v0_2 {

    public abstract w0_2 g(t0_2 key);
}
