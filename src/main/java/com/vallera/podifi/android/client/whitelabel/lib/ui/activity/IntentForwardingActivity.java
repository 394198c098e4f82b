package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Forwards intent to WhiteLabelMainActivity.
 */
public class IntentForwardingActivity extends AppCompatActivity {
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see androidx.appcompat.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		// The NEW_TASK plus CLEAR_TASK flags make the main activity start in a fresh task,
		// replacing whatever activities that task held.
		super.onCreate(savedInstanceState);
		Intent forwardingIntent = getIntent();
		if (forwardingIntent != null) {
			forwardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// hand the intent over to the main activity
			forwardingIntent.setClass(this, WhiteLabelMainActivity.class);
			startActivity(forwardingIntent);
		}
		// Finishes in every case, even with a null intent, so this activity never stays on screen
		// or in the back stack.
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	public final void onNewIntent(final Intent intent) {
		// A repeat launch is forwarded the same way and also finishes this activity.
		super.onNewIntent(intent);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// hand the intent over to the main activity
			intent.setClass(this, WhiteLabelMainActivity.class);
			startActivity(intent);
		}
		finish();
	}
}
