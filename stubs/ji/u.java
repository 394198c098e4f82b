// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): FunctionDescriptor.CopyBuilder, each setter returning the builder.
package ji;

import java.util.List;

public interface u {

    u k();

    u u(app.typeparams.g0_2 type);

    u r();

    u h(y_2 modality);

    u l(l_2 owner);

    u a(c_2 callableKind);

    u s(hj.f_2 name);

    u c(p0_2 receiver);

    u t();

    u m();

    u g(p_2 visibility);

    u j(ki.h_2 additionalAnnotations);

    u w();

    u d(List<p0_2> list);

    u i();

    v_2 build();
}
