package androidx.lifecycle;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import app.core2.ResultHolder;

/**
 * A factory of the app, handed to a lazy value; kind selects what it makes.
 * <ul>
 * <li>9: the font of a ResultHolder of kind 12 (context in payload, font resource id in value).</li>
 * </ul>
 */
public final class ValueInitializer implements kotlin.jvm.functions.Function0<Object> {

    public final Object target;
    public final int kind;

    public ValueInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                ResultHolder holder = (ResultHolder) target;
                return ResourcesCompat.getFont((Context) holder.payload, holder.value);
            default:
                throw new IllegalStateException("No factory of kind " + kind);
        }
    }
}
