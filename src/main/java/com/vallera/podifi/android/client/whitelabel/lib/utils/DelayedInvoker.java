/*
 * Holds every argument for a DialogHelper.showDialog call so the dialog can be shown later by
 * running this object wherever a Runnable is accepted.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public final class DelayedInvoker implements Runnable {

    public final int mKind;
    public final DialogHelper target;
    public final ConfirmListener payload;
    public final String mName;
    public final String mPosText;
    public final String mNegText;
    public final String mNeutralText;

    public final String mMessage;
    public final boolean mValidate;

    public DelayedInvoker(DialogHelper target, ConfirmListener payload, String name, String posText, String negText, String neutralText, boolean validate, String message, int kind) {
        mKind = kind;
        this.target = target;
        this.payload = payload;
        mName = name;
        mPosText = posText;
        mNegText = negText;
        mNeutralText = neutralText;
        mValidate = validate;
        mMessage = message;
    }

    @Override
    public void run() {
        // Every kind value leads to the same showDialog call with the captured arguments.
        switch (mKind) {
            case 0:
                target.showDialog(payload, mName, mPosText, mNegText, mNeutralText, mValidate, mMessage);
                return;
            default:
                target.showDialog(payload, mName, mPosText, mNegText, mNeutralText, mValidate, mMessage);
                return;
        }
    }
}
