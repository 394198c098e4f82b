// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): FqNameUnsafe.
// e() = whether it is safe, d() = whether it is the root, g() = its short name, h() = it as a safe FqName.
package hj;

public interface e_2 {

    boolean e();

    boolean d();

    f_2 g();

    c_2 h();
}
