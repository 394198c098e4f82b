/*
 * Several roles share this one class, and each method casts the untyped target to what it needs.
 * In onConfirm, kind 0 treats the target as the main activity and opens this app's system settings
 * page; other kinds run it as a Runnable. Methods e, f and g measure a child view inside a
 * RecyclerView.LayoutManager: kind 0 works horizontally and other kinds vertically. The int-only
 * constructor builds its own target from this, except for kind 2. Methods c, d and i return
 * defaults.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

// Behaviour is chosen by kind: 0 selects the first variant, any other value the second.
public class TypedDelegate
        implements ConfirmListener {

    /**
     * The kind is fixed at construction and decides every switch below.
     */
    public final int kind;

    /**
     * The target is cast anew in each method, so a target that does not fit the kind and method
     * throws ClassCastException.
     */
    public Object target;

    public TypedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // open the system settings page of this app
                Intent intent =
                        new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Kind 0 requires the target to be a WhiteLabelMainActivity.
                Context context = (WhiteLabelMainActivity) target;
                // A "package:" URI with this app's own package name points the settings page at
                // this app.
                intent.setData(
                        Uri.parse(
                                "package:"
                                        + context.getPackageName()));
                context
                        .startActivity(intent);
                break;
            default:
                // Exceptions from the Runnable are logged and not rethrown, so the confirm action
                // never propagates them.
                try {
                    ((Runnable) target).run();
                } catch (Exception e) {
                    Object[] extra = new Object[0];
                    ql.b_2.a.d(e, "Exception when calling on right button clicked", extra);
                }
                break;
        }
    }

    /**
     * Gives the far edge of a child, counting its decoration and margin. For example, kind 0 with
     * right 300, right decoration 4 and margin 8 gives 312.
     */
    public int e(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RecyclerView.LayoutParams p1 =
                        (RecyclerView.LayoutParams)
                                view.getLayoutParams();

                ((RecyclerView.LayoutManager)
                        target)
                        .getClass();
                return view.getRight()
                        + ((RecyclerView.LayoutManager) target).getRightDecorationWidth(view)
                        + p1.rightMargin;
            default:
                p1 =
                        (RecyclerView.LayoutParams)
                                view.getLayoutParams();

                ((RecyclerView.LayoutManager)
                        target)
                        .getClass();
                return view.getBottom()
                        + ((RecyclerView.LayoutManager) target).getBottomDecorationHeight(view)
                        + p1.bottomMargin;
        }
    }

    /**
     * Gives the near edge of a child, less its decoration and margin. For example, kind 0 with
     * left 20, left decoration 4 and margin 8 gives 8.
     */
    public int f(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RecyclerView.LayoutParams p1 =
                        (RecyclerView.LayoutParams)
                                view.getLayoutParams();

                ((RecyclerView.LayoutManager)
                        target)
                        .getClass();
                return view.getLeft()
                        - ((RecyclerView.LayoutManager) target).getLeftDecorationWidth(view)
                        - p1.leftMargin;
            default:
                p1 =
                        (RecyclerView.LayoutParams)
                                view.getLayoutParams();

                ((RecyclerView.LayoutManager)
                        target)
                        .getClass();
                return view.getTop()
                        - ((RecyclerView.LayoutManager) target).getTopDecorationHeight(view)
                        - p1.topMargin;
        }
    }

    /**
     * Kind 0 returns the width minus the right padding, other kinds the height minus the bottom padding. Target must be a RecyclerView.LayoutManager.
     */
    public int g() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RecyclerView.LayoutManager layoutManager =
                        (RecyclerView.LayoutManager)
                                target;
                return layoutManager
                        .getWidth()
                        - layoutManager.getPaddingRight();
            default:
                layoutManager =
                        (RecyclerView.LayoutManager)
                                target;
                return layoutManager
                        .getHeight()
                        - layoutManager.getPaddingBottom();
        }
    }

    /**
     * Both branches return the target, so the result does not depend on kind.
     */
    public Object h() {
        switch (kind) {
            case 0:
                return target;
            default:
                return target;
        }
    }

    public TypedDelegate(int kind) {
        this.kind = kind;
        // Kind 2 leaves target null, so h returns null for it.
        if (kind != 2) {
            // The object built depends on the API level: one class from API 26 up, another below.
            if (Build.VERSION.SDK_INT >= 26) {
                this.target = new p0.l_2(this);
            } else {
                this.target = new p0.k_2(this);
            }
        }
    }

    /**
     * Cancelling needs no action for any kind.
     */
    @Override
    public void onCancel() {
    }

    /**
     * c and d return null and i returns false, so these calls report nothing available or handled.
     */
    public p0.i_2 c(int itemIndex) {
        return null;
    }

    public p0.i_2 d(int itemIndex) {
        return null;
    }

    public boolean i(int itemIndex, int action, Bundle args) {
        return false;
    }
}
