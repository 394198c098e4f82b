/*
 * A splash activity that registers itself with the application as its current activity, through a
 * weak reference. While resumed it adds its lifecycle listener to the application's holder. On
 * resume it marks itself ready when a configuration is already present and posts an empty message
 * to its handler, and it finishes as soon as it is paused.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import app.dispatch.UpdateTask;

import app.handler.ActivityHandler;

import java.lang.ref.WeakReference;

/**
 * Activity that contains the splash screen.
 */
public class SplashScreenActivity extends AppCompatActivity {

	public static final int STATE_INITIAL = 0;

	/** True if application is ready. */
	public volatile boolean ready = false;

	/** Activity handler. */
	public ActivityHandler handler;

	/** Lifecycle listener. */
	public final UpdateTask lifecycleListener = new UpdateTask(this, 1);
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see androidx.appcompat.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new ActivityHandler(this);
		WhiteLabelApplication application = (WhiteLabelApplication) getApplication();
		// A weak reference means the application's field does not keep a finished splash activity
		// in memory.
		application.activityHolder = new WeakReference<>(this);

		// The splash layout is set only above API level 30; on API 30 and below no content view is
		// set here.
		if(Build.VERSION.SDK_INT > 30) {
			setContentView(R.layout.act_splash);
		}
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public final void onPause() {
		super.onPause();
		WhiteLabelApplication application = (WhiteLabelApplication) getApplication();
		// The listener is removed before finishing, so it stays registered only between onResume
		// and onPause.
		application.holder.removeListener(lifecycleListener);
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public final void onResume() {
		super.onResume();
		WhiteLabelApplication application = (WhiteLabelApplication) getApplication();
		application.holder.addListener(lifecycleListener);
		
		if (((WhiteLabelApplication) getApplication()).holder.hasConfiguration()) {
			// ready is only ever set to true here, and it is volatile so other threads see the
			// change.
			ready = true;
		}

		Message msg = Message.obtain();
		// Message.obtain() gives a message whose what field is 0, and the handler receives it
		// after onResume returns.
		handler.sendMessage(msg);
	}
}
