/*
 * Runs one small deferred UI action on a single target, with the action chosen by kind, so one
 * Runnable class can be posted for many different tasks. The constructor fixes both the target and
 * the kind. run() casts the target to the type its kind expects, so a mismatched pair throws
 * ClassCastException when it runs, not when it is built. Kinds 0 to 9 each have their own case,
 * and every other value performs the target as a WorkItem. No state is kept between runs except
 * what the target itself holds, such as the page saver's flags or the checker's retry runnable.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WelcomeImageAdapter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ViewPagerStateSaver;
import com.urbanairship.permission.PermissionsActivity;

import checks.CheckException;
import checks.Checker;
import logging.Log2;
import logging.Logger;
import work.WorkItem;

import java.util.List;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the case in run(); any value outside 0 to 9, including negatives, falls to the
     * WorkItem default.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind){
            case 0:{
                ((BaseDetailFragment)this.target).mainContent.scrollTo(0, 0);
                return;
            }
            case 1:{
                ((BaseItemAdapter)this.target).notifyDataSetChanged();
                return;
            }
            case 2:{
                final NoticeDialogFragment fragment = (NoticeDialogFragment) this.target;
                if(fragment.dialogContainer != null){
                    // The height is read here because the container has only been measured once
                    // this runs after layout.
                    fragment.parentHeight = fragment.dialogContainer.getHeight();
                    final int margin = fragment.parentHeight/4;
                    // The dialog starts a quarter of its own height below the outer container and
                    // slides up to sit that far above the bottom. For example, outer 1000 and
                    // dialog 400 give margin 100, a start y of 1100 and an end y of 1000 - 400 -
                    // 100 = 500, over 300 ms.
                    fragment.dialogContainer.setY(fragment.outerContainerHeight + margin);
                    final int desirableY = fragment.outerContainerHeight - fragment.parentHeight - margin;
                    fragment.dialogContainer.animate().y(desirableY).setDuration(300L).setInterpolator(
                            new DecelerateInterpolator(1.0f)).setListener(new androidx.appcompat.widget.d_2(fragment, 13));
                }
                return;
            }
            case 3:{
                final ListDialogFragment fragment = (ListDialogFragment)this.target;
                final kotlin.reflect.KProperty[] properties = ListDialogFragment.PROPERTIES;
                // Dismisses even if the fragment state was already saved, where a plain dismiss
                // would throw.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 4:{
                final SiteDetailFragment fragment = (SiteDetailFragment)this.target;
                final String siteKey = SiteDetailFragment.KEY_SITE;
                final Logger logger = Log2.logger;
                logger.debug("View is laid out!!!");
                try {
                    logger.debug("Recyclerview views: %s", fragment.recyclerView.getChildCount());
                    // The first child is the description row; its measured height is passed to the
                    // presenter only when it exists, and any failure is logged rather than thrown
                    // out of the posted task.
                    final View view = fragment.recyclerView.getChildAt(0);
                    if (view != null) {
                        final int descriptionHeight = view.getHeight();
                        fragment.getMainPresenter().onSiteDetailDescriptionHeightObtained(descriptionHeight);
                    } else {
                        logger.debug("not communicating height as view is null!");
                    }
                } catch (final Exception e) {
                    Log2.logger.error(e, "Exception when communicating description height");
                }
                return;
            }
            case 5:{
                ((BottomSheetBehavior) this.target).setState(4);
                return;
            }
            case 6:{
                ((FragmentActivity)this.target).getSupportFragmentManager().popBackStackImmediate();
                return;
            }
            case 7:{
                final ViewPagerStateSaver saver = (ViewPagerStateSaver) this.target;
                final WelcomeImageAdapter adapter = (WelcomeImageAdapter) saver.adapterRef.get();
                // Stops when the adapter was collected or has no pages.
                if (adapter != null && adapter.getItemCount() != 0) {
                    final int position;
                    final int itemCount = adapter.getItemCount();
                    final int currentItem = saver.pager.getCurrentItem();
                    // With 3 pages, page 2 goes back to 0 and page 0 goes to 1.
                    final int numItemCount = itemCount - 1;
                    // Advance to the next page, wrapping around after the last one
                    if(currentItem != numItemCount) {
                        position = currentItem + 1;
                    } else {
                        position = 0;
                    }
                    saver.pager.setCurrentItem(position, true);
                    // Unless a page change is pending, the saver registers itself as a page
                    // callback at most once, with the check and set done under its lock, and
                    // schedules its restore task 5 seconds later.
                    if(!saver.pageChangePending) {
                        synchronized (saver) {
                            if (!saver.pageSelected) {
                                saver.pager.registerOnPageChangeCallback(saver);
                                saver.pageSelected = true;
                            }
                        }
                        saver.handler.postDelayed(saver.restoreRunnable, 5000L);
                    }
                }
                return;
            }
            case 8:{
                final Checker checker = (Checker)this.target;
                final Checker instance = Checker.INSTANCE;
                try {
                    checker.check();
                } catch (final CheckException e) {
                    // Retry a second later
                    final Handler handler = new Handler(Looper.getMainLooper());
                    final ActionRunnable runnable = checker.retryRunnable;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000L);
                }
                return;
            }
            case 9:{
                final androidx.core.util.Consumer action = (androidx.core.util.Consumer)this.target;
                final int permissionsValue = PermissionsActivity.p;
                // Reports a result built from the GRANTED constant to the waiting consumer.
                action.accept(new hg.b_2(hg.c_2.GRANTED, false));
                return;
            }
            default:{
                ((WorkItem)this.target).perform();
                return;
            }
        }
    }

    /**
     * Target comes first and kind second; the target must be of the type that kind casts to.
     */
    public ActionRunnable(final Object target, final int kind)
    {
        super();
        this.kind = kind;
        this.target = target;
    }
}
