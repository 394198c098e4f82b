package auth.login;

import com.microsoft.identity.client.IAccount;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Mode 0 maps an IAccount or null to a boolean for delegate. Any other mode passes its argument
 * through and returns the toString of the result.
 */
public final class AccountLambda extends Lambda implements Function1 {
    public final int mode; // -- switch field
    public final Function1 delegate;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Function1 callback = this.delegate;
        switch (mode) {
            case 0:
                boolean hasAccount;
                if (((IAccount) obj) != null) {
                    hasAccount = true;
                } else {
                    hasAccount = false;
                }
                // The boolean is autoboxed. The delegate's result is ignored and Unit is returned.
                callback.invoke(hasAccount);
                return Unit.INSTANCE;
            default:
                // The other merged role's argument; its type (a kotlin-reflect one) is not named here.
                Object typeParams = obj;
                Intrinsics.checkNotNullExpressionValue(typeParams, "it");
                // delegate must return non-null here, or toString throws.
                return callback.invoke(typeParams).toString();
        }
    }

    public AccountLambda(Function1 booleanCallback, int mode) {
        super(1);
        this.mode = mode;
        this.delegate = booleanCallback;
    }
}
