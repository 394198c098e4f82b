/*
 * Static helpers that wire SDK data and theme values into Android views, dialogs and the window.
 * The one piece of shared state is snackExecutor: showSnackMessage styles each snack and queues it
 * there rather than showing it directly. Work that must touch views from any thread goes through
 * runOnMainThread, which runWhenWindowReady, showToast and the barcode banner all use. The two
 * membership binders share startBackgroundColorAnimation, and bindBarcodeView builds its image
 * with encodeBarcodeBitmap and its footer with spaceForReadability. dpToPx is the conversion
 * ScreenPadding and ValueHolder use for configured sizes, and tintDialogButton styles the dialog
 * built by showVerificationDialog.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedHolder;
import beacon.DwellReportToken;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.IntentForwardingActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.AspectRatioPointedImageView;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.BannerView;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.OfferAvailability;
import com.vallera.podifi.android.sdk.model.OpeningHour;
import countries.CountryList;
import countries.CountrySource;
import app.push.ui.LoyaltyPointsDrawer;
import app.push.ui.PathOverlay;
import app.push.ui.TextOnImageDrawable;
import app.ui2.BaseFragment;
import app.ui2.HeroImagesFragment;
import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import logging.Log2;
import logging.Logger;
import loyalty.LoyaltyStyle;
import app.navigation.ScreenView;
import snack.SnackQueue;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * UI helpers for alerts, snack messages, barcodes, membership views and full-screen mode.
 */

public abstract class WhiteLabelViewUtils {

    /**
     * The single queue that every showSnackMessage call schedules onto, so snacks raised from
     * anywhere in the app share one executor and one showing flag, which SnackCallback clears when
     * a snack is dismissed.
     */
    public static final SnackQueue snackExecutor;

    static {
        // Built once when the class is loaded, so the queue exists before any helper can schedule
        // onto it.
        snackExecutor = new SnackQueue(7);
    }

    /**
     * Does nothing for a null activity. Otherwise the runnable is wrapped in a TypedDelegate of
     * kind 1 and passed to the navigator's async dialog with the title and text, then the NO
     * label, then the YES label, in that order; every string is resolved through ThemeResolver for
     * this activity.
     */
    public static void showProfileChangesAlert(final WhiteLabelMainActivity activity, final Runnable tag) {
        if (activity != null) {
            TypedDelegate typedDelegate = new TypedDelegate(tag, 1);
            activity.navigator.showDialogAsync(
                    typedDelegate,
                    ThemeResolver.from(activity).getString(R.string.EE_PROFILE_CHANGES_ALERT_TITLE),
                    ThemeResolver.from(activity).getString(R.string.EE_PROFILE_CHANGES_ALERT_TEXT),
                    ThemeResolver.from(activity).getString(R.string.EE_PROFILE_CHANGES_ALERT_CONFIRMATION_NO),
                    ThemeResolver.from(activity).getString(R.string.EE_PROFILE_CHANGES_ALERT_CONFIRMATION_YES),
                    false, "");
        }
    }


    /**
     * The touch view is hidden when the image needs no verification, or when the signed-in
     * consumer has already verified by the method the image asks for. Example: an SMS image with a
     * consumer whose smsVerified is true gets GONE. The same image with no consumer, or an
     * unverified one, gets a HeroImageTouchListener instead.
     */
    public static void applyHeroVerificationVisibility(HeroImagesFragment fragment, HeroImage image, View touchView) {
        final Consumer user = fragment.getWhiteLabelApplication().currentConsumer();

        if (image.getVerificationMethod() == HeroImage.HeroVerificationMethod.NONE ||
                (image.getVerificationMethod() == HeroImage.HeroVerificationMethod.SMS && user != null && user.getSmsVerified()) ||
                (image.getVerificationMethod() == HeroImage.HeroVerificationMethod.EMAIL && user != null && user.getEmailVerified())) {

            touchView.setVisibility(View.GONE);

        } else {

            final HeroImageTouchListener listener;

            listener = new HeroImageTouchListener(fragment, image);
            touchView.setOnTouchListener(listener);
        }
    }

    /**
     * Builds a Material snack, colours its background, text and action from resources, and then
     * hands it to snackExecutor rather than showing it here. A null view or blank message is only
     * logged, and any failure while building, styling or scheduling is logged with the message. In
     * each of those cases the snack never reaches the queue.
     */
    public static void showSnackMessage(final String message,
                                        final View view,
                                        final int duration,
                                        final String action,
                                        final View.OnClickListener actionListener) {


        // Guard first, so no Snackbar is made for an empty message or a missing anchor view; the
        // caller gets no error, only a warning in the log.
        if (view == null || LibUtils.isBlank(message)) {
            final String logMsg = "Tried to show empty snack (or use an empty view), not showing!";
            Log2.logger.warn(logMsg);
            return;
        }

        com.google.android.material.snackbar.Snackbar snackbar;
        try {
            // A failure in make is logged with the message, and the method returns before any
            // styling is attempted.
            snackbar = com.google.android.material.snackbar.Snackbar.make(view, message, duration);
        } catch (Exception e) {
            final String logMessage = "Failed to show a snack message, %s";
            Object[] logVariables = new Object[]{message};
            Log2.logger.error(e, logMessage, logVariables);
            return;
        }


        // The snack's root layout, whose first child is cast to SnackbarContentLayout further down
        // to reach the action button.
        com.google.android.material.snackbar.Snackbar.SnackbarLayout snackView = (com.google.android.material.snackbar.Snackbar.SnackbarLayout) snackbar.getView();
        try {

            int bgColorId = R.color.snackbar_background;
            snackView.setBackgroundColor(snackView.getResources().getColor(bgColorId));

            TextView text = snackView.findViewById(R.id.snackbar_text);

            int textColorId = R.color.snackbar_textcolor;

            // The text colour is read once from the anchor view's resources and used again below
            // for the action button, so message and action always match.
            int color = view.getResources().getColor(textColorId);
            if (text != null) {
                text.setTextColor(color);
            } else {
                String snackTxtViewIsNull = "Snackbar text view is null!";
                Object[] snackTxtViewIsNullvars = new Object[0];
                Log2.logger.info(snackTxtViewIsNull, snackTxtViewIsNullvars);
            }

            // The action button is taken before setAction so that it can be hidden and stripped of
            // its click listener when no action text is given.
            Button actionTv = ((SnackbarContentLayout) snackView.getChildAt(0)).getActionView();

            // With action text, setAction attaches actionListener. With null or empty action text,
            // the button is hidden, its listener removed and the snack's action cleared, so no
            // empty button is left tappable.
            if (!TextUtils.isEmpty(action)) {
                snackbar.setAction(action, actionListener);
            } else {
                actionTv.setVisibility(View.GONE);
                actionTv.setOnClickListener(null);
                snackbar.setAction(null, null);
            }
            // The action button is fetched again after setAction and given the message text
            // colour, whichever branch ran above.
            Button actionView = ((SnackbarContentLayout) snackView.getChildAt(0)).getActionView();
            actionView.setTextColor(color);

            // Show the snack through the shared queue
            SnackQueue queue = snackExecutor;
            // The snack is described in the debug log and then scheduled as a QueuedTask of kind 1
            // on the queue's executor with zero delay. The cast means that executor must be a
            // ScheduledExecutorService.
            Log2.logger.debug("Snack executing: %s", SnackQueue.describe(snackbar));
            ((ScheduledExecutorService) queue.executor).schedule(new QueuedTask(1, queue, snackbar), 0L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Reached if styling or scheduling throws, for example if the first child is not a
            // SnackbarContentLayout; the snack is then never queued.
            final String logMessage = "Failed to show a snack message, %s";
            Object[] logVariables = new Object[]{message};
            Log2.logger.error(e, logMessage, logVariables);
        }
    }


    /**
     * Inserts a space before every group, choosing the group size from the total length: 4 if the
     * length divides by 4, else 5, else 3, else no spaces at all. Because a space also goes before
     * index 0, the result starts with one. Examples: "12345678" (8) becomes " 1234 5678",
     * "1234567890" (10) becomes " 12345 67890", and a 7-character string comes back unchanged.
     */
    public static String spaceForReadability(final String str) {
        String result = null;

        // A null input stays null and is still logged below; an empty string skips the loop and
        // returns "".
        if (str != null) {

            int l = str.length();
            StringBuilder sb = new StringBuilder();
            char[] ch = str.toCharArray();

            for (int i = 0; i < ch.length; i++) {

                // The checks run in this order, so a length of 12 is grouped in 4s, never 3s, and
                // 20 in 4s, never 5s.
                if (l % 4 == 0) {
                    if (i % 4 == 0) {
                        sb.append(" ");
                    }
                } else if (l % 5 == 0) {
                    if (i % 5 == 0) {
                        sb.append(" ");
                    }
                } else if (l % 3 == 0) {
                    if (i % 3 == 0) {
                        sb.append(" ");
                    }
                }
                sb.append(ch[i]);
            }
            result = (new StringBuilder()).append(sb.toString()).toString();
        }

        // Every call logs the input and output at info level, including barcode values passed in
        // by bindBarcodeView.
        String logStr = "Processing string for readability, old:"+str+" new:"+result;
        Object[] vars = new Object[0];
        Log2.logger.info(logStr, vars);
        return result;
    }


    /**
     * Builds an ARGB animator that pulses between the theme's background and primary colours and
     * starts it before returning. It repeats without end in reverse mode, so it runs until the
     * caller cancels the returned animator. The update listener decides which view property the
     * colour drives.
     */
    public static ValueAnimator startBackgroundColorAnimation(Context context, ValueAnimator.AnimatorUpdateListener animator) {
        ValueAnimator colorAnimation = null;
        new WeakReference<>(context);


        androidx.lifecycle.q0_2 provider = new androidx.lifecycle.q0_2(context, 7);
        Object lazyHolder = kotlin.LazyKt.lazy(provider);
        ThemeColor themeColor = ThemeColor.background;
        // The resolver comes from a Kotlin lazy, so it is built on this first getValue call and
        // the same instance resolves the primary colour below.
        int fromColor = ((ThemeColorResolver)((kotlin.Lazy)lazyHolder).getValue()).getColor(themeColor);

        themeColor = ThemeColor.primary;
        int toColor = ((ThemeColorResolver)((kotlin.Lazy)lazyHolder).getValue()).getColor(themeColor);

        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        // 1500 ms per direction; with REVERSE one full background to primary to background cycle
        // takes 3000 ms.
        colorAnimation.setDuration(1500);
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.addUpdateListener(animator);
        colorAnimation.start();

        return colorAnimation;
    }

    /**
     * Acts only when the activity and its window both exist; the task then runs at once on the
     * main thread or is posted there from any other thread.
     */
    public static void runWhenWindowReady(Activity act) {
        if (act != null && act.getWindow() != null){
            Runnable task = new c0.a_2(act, 1);
            runOnMainThread(task);
        }
    }

    /**
     * Returns the display width in pixels divided by fraction, so fraction 2 on a 1080 px wide
     * display gives 540.0, and 0.5 gives 2160.0. A fraction of 0 or less returns 0.0 instead of
     * dividing by it.
     */
    public static double getScreenWidthFraction(double fraction, Display display) {
        double width = 0.0;

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        if (fraction > 0) {
            width = metrics.widthPixels / fraction;
        }

        return width;
    }


    /**
     * Runs only for a signed-in consumer flagged rateApp, and only with an activity present. The
     * Play review flow is requested with the activity's application context, or the activity
     * itself if that is null. Right after starting that request, the consumer is rebuilt with
     * rateApp false and sent through the SDK, without waiting for the review flow to finish.
     */
    public static void requestAppRating(WhiteLabelMainActivity activity, WhiteLabelApplication context) {
        if (context != null && context.currentConsumer() != null && context.currentConsumer().isRateApp() && activity != null) {
            final Context ctx;
            Context appCtx = null;
            com.google.android.play.core.review.ReviewManager manager = null;
            Consumer asyncConsumer;
            try {
                ctx = activity.getApplicationContext();
                if (ctx == null) {
                    appCtx = activity;
                }
                else {
                    appCtx = ctx;
                }

                manager = com.google.android.play.core.review.ReviewManagerFactory.create(appCtx);
                manager.requestReviewFlow().addOnCompleteListener(new x4.d_2(14, manager, activity));
                asyncConsumer = new Consumer.Builder(context.currentConsumer()).setRateApp(false).build();
                context.sdk.updateConsumer(new DwellReportToken(1), asyncConsumer);
            } catch (Resources.NotFoundException e) {
                String logMessage = "App name not found";
                Object[] logVariables = new Object[0];
                Log2.logger.error(e, logMessage, logVariables);
            }
        }
    }

    /**
     * Shows a dialog for the consumer to confirm an email address (forEmail) or phone number
     * before verification. With no consumer in the SDK, the login hero page is shown instead. The
     * positive button hands the entered value, the mode, the consumer, SDK, listener and SIM
     * country code to VerificationDialogListener. The dialog must already be shown before its
     * button, window background and tint can be set, which is why those steps follow
     * builder.show().
     */
    public static void showVerificationDialog(final boolean forEmail,
                                              final ScreenView screen,
                                              final WhiteLabelApplication whiteLabelApp,
                                              final BaseFragment fragment,
                                              final PodifiSdk sdk,
                                              final MessageListener listener) {
        AlertDialog dialog;
        AlertDialog.Builder builder;

        final String title;
        final String message;
        String hint;
        String messageHintText;

        final Consumer user = sdk.getConsumer();

        // Without a consumer there is nothing to verify, so the user is sent to the login hero
        // page and no dialog is built.
        if (user == null) {
            screen.showPage(R.string.EE_LOGIN_HERO_TITLE);
            return;
        }

        // Email mode uses the email title, body and hint with the consumer's email. SMS mode uses
        // the SMS title with the offer-alert text as its body and the consumer's phone number.
        if (forEmail) {
            title = ThemeResolver.from(whiteLabelApp).getString(R.string.EE_VERIFY_EMAIL_TITLE);
            message = ThemeResolver.from(whiteLabelApp).getString(R.string.EE_VERIFY_EMAIL_BODY);
            messageHintText = ThemeResolver.from(whiteLabelApp).getString(R.string.EE_REGISTER_EMAIL);
            hint = user.getEmail();
        } else {
            title = ThemeResolver.from(whiteLabelApp).getString(R.string.EE_VERIFY_SMS_TITLE);
            message = ThemeResolver.from(whiteLabelApp).getString(R.string.EE_VERIFY_OFFER_ALERT_TEXT);
            messageHintText = ThemeResolver.from(whiteLabelApp).getString(R.string.EE_REGISTER_PHONE);
            hint = user.getPhoneNumber();
        }

        final String countryCodeValue;
        String countryPrefixValue = null;

        builder = new AlertDialog.Builder(fragment.getContext());

        LayoutInflater inflater = fragment.getLayoutInflater();
        View layout = inflater.inflate(R.layout.alert_verify_user, null);
        builder.setView(layout);
        builder.setTitle(title);
        builder.setMessage(message);

        final EditText editText = layout.findViewById(R.id.editor);

        editText.setHint(messageHintText);

        // The country table is loaded with no source argument; its entries are searched below for
        // the SIM's country.
        CountryList cList = new CountryList((CountrySource) null);
        countries.CountryEntry[] countryArray = cList.entries;

        // Checking for a valid country code used by the SIM card
        Context simContext = new WeakReference<>(whiteLabelApp).get();
        TelephonyManager telephonyManager;
        String simCountryIso;
        // The SIM country ISO is upper-cased, so "gb" becomes "GB". It stays null when there is no
        // context, no telephony service or no ISO value.
        if (simContext != null
                && (telephonyManager = (TelephonyManager) simContext.getSystemService(Context.TELEPHONY_SERVICE)) != null
                && (simCountryIso = telephonyManager.getSimCountryIso()) != null) {
            countryCodeValue = simCountryIso.toUpperCase();
        } else {
            countryCodeValue = null;
        }

        // equalsIgnoreCase(null) is false, so when no SIM country is known no entry matches and
        // the prefix stays null; otherwise the first entry whose code matches supplies its flag
        // field.
        for(countries.CountryEntry c : countryArray){
            if(c.code.equalsIgnoreCase(countryCodeValue)){
                countryPrefixValue = c.flag;
                break;
            }
        }

        // For SMS verification, show the SIM country prefix and pre-fill the known number
        if (!forEmail) {
            // The country prefix is shown only in SMS mode, and only when both the SIM code and
            // the matched prefix are non-blank; otherwise the flag container keeps its layout
            // visibility.
            if (!LibUtils.isBlank(countryCodeValue) && !LibUtils.isBlank(countryPrefixValue)) {
                TextView textView = layout.findViewById(R.id.flagContainer);
                textView.setVisibility(View.VISIBLE);

                textView.setText(countryPrefixValue);
            }

            // A known phone number is pre-filled with the cursor placed after its last character.
            if ((hint != null && hint.length() != 0)) {
                editText.setText(hint);
                editText.setSelection(hint.length());
            }
        } else {
            // Email mode writes the consumer's email into the field without checking it first.
            editText.setText(hint);
        }


        // An email keyboard is used for email mode or when the app is configured for text input;
        // otherwise a phone keyboard. Both switch off suggestions.
        if (whiteLabelApp.usesTextInput() || forEmail) {
            editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_PHONE);
        }

        // Cancel has no listener, so it only closes the dialog through AlertDialog's default
        // button handling.
        builder.setNegativeButton(ThemeResolver.from(whiteLabelApp).getString(R.string.EE_SET_PASSWORD_CANCEL_BUTTON), null);
        builder.setPositiveButton(ThemeResolver.from(whiteLabelApp).getString(R.string.EE_VERIFY_OFFER_CONFIRM_BUTTON_TEXT),
                new VerificationDialogListener(fragment,
                        editText,
                        forEmail,
                        user,
                        sdk,
                        listener,
                        whiteLabelApp,
                        countryCodeValue));

        // The buttons of an AlertDialog exist only once it has been created, so show must come
        // before getButton and tintDialogButton below.
        dialog = builder.show();

        Context dialogContext;
        dialogContext = builder.getContext();
        if (dialogContext != null) {
            // The custom background is applied to the shown dialog's window, and only when the
            // builder's context is available.
            dialog.getWindow().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(dialogContext, R.drawable.dialog_background));
        }

        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The positive button is passed to NonBlankTextRule, which watches every later edit of the
        // field.
        editText.addTextChangedListener(new NonBlankTextRule(positiveButton));
        // Focus is requested only on non-tablet devices.
        if (!whiteLabelApp.deviceInfo.isTablet()) {
            editText.requestFocus();
        }


        // A pre-filled email or number enables confirmation straight away, without waiting for an
        // edit.
        if (hint != null && hint.length() != 0) {
            positiveButton.setEnabled(true);
        }

        WhiteLabelViewUtils.tintDialogButton(dialog);
    }

    /**
     * Resets the decor view to SYSTEM_UI_FLAG_VISIBLE, clears FLAG_LAYOUT_NO_LIMITS and, on
     * Android P and later, returns the cutout mode to default. This undoes the system UI flags and
     * cutout mode set by enterFullscreen. Before Marshmallow the keyboard is hidden first. The
     * bottom menu comes back only when showPrimaryMenu is true.
     */
    public static void exitFullscreen(WhiteLabelMainActivity activity, boolean showPrimaryMenu) {
        if (!VersionUtils.isMarshmallowOrLater()) {
            activity.hideKeyboard();
        }

        Window activityWindow = activity.getWindow();
        View activityRoot = activityWindow.getDecorView();
        activityRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activityWindow.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            activityWindow.setAttributes(params);
        }

        if (showPrimaryMenu) {
            activity.showBottomMenu();
        }
    }

    /**
     * Enters immersive sticky mode only when the activity is present and AppHelper finds no top
     * fragment; with a top fragment the call does nothing. A null activity is only logged. The
     * bottom menu is hidden as the last step.
     */
    public static void enterFullscreen(WhiteLabelMainActivity activity) {
        final androidx.fragment.app.Fragment fragment;
        Window activityWindow;
        View activityRoot;
        boolean showActivityFullWindow = false;

        fragment = activity != null ? AppHelper.findTopFragment(activity) : null;
        if (activity != null && fragment != null) {
            showActivityFullWindow = true;
        }

        if (!showActivityFullWindow) {
            if (activity != null) {
                activityWindow = activity.getWindow();
                activityRoot = activityWindow.getDecorView();
                activityRoot.setSystemUiVisibility(
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // Hide the nav bar and status bar
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                // Strictly greater than P, so API 28 gets the short-edges cutout mode below but
                // not FLAG_LAYOUT_IN_SCREEN.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                    activityWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams winParams = activityWindow.getAttributes();
                    winParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activityWindow.setAttributes(winParams);
                }

                activity.hideBottomMenu();


            } else {
                Log2.logger.warn("Could not enable full window as activity reference is null");
            }
        }
    }

    /**
     * Installs two drawers on the hero image view. The path overlay is built only for POINT and
     * LOYALTY screens whose LoyaltyStyle has a scheme; on every other screen null is passed,
     * removing any earlier overlay. A text drawer is always set. Its extra size is the configured
     * hero text scale in pixels, for example 2 dp at 320 dpi gives 4.0, or 0.0 when no scale is
     * configured.
     */
    public static void setupHeroImageDrawers(final AspectRatioPointedImageView imageView, HeroImage final_heroImage) {
        WhiteLabelApplication whiteLabelApp = VersionUtils.getWhiteLabelApplication(imageView.getContext());
        PathOverlay pathDrawable = null;
        TextOnImageDrawable textDrawable = null;
        HeroImage heroImage = final_heroImage;


        HeroImageScreen screen = heroImage.getScreen();
        ValueHolder extraSizeHolder = new ValueHolder(whiteLabelApp.getApplicationContext(), whiteLabelApp.appConfiguration().getHeroTextScale());
        Double extraSize = 0.0;
        WindowManager wm = (WindowManager) whiteLabelApp.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        if (extraSizeHolder.present) {
            extraSize = extraSizeHolder.value;
        }

        // POINT screens draw text inside the stamp-counter coloured path, while LOYALTY screens
        // draw loyalty points in it.
        if (screen == HeroImageScreen.POINT || screen == HeroImageScreen.LOYALTY) {
            LoyaltyStyle heroStyle = new LoyaltyStyle(whiteLabelApp, heroImage.getResource(), heroImage.getSettings());


            if (heroStyle.scheme != null) {
                pathDrawable = new PathOverlay(ThemeResolver.from(imageView.getContext()).getColor(ThemeColor.stampCounterBackground));


                if (screen == HeroImageScreen.POINT) {
                    pathDrawable.drawer = new TextOnImageDrawable(heroStyle);
                } else {
                    pathDrawable.drawer = new LoyaltyPointsDrawer(heroStyle);
                }
            }
        }

        // Wallet heroes use HeroImageCount as their text style; every other screen uses a plain
        // HeroImageStyle built from the image's resource.
        HeroImageStyle style = screen == HeroImageScreen.WALLET ?
                new HeroImageCount(whiteLabelApp, heroImage) :
                new HeroImageStyle(whiteLabelApp, heroImage.getResource(), heroImage);


        textDrawable = new TextOnImageDrawable(style);
        textDrawable.extraSize = extraSize;


        imageView.setDrawer(pathDrawable);
        imageView.setTextDrawer(textDrawable);
    }

    /**
     * Encodes text as a black-on-white ARGB_8888 bitmap with a 1-module margin hint, and returns
     * null for null text or when the writer rejects the input with IllegalArgumentException.
     * WriterException is left to the caller.
     */
    public static Bitmap encodeBarcodeBitmap(String text, com.google.zxing.BarcodeFormat format,
                                             int width, int height) throws com.google.zxing.WriterException {

        EnumMap<com.google.zxing.EncodeHintType, Object> hints;
        Bitmap bm = null;
        String charSet = null;
        int tmpChar;

        hints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);

        if (text == null) {
            return null;
        }

        for (int i = 0; i < text.length(); i++) {
            tmpChar = text.charAt(i);

            // A char above 255 does not fit a single Latin-1 byte, so the first such char switches
            // the encoding to UTF-8 and ends the scan.
            if (tmpChar > 255) {
                charSet = "UTF-8";
                break;
            }
        }

        if (charSet != null) {
            // This new map replaces the one holding MARGIN, so text needing UTF-8 is encoded with
            // only the charset hint.
            hints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, charSet);
        }

        AppHelper writer = new AppHelper(1);
        com.google.zxing.common.BitMatrix result = null;
        try {
            result = writer.encode(text, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // Pixels are laid out row by row. In a bitmap result.getWidth() wide, point (x, y) lands at
        // y * result.getWidth() + x, so in a 3-wide image (1, 1) is index 4. Set modules become
        // black and the rest white.
        int[] subsSegments = new int[result.getWidth() * result.getHeight()];
        for (int y = 0; y < result.getHeight(); y++) {
            int offset = y * result.getWidth();
            for (int x = 0; x < result.getWidth(); x++) {
                subsSegments[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        // The bitmap takes the matrix's own width and height, and its pixels are copied in one
        // call with the matrix width as the row stride.
        bm = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        bm.setPixels(subsSegments, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());

        return bm;
    }


    /**
     * Returns the display cutout's safe top inset in pixels. The result is 0 below Android P, for
     * a null view, when the view has no window insets yet, or when there is no cutout.
     */
    public static int getSafeTopInset(View rootView) {
        int safeTopInset = 0;

        if (rootView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    safeTopInset = displayCutout.getSafeInsetTop();
                }
            }
        }

        return safeTopInset;
    }


    /**
     * Returns true only when the URL was handled outside the WebView. mailto opens a send chooser
     * and tel opens a dial chooser. A URL whose host matches deeplink_host, ignoring case, and
     * whose first path segment equals deeplink_path goes to the app's own screens. Anything else
     * returns false. Any exception is logged and also returns false, for example a URL with no
     * host or a startActivity that finds no handler.
     */
    public static boolean handleUrlLoading(WebView view, Uri url) {
        if (view == null || url == null) {
            return false;
        }
        boolean result = false;


        try {
            Context context = view.getContext();
            if (url.toString().startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(url);
                String title = LibUtils.getStringResource(context, R.string.EE_FORGOT_PASSWORD_DONE);
                Intent chooser = Intent.createChooser(intent, title);
                context.startActivity(chooser);
                result = true;
            } else if (url.toString().startsWith("tel:")) {

                Intent intent = new Intent(Intent.ACTION_DIAL, url);
                String title = LibUtils.getStringResource(context, R.string.EE_ACTION_TITLE_CALL);
                Intent chooser = Intent.createChooser(intent, title);
                context.startActivity(chooser);
                result = true;
            } else {

                String appPackageSuffix = context.getString(R.string.deeplink_path);
                String logMessage = "Deep link test package suffix: %s, url: %s";
                Object[] logVariables = new Object[]{appPackageSuffix, url};
                Log2.logger.debug(logMessage, logVariables);

                String expectedHost = context.getString(R.string.deeplink_host);
                if (url.getHost().toLowerCase().equals(expectedHost.toLowerCase())) {
                    List<String> pathSegments = url.getPathSegments();
                    // The host is compared case-insensitively but the first path segment
                    // case-sensitively, and a URL with no path segments is never treated as an app
                    // link.
                    if ((pathSegments != null && pathSegments.size() > 0) && pathSegments.get(0).equals(appPackageSuffix)) {
                        WhiteLabelApplication whiteLabelApp =
                                VersionUtils.getWhiteLabelApplication(view.getContext());
                        Reference mainRef =
                                whiteLabelApp != null ? whiteLabelApp.getCurrentActivityRef() : null;
                        WhiteLabelMainActivity mainActivity = mainRef != null ? (WhiteLabelMainActivity) mainRef.get() : null;
                        // A live main activity handles the link in place; without one,
                        // IntentForwardingActivity in this package is started with the URL as its
                        // data.
                        if (mainActivity != null) {
                            mainActivity.handleViewUri(url, 5000);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClassName(context.getPackageName(), IntentForwardingActivity.class.getName());
                            intent.setData(url);
                            context.startActivity(intent);
                        }
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            Log2.logger.error(e, "Failed to handle url loading in web view");
        }

        return result;
    }

    /**
     * Always returns a view: if inflating the hero webview item throws InflateException, the error
     * is logged, recorded with Crashlytics when the context yields the app, and a blank View is
     * returned in its place.
     */
    public static View inflateHeroImageItem(LayoutInflater layoutInflater, ViewGroup parentView) {
        View view = null;
        try {
            view = layoutInflater.inflate(R.layout.fragment_heroimages_webview_item, parentView, false);
        } catch (InflateException e) {
            final String logMessage = "Failed to inflate";
            Object[] logVariables = new Object[0];
            Log2.logger.error(e, logMessage, logVariables);

            Context context = layoutInflater.getContext();
            final WhiteLabelApplication whiteLabelApplication = VersionUtils.getWhiteLabelApplication(context);
            if (whiteLabelApplication != null) {
                // Record the non-fatal inflation error with Crashlytics
                com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
                // A missing Crashlytics instance throws NullPointerException from inside this
                // catch block, and that exception escapes the method.
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashlytics.recordException(e);
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
            }

            view = new View(context);
        }

        return view;
    }

    /**
     * Fills a card's barcode area: the copy button, the barcode image, the content description,
     * the banner and the footer text, in that order. All of it is inside one try, so a failure at
     * any step is logged and every later step is skipped. For example, if the barcode cannot be
     * encoded, the footer text is never set.
     */
    public static void bindBarcodeView(View rootView,
                                       final String barcode,
                                       int footerTextColor,
                                       String barcodeFormat,
                                       View.OnTouchListener touchListener,
                                       boolean addSpaces,
                                       boolean addCopyMargin,
                                       ScreenView sv) {
        final ImageView ivBarcode;
        final TextView tvBarcode;
        final String LOG_MSG = "Inflating barcode view ...";
        final Logger log = Log2.logger;

        Object[] logVariables = new Object[0];
        log.info(LOG_MSG, logVariables);

        try {
            ivBarcode = rootView.findViewById(R.id.card_barcode_iv);

            TextView copyButton = rootView.findViewById(R.id.copy_button);
            // The copy button is shown only when the add_copy_to_barcode resource is true. It is
            // tinted with the secondary text colour and wired to the barcode value; otherwise it
            // is removed from layout.
            if (rootView.getResources().getBoolean(R.bool.add_copy_to_barcode)) {
                int color = ThemeResolver.from(rootView.getContext()).getColor(ThemeColor.textSecondary);
                copyButton.setTextColor(color);
                copyButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                if (addCopyMargin) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) copyButton.getLayoutParams();
                    // 12 dp converted with the display density; at density 2.0 that is a 24 px
                    // bottom margin.
                    params.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, rootView.getResources().getDisplayMetrics()));
                    copyButton.setLayoutParams(params);
                }
                copyButton.setOnClickListener(new app.ui.ClickHandler(6, rootView, barcode));
            } else {
                copyButton.setVisibility(View.GONE);
            }

            if (ivBarcode != null) {
                String ean128 = "ean128";
                String qr = "qr";
                // Only "ean128" and "qr" get an image, matched ignoring case and mapped to
                // CODE_128 and QR_CODE. A null or other format hides the image view.
                if (barcodeFormat != null &&
                        ((barcodeFormat.toLowerCase().equals(ean128)) ||
                                (barcodeFormat.toLowerCase().equals(qr)))) {
                    ivBarcode.setVisibility(View.VISIBLE);
                    ivBarcode.setOnTouchListener(touchListener);
                    com.google.zxing.BarcodeFormat format = barcodeFormat.toLowerCase().equals(ean128) ? com.google.zxing.BarcodeFormat.CODE_128 : com.google.zxing.BarcodeFormat.QR_CODE;
                    Resources rViews = rootView.getContext().getResources();
                    int barHeight = rViews.getInteger(R.integer.barcodeHeight);
                    // The barcodeHeight integer is scaled by density and rounded by adding 0.5
                    // before truncating. At 100 and density 2.0 that gives 200 px, so a QR code is
                    // 200 x 200 and a Code 128 is 400 x 200.
                    int finalHeight = (int) (barHeight * rViews.getDisplayMetrics().density + 0.5f);
                    int bitMapWidth = format == com.google.zxing.BarcodeFormat.QR_CODE ? finalHeight : finalHeight * 2;

                    int height = finalHeight;
                    Bitmap barcodeBitmap = encodeBarcodeBitmap(barcode, format, bitMapWidth, height);

                    ivBarcode.setImageBitmap(barcodeBitmap);
                    Context ctx = rootView.getContext();

                    String contentDesc = String.format(ThemeResolver.from(ctx).getString(R.string.EE_AH_BARCODE), barcode);
                    rootView.setContentDescription(contentDesc);

                    TaggedHolder sdk = new TaggedHolder(VersionUtils.getWhiteLabelApplication(rootView.getContext()), sv);

                    BannerView banner = rootView.findViewById(R.id.banner_view);

                    // The banner is filled only when the card layout has one, and that work goes
                    // through runOnMainThread.
                    if (banner != null) {
                        Runnable bannerTask = new androidx.emoji2.text.n_2(sdk, banner, banner, 11);
                        runOnMainThread(bannerTask);
                    }
                } else {
                    ivBarcode.setVisibility(View.GONE);
                }
            }

            tvBarcode = rootView.findViewById(R.id.card_barcode_tv);
            // With addSpaces the footer shows the grouped form from spaceForReadability, for
            // example " 1234 5678"; otherwise the raw barcode.
            if (addSpaces) {
                tvBarcode.setText(spaceForReadability(barcode));
            } else {
                tvBarcode.setText(barcode);
            }
            tvBarcode.setTextColor(footerTextColor);
            String postLogMessage = LOG_MSG + " set barcode footer text to:" + barcode;
            log.info(postLogMessage);
        } catch (Exception e) {
            Object[] variables = new Object[0];
            final Logger cLog = Log2.logger;
            cLog.error(e, "Could not generate barcode!", variables);
        }
    }


    /**
     * Shows the membership number, sets the root's content description to the label followed by
     * the number, and starts the endless colour pulse on the security square. The running animator
     * is returned so the caller can cancel it.
     */
    @NonNull
    public static ValueAnimator bindMembershipNumber(@NonNull View rootView, @NonNull String membershipNumber) {
        TextView membershipNumberTv = rootView.findViewById(R.id.membershipnumber_tv);
        membershipNumberTv.setText(membershipNumber);
        Context ctx = rootView.getContext();
        String mes = LibUtils.getStringResource(ctx, R.string.EE_REGISTER_MEMBERSHIP_NUMBER);
        // Formats "label number" with one space between; Arrays.copyOf here just yields the same
        // two values.
        String contentDescription = String.format("%s %s", Arrays.copyOf(new Object[]{mes, membershipNumber}, 2));
        rootView.setContentDescription(contentDescription);

        View securitySquare = rootView.findViewById(R.id.membershipnumber_securitysquare);
        BackgroundColorAnimatorListener animatorListener = new BackgroundColorAnimatorListener(securitySquare);
        ValueAnimator valueAnimator = WhiteLabelViewUtils.startBackgroundColorAnimation(rootView.getContext(), animatorListener);
        return valueAnimator;
    }

    /**
     * Loads photoUrl with Glide as a circle-cropped bitmap into the photo view and starts the
     * colour pulse on the photo's ring. It returns that animator, which runs until cancelled. The
     * view's background must be a GradientDrawable, or the cast below throws.
     */
    public static ValueAnimator bindMembershipPhoto(View rootView, String photoUrl) {

        final ImageView ivPhoto =  ((ImageView) rootView.findViewById(R.id.membership_photo_iv));

        Context ctx = rootView.getContext();

        String contentDescription = ThemeResolver.from(ctx).getString(R.string.EE_REGISTER_MEMBERSHIP_PHOTO);
        rootView.setContentDescription(contentDescription);

        Context context = rootView.getContext();
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(context).asBitmap().load(photoUrl);
        com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        request = request.apply(requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()));
        request.into(new CircleImageTarget(ivPhoto, ivPhoto));

        GradientDrawable ivPhotoBackground = (GradientDrawable) ivPhoto.getBackground();
        // The ring's stroke width comes from a dimension resource and is handed to the listener
        // with the background, so each frame can restroke it in the current colour.
        float strokeWidth = rootView.getContext().getResources().getDimension(
                R.dimen.membership_photo_security_circle_stroke_width);

        StrokeColorAnimatorListener animatorListener = new StrokeColorAnimatorListener(ivPhotoBackground, strokeWidth, ivPhoto);
        ValueAnimator valueAnimator = WhiteLabelViewUtils.startBackgroundColorAnimation(rootView.getContext(), animatorListener);
        return valueAnimator;
    }




    /**
     * Offers to repeat the last external login. A stored type of 1 means Facebook, shown only if
     * the facebookLogin configuration flag is true (default true). A type of 2 means Google, shown
     * only if Google login is enabled. Any other type, or a disabled provider, returns without a
     * dialog. OK is wired to the matching login button, and Cancel to a DialogDismissListener.
     */
    public static void showLastLoginHint(WhiteLabelMainActivity whiteLabelMainActivity, LoginButton fbLoginButton, View googleLoginButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(whiteLabelMainActivity);
        String lastLogin;
        String loginButtonText;
        DialogInterface.OnClickListener listener = null;
        WhiteLabelApplication appCtx = whiteLabelMainActivity.getWhiteLabelApplication();

        // The stored type is shifted down by one, so 1 selects case 0 and 2 selects case 1; 0 or a
        // negative value falls to default.
        switch (appCtx.appPreferences.getExternalLoginType() - 1) {
            case 0:
                if(appCtx.appConfiguration().configuration.getBoolean("facebookLogin", true)) {
                    lastLogin = ThemeResolver.from(appCtx).getString(R.string.EE_LAST_LOGIN_FACEBOOK);
                    loginButtonText = ThemeResolver.from(appCtx).getString( R.string.EE_ACTION_TITLE_OK);
                    listener = new r5.h_2(fbLoginButton, 3);
                }
                else {
                    return;
                }
                break;
            case 1:
                if(appCtx.appConfiguration().isGoogleLoginEnabled()) {
                    lastLogin = ThemeResolver.from(appCtx).getString(R.string.EE_LAST_LOGIN_GOOGLE);
                    loginButtonText = ThemeResolver.from(appCtx).getString( R.string.EE_ACTION_TITLE_OK);
                    listener = new r5.h_2(googleLoginButton, 4);
                }
                else {
                    return;
                }
                break;
            default:
                return;
        }

        builder.setMessage(lastLogin)
                .setPositiveButton(loginButtonText, listener)
                .setNegativeButton(ThemeResolver.from(appCtx).getString( R.string.EE_EDIT_ACCOUNT_TITLE_CANCEL), new DialogDismissListener());
        builder.create();
        builder.show();
    }


    /**
     * Builds a drawable with all four corners rounded to the same absolute radius in pixels. A
     * null radius throws on unboxing.
     */
    public static shape.RoundedDrawable createRoundedShape(Float radius) {
        com.google.android.material.shape.ShapeAppearanceModel shapeBuilder = new com.google.android.material.shape.ShapeAppearanceModel();
        float f1 = radius.floatValue();
        com.google.android.material.shape.ShapeAppearanceModel.Builder shapeWrapper = new com.google.android.material.shape.ShapeAppearanceModel.Builder(shapeBuilder);
        // Corner family 0 is the rounded family.
        com.google.android.material.shape.CornerTreatment topLeftCorner = new com.google.android.material.shape.RoundedCornerTreatment();
        // A single RoundedCornerTreatment instance is set on all four corners.
        shapeWrapper.setTopLeftCorner(topLeftCorner);
        shapeWrapper.setTopRightCorner(topLeftCorner);
        shapeWrapper.setBottomRightCorner(topLeftCorner);
        shapeWrapper.setBottomLeftCorner(topLeftCorner);
        shapeWrapper.setTopLeftCornerSize(new com.google.android.material.shape.AbsoluteCornerSize(f1));
        shapeWrapper.setTopRightCornerSize(new com.google.android.material.shape.AbsoluteCornerSize(f1));
        shapeWrapper.setBottomRightCornerSize(new com.google.android.material.shape.AbsoluteCornerSize(f1));
        shapeWrapper.setBottomLeftCornerSize(new com.google.android.material.shape.AbsoluteCornerSize(f1));
        com.google.android.material.shape.ShapeAppearanceModel shape = shapeWrapper.build();
        return new shape.RoundedDrawable(shape);
    }

    /**
     * Runs the task at once when already on the main thread; from any other thread it is posted to
     * the main looper and runs later, so the caller cannot assume it has finished on return.
     */
    public static void runOnMainThread(Runnable task) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(task);
        }
    }

    /**
     * Writes "start - end" into labels in order, for as many entries as there are labels. At the
     * first entry missing a start or end time, labels[0] gets the blackout message and the loop
     * stops, so [09:00/11:00, missing] ends with the message in labels[0]. A null list also puts
     * the message in labels[0], while an empty list changes nothing.
     */
    public static void bindBlackoutTimes(TextView header, TextView[] labels, List<OfferAvailability> blackoutTimes) {
        final String BLACKOUT_TIMES_MESSAGE = LibUtils.getStringResource(header.getContext(), R.string.EE_BLACKOUT_TIMES_MESSAGE);

        if (blackoutTimes != null) {
            StringBuilder temp = new StringBuilder();

            for (int i = 0; i < blackoutTimes.size() && i < labels.length; i++) {
                OfferAvailability availability = blackoutTimes.get(i);
                temp.setLength(0);

                if (availability.getStartTime() != null && availability.getStartTime().length() > 0 &&
                        availability.getEndTime() != null && availability.getEndTime().length() > 0) {
                    temp.append(availability.getStartTime());
                    temp.append(" - ");
                    temp.append(availability.getEndTime());

                    String logMsg = "opening time:" + temp.toString();
                    Object[] logVariables = new Object[0];
                    Log2.logger.info(logMsg, logVariables);

                    labels[i].setText(temp.toString());
                } else {
                    labels[0].setText(BLACKOUT_TIMES_MESSAGE);
                    break;
                }
            }
        } else {
            labels[0].setText(BLACKOUT_TIMES_MESSAGE);
        }
    }


    /**
     * Saturation 0 turns the image grey; disabling clears the view's colour filter entirely,
     * including any filter set elsewhere.
     */
    public static void setGrayscale(final ImageView imageView, boolean enabled) {
        if (enabled) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        } else {
            imageView.setColorFilter(null);
        }
    }


    /**
     * Writes each opening hour into its label and then shows or hides the header and all labels
     * together. Null or empty input hides the block. So does any entry with no usable times, or
     * any "--:--" entry while hideUnavailable is true. Example: [("09:00","17:00"),
     * ("--:--","--:--")] hides everything when hideUnavailable is true, and shows "09:00-17:00"
     * and an empty label when it is false.
     */
    public static void bindOpeningHours(TextView header,
                                        TextView[] labels,
                                        List<OpeningHour> openingHours,
                                        boolean hideUnavailable) {

        final String CLOSED = LibUtils.getStringResource(header.getContext(), R.string.EE_OPENING_HOURS_CLOSED);

        boolean hide = false;

        if (openingHours != null && !openingHours.isEmpty()) {
            StringBuilder temp = new StringBuilder();

            for (int i = 0; i < openingHours.size() && i < labels.length; i++) {
                OpeningHour hours = openingHours.get(i);
                temp.setLength(0);

                String startTime = hours.getStartTime();
                String endTime = hours.getEndTime();

                if (startTime != null && endTime != null) {
                    // A "--:--" placeholder gives an empty label unless hideUnavailable is set, in
                    // which case it hides the whole block; real times are joined with "-" and no
                    // spaces.
                    if ((startTime.equals("--:--") || endTime.equals("--:--")) && !hideUnavailable) {
                        temp.append("");
                    } else if (!(startTime.equals("--:--") || endTime.equals("--:--"))) {
                        temp.append(startTime);
                        temp.append("-");
                        temp.append(endTime);
                    } else {
                        hide = true;
                    }
                } else if (startTime != null && startTime.equals("Closed")) {
                    temp.append(CLOSED);
                } else {
                    hide = true;
                }
                labels[i].setText(temp.toString());
            }
        } else {
            hide = true;
        }

        // Visibility is applied to every label, so labels past the end of the list are shown too,
        // holding whatever text they already had.
        if (hide) {
            header.setVisibility(View.GONE);
            for (int j = 0; j < labels.length; j++) {
                labels[j].setVisibility(View.GONE);
            }
        } else {
            header.setVisibility(View.VISIBLE);
            for (int j = 0; j < labels.length; j++) {
                labels[j].setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Non-blank text is shown. Blank text either collapses the view (GONE) or keeps its space
     * (INVISIBLE). In both cases the old text is left in place.
     */
    public static void setTextOrHide(TextView view, String text, boolean shouldCollapse) {

        if (!LibUtils.isBlank(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            if (shouldCollapse) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

    }


    public static void tintDialogButton(AlertDialog alertDialog) {
        // The enabled state is listed first, and a negated attribute matches when that state is
        // absent. The button therefore turns black when enabled and light grey when disabled.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
        int[] colors = new int[]{Color.BLACK, Color.LTGRAY};
        ColorStateList colorState = new ColorStateList(states, colors);
        final int WHICH = -1; // -1 is the positive button
        Button positiveButton = alertDialog.getButton(WHICH);
        // A dialog that has not been created yet has no button, so the tint is skipped rather than
        // failing.
        if (positiveButton != null) {
            positiveButton.setTextColor(colorState);
        }
    }


    /**
     * A non-blank error message from the SDK takes priority over the default resource message;
     * baseMessage itself must not be null.
     */
    public static void showMessageOrError(final int defaultMessageResId,
                                          final BaseMessage baseMessage,
                                          final Context context) {

        if (!LibUtils.isBlank(baseMessage.errorMessage)) {
            showToast(context, baseMessage.errorMessage);
        } else {
            showResourceToast(context, defaultMessageResId);
        }

    }

    /**
     * The text is resolved through ThemeResolver before being shown as a toast.
     */
    public static void showResourceToast(final Context context, int resourceId) {
        final String message = ThemeResolver.from(context).getString(resourceId);
        showToast(context, message);
    }

    /**
     * A null context is ignored; otherwise the toast work is routed through runOnMainThread, so it
     * may be called from any thread.
     */
    public static void showToast(final Context context, final String message) {

        if (context == null) {
            return;
        }

        Runnable task = new i1.a_2(context, message, 0, 4);
        runOnMainThread(task);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline in float division, so 8 dp is 24 px at 480
     * dpi and 12 px at 240 dpi.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }


}
