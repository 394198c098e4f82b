package androidx.lifecycle;

import android.content.Context;

import app.helpers.ThemeResolver;

/**
 * A factory of the app, handed to kotlin.LazyKt.lazy; kind selects what it makes.
 * <ul>
 * <li>7: the theme colour resolver of the context (ThemeResolver.from), for ViewStyler and the
 * background colour animation.</li>
 * </ul>
 */
public final class q0_2 implements kotlin.jvm.functions.Function0<Object> {

    public final Object target;
    public final int kind;

    public q0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                return ThemeResolver.from((Context) target);
            default:
                throw new IllegalStateException("No factory of kind " + kind);
        }
    }
}
