// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): ClassifierDescriptor; g() = its type constructor
// (a() = declaration descriptor, g() = parameters).
package ji;

import java.util.List;

public interface i_2 {

    TypeConstructor g();

    interface TypeConstructor {

        i_2 a();

        List<?> g();
    }
}
