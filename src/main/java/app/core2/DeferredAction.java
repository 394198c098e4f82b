/*
 * Runs one of several deferred operations on a target object, chosen by the integer kind and given
 * the integer arg, both fixed at construction. run() casts target to the type its kind expects, so
 * a mismatched kind and target ends in a ClassCastException. Kinds 0 to 4 have their own branches.
 * Every other kind treats the target as an OtpSession and returns the text buffered under arg as
 * the "otp" result.
 */
package app.core2;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.yubico.yubikit.android.ui.OtpActivity;

import kotlin.jvm.internal.Intrinsics;

import app.heroimage.BadgeCounterHolder;
import app.task.TaggedHolder;
import app.ui2.DetailPagerFragment;

import app.camera.CameraUpdateFactory;

import app.otp.OtpSession;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;

    /**
     * Arguments arrive as arg, kind, target, which is not the field order, so callers must not
     * swap the two ints.
     */
    public DeferredAction(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((CameraUpdateFactory)target).apply(arg);

                return;
            case 1:
                // Kind 1 is the only branch that accepts a null target; in kind 0 a null target
                // throws a NullPointerException.
                SideSheetBehavior view = (SideSheetBehavior) target;

                if (view != null)
                {
                    view.setState(arg);
                }

                return;
            case 2:
                WhiteLabelMainActivity whitelabelMainActivity = (WhiteLabelMainActivity)target;

                Uri uri = whitelabelMainActivity.pendingUri;

                // The URI is cleared before it is handled, so running the same action again passes
                // null instead of handling the URI twice.
                whitelabelMainActivity.pendingUri = null;

                // arg carries an offset of 100; for example, arg 103 reaches handleViewUri as 3.
                arg -= 100;

                whitelabelMainActivity.handleViewUri(uri, arg);

                return;
            case 3:
                DetailPagerFragment detailPagerFragment = (DetailPagerFragment)target;

                if (detailPagerFragment.pager != null) {
                    // false jumps straight to the page with no smooth scroll; nothing happens
                    // while pager is null.
                    detailPagerFragment.pager.setCurrentItem(arg, false);
                }
                return;
            case 4:
                BadgeCounterHolder target2 = (BadgeCounterHolder) target;
                Intrinsics.checkNotNullParameter(target2, "this$0");
                // A count of 0 hides the badge with View.GONE (8). Any other count shows it with
                // View.VISIBLE (0) and uses the number as its text, e.g. arg 12 shows "12".
                if (arg == 0) {
                    View view2 = target2.badgeCounter;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        return;
                    }
                    // The Intrinsics call always throws, so throw null is never reached and only
                    // satisfies the compiler; the same holds below.
                    Intrinsics.throwUninitializedPropertyAccessException("badgeCounter");
                    throw null;
                }
                View view3 = target2.badgeCounter;
                if (view3 != null) {
                    view3.setVisibility(0);
                    View view4 = target2.badgeCounter;
                    if (view4 != null) {
                        ((TextView) view4).setText(String.valueOf(arg));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("badgeCounter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("badgeCounter");
                throw null;
            default:
                OtpSession otpSession = (OtpSession)target;
                SparseArray buffers = otpSession.buffers;
                // With no buffer stored under arg, the fresh empty builder comes back, so an
                // unknown key or an empty buffer ends the run with no effect.
                StringBuilder stringBuilder = (StringBuilder) buffers.get(arg, new StringBuilder());

                if (stringBuilder.length() > 0) {
                    String otp = stringBuilder.toString();
                    TaggedHolder taggedHolder = otpSession.holder;
                    taggedHolder.getClass();

                    Intent intent = new Intent();
                    intent.putExtra("otp", otp);
                    OtpActivity otpActivity = (OtpActivity) taggedHolder.value;
                    // -1 is Activity.RESULT_OK; the activity closes with the buffered text in the
                    // intent.
                    otpActivity.setResult(-1, intent);
                    otpActivity.finish();
                    // Deleting the buffer after delivery makes a second run for the same key a
                    // no-op.
                    buffers.delete(arg);
                }
                return;
        }
    }

    /**
     * Shortcut for a badge update: kind is fixed to 4 and i becomes the displayed count.
     */
    public DeferredAction(int i, BadgeCounterHolder badgeCounterHolder) {
        kind = 4;
        arg = i;
        target = badgeCounterHolder;
    }

}
