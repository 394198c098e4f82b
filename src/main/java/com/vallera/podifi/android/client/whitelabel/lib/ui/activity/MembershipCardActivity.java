/*
 * Shows the signed-in consumer's membership card. onCreate sizes the card to fit the screen at a
 * fixed aspect ratio, draws the membership number as a Code 128 or QR barcode, fills the name and
 * number blurbs, and offers a save-to-wallet button when passbook support is configured. The
 * activity closes itself when the device turns to portrait. onResume switches orientation sensing
 * on and onPause locks it, unless a stored preference says otherwise. A shared ActivityHandler
 * gets message 1 on create and resume and message 2 on pause.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.p0_2;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedTextView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AddToWalletClickListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerNames;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

import androidx.core.content.ContextCompat;

import app.handler.ActivityHandler;

import app.helpers.ThemeResolver;

import app.logging.Log2;

/**
 * Activity to show the membership card.
 */
public class MembershipCardActivity extends AppCompatActivity {

	/** Activity handler. */
	public final ActivityHandler handler = new ActivityHandler(this);
	/**
	 * The back-press callback is added at the end of onCreate with this activity as its lifecycle
	 * owner, so the dispatcher removes it when the activity is destroyed.
	 */
	public p0_2 backCallback;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.
	 * Configuration)
	 */
	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Turning to portrait closes the card screen; other configuration changes keep it open.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			finish();
		}
	}

	/* (non-Javadoc)
	 * @see androidx.appcompat.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Message 1 is posted with zero delay, so the handler processes it only after onCreate has
		// returned.
		this.handler.sendEmptyMessageDelayed(1, 0);
		setContentView(R.layout.act_membership_card);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		// The large margin counted once for each side, in pixels.
		double margin = (double) getResources().getDimension(
				R.dimen.margin_large) * 2;
		double imageHeight = height - margin;
		double imageWidth = imageHeight * 1.585f;
		// 1.585 is the width-to-height ratio of the card. For example, on a 2280 x 1080 screen
		// with a margin of 64, the height is 1016 and the width about 1610, which fits. If the
		// screen were only 1500 wide, the width would become 1436 and the height 1436 / 1.585,
		// about 906.
		if (imageWidth + margin > width) {
			imageWidth = width - margin;
			imageHeight = (imageWidth / 1.585f);
		}

		View card = findViewById(R.id.membership_card);
		android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) card
				.getLayoutParams();
		lp.width = (int) imageWidth;
		lp.height = (int) imageHeight;
		card.setLayoutParams(lp);

		// The sticky area is half the card height minus a small margin, and the card width minus a
		// small margin on each side.
		double stickyHeight = imageHeight / 2
				- getResources().getDimension(R.dimen.margin_small);
		double stickyWidth = imageWidth - 2
				* getResources().getDimension(R.dimen.margin_small);
		View sticky = findViewById(R.id.membership_sticky);
		lp = (android.widget.FrameLayout.LayoutParams) sticky.getLayoutParams();
		lp.width = (int) stickyWidth;
		lp.height = (int) stickyHeight;
		sticky.setLayoutParams(lp);

		WhiteLabelApplication app = ((WhiteLabelApplication) getApplication());
		Consumer consumer = null;
		String membershipNo = null;
		if (app != null) {
			consumer = app.currentConsumer();
			if (consumer != null) {
				membershipNo = (String) consumer.getAttributes().get("membershipNo");
				if (membershipNo == null) {
					// The number the server gave the consumer (an own number typed at registration wins).
					membershipNo = consumer.getMembershipNumber();
				}
			}
		}

		// Create the barcode
		int width2 = (int) (stickyWidth / 2 - getResources().getDimension(
				R.dimen.margin_small));
		// Both dimensions are measured in pixels from the sticky area. Because densityDpi / 160 is
		// integer division, a 420 dpi screen scales the 20 by 2, which gives 40 px.
		int height2 = (int) (stickyHeight - 3.0
				* getResources().getDimension(R.dimen.margin_small) - 20.0F
				* (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
		ImageView barcodeImageView = findViewById(R.id.barcode);
		try {
			String barcodeType = ((WhiteLabelApplication) getApplication()).appConfiguration().configuration
					.getString("barcode", null);
			Bitmap barcode;
			if (membershipNo != null) {
				// Only the exact string QR selects a QR code; a missing or any other value gives
				// Code 128.
				if (barcodeType == null || !"QR".equals(barcodeType)) {
					barcode = WhiteLabelViewUtils.encodeBarcodeBitmap(
							membershipNo, com.google.zxing.BarcodeFormat.CODE_128, width2, height2);
				} else {
					barcode = WhiteLabelViewUtils.encodeBarcodeBitmap(
							membershipNo, com.google.zxing.BarcodeFormat.QR_CODE, width2, height2);
				}
			} else {
				// With no membership number, the image view is cleared.
				barcode = null;
			}
			barcodeImageView.setImageBitmap(barcode);
		} catch (com.google.zxing.WriterException ex) {
			String message = "Error creating membership card barcode " + ex;
			// An encoding failure is only logged; the text, blurbs and button below are still set
			// up.
			Log2.logger.error(message);
		}

		// Fill texts
		TextView barcodeText = findViewById(R.id.barcode_text);
		// A null number leaves this text view empty.
		barcodeText.setText(membershipNo);

		String name = consumer != null ? ConsumerNames
				.displayName(consumer) : null;
		ThemedTextView blurbName = findViewById(R.id.blurb_name);
		// The header is upper-cased, and a missing name becomes an empty string so the blurb still
		// shows its header.
		SpannableString nameStr = buildBlurb(ThemeResolver.from(this).getString(R.string.EE_SETTINGS_MEMBERSHIP_NAME).toUpperCase(),
				name != null ? name : "");
		blurbName.setText(nameStr);

		ThemedTextView blurbNumber = findViewById(R.id.blurb_number);
		SpannableString numberStr = buildBlurb(ThemeResolver.from(this).getString(R.string.EE_SETTINGS_MEMBERSHIP_NUMBER).toUpperCase(),
				membershipNo != null ? membershipNo : "");
		blurbNumber.setText(numberStr);

		ImageView save = findViewById(R.id.btn_save_to_pay);
		boolean isPasbook = consumer != null && ((WhiteLabelApplication) getApplication())
				.appConfiguration().configuration.getBoolean("passbookEnabled", false);
		boolean isSaveToPayFeatureAllowed = isPasbook && ((WhiteLabelApplication) getApplication()).appPreferences.context.getResources()
				.getBoolean(R.bool.save_to_pay_feature_allowed);
		// Each flag depends on the one before it, so consumer is non-null whenever getPassbookUrl
		// is called. The button appears only when passbook is enabled in the configuration, the
		// save-to-pay resource is true and the URL is not blank.
		boolean passbookUrlNotBlank = isSaveToPayFeatureAllowed && !LibUtils.isBlank(consumer.getPassbookUrl());
		if (isPasbook && isSaveToPayFeatureAllowed && passbookUrlNotBlank) {
			save.setVisibility(View.VISIBLE);
			String passbookUrl = consumer.getPassbookUrl();
			save.setOnClickListener(new AddToWalletClickListener(
					this, passbookUrl));
		} else {
			save.setVisibility(View.GONE);
		}

		ProgressBar progress = findViewById(R.id.act_progress_spinner);
		// The spinner is optional in the layout; when present it is tinted with the theme's button
		// colour.
		if (progress != null) {
			progress.getIndeterminateDrawable().setColorFilter(
					ThemeResolver.from(getBaseContext()).getColor(ThemeColor.button),
					PorterDuff.Mode.SRC_IN);
		}
		backCallback = new p0_2(this, true, 1);
		getOnBackPressedDispatcher().addCallback(this, backCallback);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public final void onPause() {
		super.onPause();
		// Unless the preference is set, orientation is fixed to NOSENSOR on pause and returned to
		// SENSOR on resume.
		if (!((WhiteLabelApplication) getApplication()).appPreferences.preferences
				.getBoolean(AppPreferences.membershipCardNotFromOrientationChange, false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		// Any still-queued message 1 is dropped before message 2 is posted, so it cannot be
		// handled after the pause message.
		this.handler.removeMessages(1);
		this.handler.sendEmptyMessage(2);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if (!((WhiteLabelApplication) getApplication()).appPreferences.preferences
				.getBoolean(AppPreferences.membershipCardNotFromOrientationChange, false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		WhiteLabelViewUtils
				.runWhenWindowReady(this);
		this.handler.sendEmptyMessageDelayed(1, 0);
	}
	
	/**
	 * Build the blurb string.
	 * 
	 * @param header - header
	 * @param value - value
	 * @return SpannableString - blurb
	 */
	public final SpannableString buildBlurb(final String header, final String value) {
		// Header and value are joined by a newline. The header is coloured black and the value
		// dark grey, and the newline at index header.length() is left unstyled. For header NAME
		// the spans cover 0 to 4 and then 5 to the end.
		String s = header + "\n" + value;
		SpannableString str = new SpannableString(s);
		str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black)), 0, header
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.darker_gray)), header
				.length() + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}
}
