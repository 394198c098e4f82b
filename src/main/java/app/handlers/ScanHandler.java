package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui2.HeroImageAdapter;
import app.ui2.HeroImagesFragment;

/**
 * Main-thread handler of the hero grid. Message 0 (the hero images or the layout style changed)
 * redraws every tile; message 1 (the home screen border changed) replaces the border decoration
 * and redraws. Nothing happens once the fragment's view is gone.
 */
public final class ScanHandler extends Handler {
    public final HeroImageAdapter adapter;
    public final HeroImagesFragment fragment;

    public ScanHandler(HeroImageAdapter adapter, HeroImagesFragment fragment) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.recyclerView == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                adapter.notifyDataSetChanged();
                break;
            case 1:
                fragment.updateItemDecoration();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
