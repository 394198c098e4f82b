// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): KotlinBuiltIns.
// w = the suspend function class of an arity, k = a built-in class by name, K = whether a descriptor is a built-in.
package gi;

public abstract class k_2 {

    public abstract ji.g_2 w(int arity);

    public abstract ji.g_2 k(String name);

    public static boolean K(ji.i_2 descriptor) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: isBuiltIn");
    }
}
