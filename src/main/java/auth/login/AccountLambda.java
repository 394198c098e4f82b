package auth.login;

import com.microsoft.identity.client.IAccount;

import common.NullChecks;

import app.typeparams.TypeParams;

import lang.Unit;

import function.BooleanCallback;

import lambda.LambdaBase;

/**
 * Mode 0 maps an IAccount or null to a boolean for delegate. Any other mode passes TypeParams
 * through and returns the toString of the result.
 */
public final class AccountLambda extends LambdaBase implements BooleanCallback {
    public final int mode; // -- switch field
    public final BooleanCallback delegate;

    @Override // function.BooleanCallback
    public final Object invoke(Object obj) {
        int mode = this.mode;
        BooleanCallback callback = this.delegate;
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
                TypeParams typeParams = (TypeParams) obj;
                NullChecks.checkNotNullExpressionValue(typeParams, "it");
                // delegate must return non-null here, or toString throws.
                return callback.invoke(typeParams).toString();
        }
    }

    public AccountLambda(BooleanCallback booleanCallback, int mode) {
        super(1);
        this.mode = mode;
        this.delegate = booleanCallback;
    }
}
