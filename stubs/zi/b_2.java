// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker; dead for the app): EnhancementResult, a value (a) with the annotations that enhanced it (b).
package zi;

public class b_2 {

    public final Object a;

    public final ki.h_2 b;

    public b_2(Object result, ki.h_2 enhancementAnnotations) {
        this.a = result;
        this.b = enhancementAnnotations;
    }
}
