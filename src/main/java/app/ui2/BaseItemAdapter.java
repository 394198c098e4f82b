/*
 * Base RecyclerView adapter for detail-screen lists. It keeps a weak link to the owning fragment,
 * plus the application and its holder, and takes its row count from the listeners list. Subclasses
 * supply reload(). When a SimpleViewHolder row is attached while the fragment is visible, the
 * adapter asks the host activity's handler to raise the screen brightness.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedHolder;
import app.push.ui.SimpleViewHolder;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import logging.Log2;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {
    
    /**
     * Weak, so the adapter does not keep a destroyed fragment alive; attach handling skips
     * silently once it is cleared.
     */
    public final WeakReference<BaseDetailFragment> fragmentRef;
    public final WhiteLabelApplication application;

    /**
     * Copy-on-write lets other threads change the list while its size is read; an empty list gives
     * zero rows.
     */
    public final CopyOnWriteArrayList listeners;
    public final TaggedHolder tracker;

    public BaseItemAdapter(final BaseDetailFragment fragment)
    {
        super();
        this.listeners = new CopyOnWriteArrayList();
        this.fragmentRef = new WeakReference<BaseDetailFragment>(fragment);
        this.application = fragment.getWhiteLabelApplication();
        fragment.getResources();
        this.tracker =application.holder;
    }

    public abstract void reload() ;

    @Override
    public final void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        try {
            // isAssignableFrom also matches subclasses of SimpleViewHolder.
            final boolean simpleHolder = SimpleViewHolder.class.isAssignableFrom(holder.getClass());
            if (simpleHolder) {
                final BaseDetailFragment fragment = this.fragmentRef.get();
                if(fragment != null){
                    final WhiteLabelMainActivity activity = (WhiteLabelMainActivity)fragment.hostActivity;
                    if(activity != null && fragment.getUserVisibleHint()){
                        // Asks the main activity to switch the screen to full brightness
                        activity.uiHandler.sendEmptyMessageDelayed(1, 0L);
                    }
                }
            }
        } catch (final Exception e) {
            // Any failure is only logged, so a brightness request can never break attaching a row.
            Log2.logger.warning("Was not able to set screen brightness to full");
        }
    }

    @Override
    public final int getItemCount() {
        return this.listeners.size();
    }
}
