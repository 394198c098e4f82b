/*
 * Runs one of several unrelated tasks, chosen by the type given at construction, so that many call
 * sites can share one Runnable class. Type 0 resizes a card's support text, 1 shows or requeues a
 * snackbar, 2 passes a set to a member of the target, 3 waits for an NFC tag to go away, and 4
 * hands a queued connection to waiting callbacks. Any other type passes a context and a runnable
 * on. Each branch casts target and argument to its own types.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.nfc.tech.IsoDep;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import io.opentelemetry.context.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import snack.SnackQueue;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.type) {
            case 0: {
                // Counts the lines str would fill in supportText at the view's current width and
                // text size, so the view must already be laid out for getWidth to be meaningful.
                c9.h_2 holder = (c9.h_2) target;
                String str = (String) argument;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ResourceCardViewHolder) holder.e).supportText.getLayoutParams();
                float textSize = ((ResourceCardViewHolder) holder.e).supportText.getTextSize();
                TextView textView = ((ResourceCardViewHolder) holder.e).supportText;
                TextPaint paint = textView.getPaint();
                paint.setTextSize(textSize);
                int lineCount;
                // The Marshmallow-or-later path builds the layout through a helper call. Older
                // versions use the StaticLayout constructor with spacing multiplier 1 and no extra
                // spacing.
                if (VersionUtils.isMarshmallowOrLater()) {
                    int width = textView.getWidth();
                    Layout build = com.microsoft.identity.common.internal.platform.a_2.h(str, str.length(), paint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
                    lineCount = build.getLineCount();
                } else {
                    int width = textView.getWidth();
                    lineCount = new StaticLayout(str, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getLineCount();
                }
                // short texts need no "more" button and take the full width
                if (lineCount <= 2) {
                    ((ResourceCardViewHolder) holder.e).moreButton.setVisibility(8);
                    // -1 is MATCH_PARENT, and the 8 set above is View.GONE.
                    layoutParams.width = -1;
                } else if (((ResourceCardViewHolder) holder.e).moreButton.getVisibility() != 8) {
                    // Text of three or more lines with a visible more button gets the room left
                    // beside the button. For example, extraContent 600 px wide with 16 px end
                    // padding and a 120 px button gives 464 px. If the button is hidden, the width
                    // is left unchanged.
                    layoutParams.width = ((ResourceCardViewHolder) holder.e).extraContent.getWidth() - ((ResourceCardViewHolder) holder.e).extraContent.getPaddingEnd() - ((ResourceCardViewHolder) holder.e).moreButton.getWidth();
                }
                ((ResourceCardViewHolder) holder.e).supportText.setLayoutParams(layoutParams);
                return;
            }
            case 1: {
                // Only one snackbar shows at a time. The showing flag is set before show, so later
                // tasks see it and reschedule themselves every 100 ms until it clears.
                SnackQueue queue = (SnackQueue) target;
                com.google.android.material.snackbar.Snackbar snackbar = (com.google.android.material.snackbar.Snackbar) argument;
                ad.e_2.f(queue, "this$0");
                ad.e_2.f(snackbar, "$snack");
                View view = snackbar.getView();
                try {
                    if (!queue.showing) {
                        queue.showing = true;
                        SnackCallback listener = new SnackCallback(queue);
                        snackbar.addCallback(listener);
                        ql.b_2.a.b("Snack will show: %s view: %s", SnackQueue.describe(snackbar), view);
                        snackbar.show();
                        WhiteLabelApplication application = VersionUtils.getWhiteLabelApplication(view.getContext());
                        if (application != null && application.accessibilityHelper != null) {
                            // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, applied only when the
                            // application has an accessibility helper.
                            view.setImportantForAccessibility(1);
                        }
                    } else {
                        // another snack is showing, try again shortly
                        ((ScheduledExecutorService) queue.executor).schedule(new SwitchRunnable(1, queue, snackbar), 100L, TimeUnit.MILLISECONDS);
                    }
                    return;
                } catch (Exception ex) {
                    // A failure to show or to schedule is logged and the snackbar is dropped, not
                    // retried.
                    ql.b_2.a.d(ex, "Failed to execute or schedule snack");
                    return;
                }
            }
            case 2:
                ((mg.b_2) target).q.b((Set) argument);
                return;
            case 3: {
                // Blocks the running thread, polling every 250 ms, so this type belongs off the
                // main thread. An interruption or I/O error ends the wait early, the tag is closed
                // in every case, and onRemoved runs even when connecting failed.
                og.d_2 device = (og.d_2) target;
                Runnable onRemoved = (Runnable) argument;
                device.getClass();
                // wait until the NFC tag is no longer connected
                IsoDep isoDep = IsoDep.get(device.c);
                try {
                    isoDep.connect();
                    while (isoDep.isConnected()) {
                        Thread.sleep(250L);
                    }
                } catch (InterruptedException | IOException ex) {
                } finally {
                    try {
                        isoDep.close();
                    } catch (IOException ex) {
                    }
                }
                onRemoved.run();
                return;
            }
            case 4: {
                // If the connection cannot be obtained, only this callback hears of the
                // IOException, and this run serves no queued callbacks.
                pg.e_2 device = (pg.e_2) target;
                wg.a_2 callback = (wg.a_2) argument;
                device.getClass();
                ug.a_2 connection;
                try {
                    connection = (ug.a_2) device.e.e.b(ug.a_2.class);
                } catch (IOException ex) {
                    callback.invoke(wg.b_2.a(ex));
                    return;
                }
                try {
                    try {
                        // hand the open connection to each queued callback until the close marker arrives
                        while (true) {
                            wg.a_2 next;
                            try {
                                // take waits for the next queued item. An interrupt is printed and
                                // waiting resumes, so only an item identical to pg.f_2.r ends the
                                // loop.
                                next = (wg.a_2) device.d.take();
                                if (next == pg.f_2.r) {
                                    break;
                                }
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                                continue;
                            }
                            try {
                                next.invoke(new wg.b_2(connection, null));
                            } catch (Exception ex) {
                                // a failing callback does not stop the loop
                            }
                        }
                    } catch (Throwable th) {
                        // If the loop exits by an exception, close still runs and any failure of
                        // its own is attached as suppressed, as try-with-resources would do.
                        try {
                            ((qg.d_2) connection).close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    ((qg.d_2) connection).close();
                } catch (IOException ex) {
                    // An IOException from closing is reported to the original callback, not to the
                    // queued ones.
                    callback.invoke(wg.b_2.a(ex));
                }
                return;
            }
            default:
                io.opentelemetry.context.g_2.m((Context) target, (Runnable) argument);
                return;
        }
    }

    /**
     * type picks the branch in run; target and argument must match that branch's casts, or run
     * throws ClassCastException.
     */
    public SwitchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
