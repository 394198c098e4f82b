/*
 * Wraps a password field inflated from a layout together with a show/hide toggle and, once
 * initStrengthViews has run, a strength meter and label found in the surrounding view tree. The
 * a3_2 and ClickHandler objects are attached to the field and the toggle in the constructor. The
 * static updatePasswordStrength and updateShowHide methods expose the private setters to other
 * classes. setPasswordStrength maps a score of 0 to 4 onto meter progress, tint and label, and
 * marks whether the configured minimum strength is met. Most other public methods forward to the
 * inner field.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.a3_2;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AccessibilityHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;

import androidx.core.content.ContextCompat;

import handlers.ClickHandler;

import app.push.ui.PasswordObserver;

import app.dispatch2.PasswordStrengthChecker;

import logging.Log2;

/*
 * Description: This custom view extends a RelativeLayout which has a password editor field with a show/hide password button
 * And a password strength meter
 */
public class CustomPasswordEditor extends RelativeLayout {

    /**
     * Set in the constructor from the inflated layout; the text, hint, error, focus and enabled
     * calls on this view are forwarded to it.
     */
    public ThemedEditText passwordField;
    public ThemedTextView showHideButton;
    /**
     * strengthMeter and strengthText stay null until initStrengthViews runs, so
     * setPasswordStrength and the strength getters need that call first.
     */
    public ProgressBar strengthMeter;
    public ThemedTextView strengthText;

    /**
     * Within this class this is only read once, in the constructor, to pick the initial masked
     * state; setShowHide uses its argument and does not write this field.
     */
    public boolean showPassword = false;

    /**
     * Both labels are read from string resources in the constructor before setShowHide first runs,
     * so that first call already has a label to show.
     */
    public String showLabel = "";
    public String hideLabel = "";

    /**
     * Created in initStrengthViews; until then calculateScore fails inside its try block and takes
     * the fallback path.
     */
    public PasswordStrengthChecker strengthChecker;

    public boolean getPasswordChanged() {
        return passwordChanged;
    }

    public void setPasswordChanged(boolean passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public boolean passwordChanged = false;

    /**
     * Also created in initStrengthViews; setPasswordStrength skips its accessibility updates while
     * this is null.
     */
    public AccessibilityHelper accessibilityHelper;

    public PasswordObserver observer;

    public CustomPasswordEditor(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and added with addView only at the end of the
        // constructor, after the listeners and the initial mask are set up.
        View rootView = inflater.inflate(R.layout.custom_password_editor, this, false);

        passwordField = rootView.findViewById(R.id.password);

        showLabel = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_BUTTON_SHOW);
        hideLabel = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_BUTTON_HIDE);

        // Add a listener to the password field that will check password strength on each text change
        passwordField.addTextChangedListener(new a3_2(this, 5));

        showHideButton = rootView.findViewById(R.id.showHide);

        // Add a listener for when the user wishes to toggle the the visibility of the password
        showHideButton.setOnClickListener(new ClickHandler(this, 3));

        // Starts masked: showPassword is false here, so the field gets a
        // PasswordTransformationMethod and the toggle shows the show label.
        setShowHide(showPassword);

        addView(rootView);
    }

    // Static entry points to the private setters
    public static void updatePasswordStrength(CustomPasswordEditor editor, int score) {
        editor.setPasswordStrength(score);
    }

    public static void updateShowHide(CustomPasswordEditor editor, boolean showPassword) {
        editor.setShowHide(showPassword);
    }

    /**
     * Precondition: initStrengthViews must have run. Scores 0 to 4 set progress to 10 or 0, 25,
     * 50, 75 or 100 with a tint going from red to green; any other score leaves the meter and
     * colour as they were and gets an empty label from getStrengthLabel.
     */
    private void setPasswordStrength(int score) {
        if (score == 0) {
            // Set progress to minimum for a thin strength meter if there is text in the edit box
            // Otherwise set progress to 0 if there is not text
            if (passwordField.getText().length() > 0) {
                strengthMeter.setProgress(10);
            } else {
                strengthMeter.setProgress(0);
            }

            strengthMeter.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.password_strength_red)));
            strengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.password_strength_red));
        } else if (score == 1) {
            strengthMeter.setProgress(25);
            strengthMeter.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.password_strength_orange)));
            strengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.password_strength_orange));
        } else if (score == 2) {
            strengthMeter.setProgress(50);
            strengthMeter.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.password_strength_yellow)));
            strengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.password_strength_yellow));
        } else if (score == 3) {
            strengthMeter.setProgress(75);
            strengthMeter.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.password_strength_lightGreen)));
            strengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.password_strength_lightGreen));
        } else if (score == 4) {
            strengthMeter.setProgress(100);
            strengthMeter.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.password_strength_green)));
            strengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.password_strength_green));
        }

        // Append a tick or cross showing whether the minimum password strength is met
        String tick = "\u2714";
        String cross = "\u2718";

        WhiteLabelApplication mainApp = (WhiteLabelApplication) getContext().getApplicationContext();

        // The mark compares against the minimum strength in the app configuration: with a minimum
        // of 3, a score of 2 gets a cross and a score of 3 gets a tick.
        strengthText.setText(getStrengthLabel(score) + " " + (score >= mainApp.appConfiguration().getPasswordStrength() ? tick : cross));
        // Must come after setText, since getAccessibilityString reads the label back from
        // strengthText.
        strengthText.setContentDescription(getAccessibilityString());


        // Update the accessibility items
        if (accessibilityHelper != null && accessibilityHelper.isAccessibilityEnabled()) {
            View view = strengthText;
            if (view != null) {
                view.setFocusable(true);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                // Sends a focused event for the label so accessibility services pick up its new
                // text.
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    private void setShowHide(boolean showPassword) {
        if (showPassword) {

            showHideButton.setText(hideLabel);
            // A null transformation method shows the characters as typed; the else branch masks
            // them again.
            passwordField.setTransformationMethod(null);
        } else {
            showHideButton.setText(showLabel);
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
        }

        // Move the cursor to the end of the password field
        passwordField.setSelection(passwordField.getText().length());
    }

    /**
     * Asks strengthChecker for a score. On any Throwable it logs and falls back by length: a null
     * password, or one of 6 or more characters, gets the configured minimum strength and so still
     * earns the tick, while a 4-character password gets 0.
     */
    public final int calculateScore(CharSequence password) {
        try {
            return strengthChecker.checkStrength(password).getScore();
        } catch (Throwable thr) {
            Log2.logger.error(thr, "Caught a throwable, potential crash when getting strength score");
            // Fall back to the minimum accepted score, unless the password is shorter than 6 characters
            if(password == null || password.length() >= 6) {
                return ((WhiteLabelApplication) getContext().getApplicationContext()).appConfiguration().getPasswordStrength();
            } else {
                // Must be a password below 6 characters, which we must set to lowest score zero
                return 0;
            }
        }
    }

    /**
     * Maps 0 to 4 onto the very weak through very strong string resources; any other value returns
     * an empty string.
     */
    public final String getStrengthLabel(int score) {
        String result = "";

        switch (score) {
            case 0:
                result = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_STRENGTH_VERY_WEAK);
                break;
            case 1:
                result = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_STRENGTH_WEAK);
                break;
            case 2:
                result = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_STRENGTH_AVERAGE);
                break;
            case 3:
                result = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_STRENGTH_STRONG);
                break;
            case 4:
                result = LibUtils.getStringResource(getContext(), R.string.EE_PASSWORD_STRENGTH_VERY_STRONG);
                break;
        }

        return result;
    }

    /**
     * Builds the content description from two string resources followed by the label currently
     * shown in strengthText, including its tick or cross.
     */
    private String getAccessibilityString(){
        String result = "";

        result = LibUtils.getStringResource(getContext(), R.string.EE_REGISTER_PASSWORD) + " " +
                LibUtils.getStringResource(getContext(), R.string.EE_STATE_OF_BEING_3RD_PERSON_PRESENT_TENSE) + " " +
                getPasswordStrengthText().toString();

        return result;
    }

    public String getText() {
        return passwordField.getText().toString();
    }

    /*
     * This function is used to get a score between 0 and 4
     * Where 0 is VERY WEAK and 4 is VERY STRONG
     */
    public int getPasswordScore() {
        // Recalculates from the current field text on each call rather than reading back the
        // meter.
        return calculateScore(getText());
    }

    public void setError(String message) {
        passwordField.setError(message);
    }

    /**
     * Overridden so focus listeners attach to the inner field; through this method the layout
     * itself never gets one.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        passwordField.setOnFocusChangeListener(listener);
    }

    public void setTextSize(float textSize) {
        passwordField.setTextSize(textSize);
    }

    public void setText(String text) {
        passwordField.setText(text);
    }

    public void setHint(CharSequence hint) {
        passwordField.setHint(hint);
    }

    public void setHintTextColour(int hintTextColour) {
        passwordField.setHintTextColor(hintTextColour);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables both the layout and the inner field; the show/hide button is not
        // changed here.
        super.setEnabled(enabled);
        passwordField.setEnabled(enabled);
    }

    public String getPasswordStrengthText() {
        return strengthText.getText().toString();
    }

    public int getPasswordStrengthValue() {
        // After setPasswordStrength with a score from 0 to 4, this is one of 0, 10, 25, 50, 75 or
        // 100.
        return strengthMeter.getProgress();
    }

    public void setObserver(PasswordObserver observer) {
        this.observer = observer;
    }

    public final void initStrengthViews() {
        strengthChecker = new PasswordStrengthChecker();

        // Looked up from the root of the whole view tree, not from this layout, so the view must
        // be attached and both ids must exist somewhere in that tree.
        strengthMeter = getRootView().findViewById(R.id.passwordStrengthMeter);
        strengthMeter.setVisibility(View.VISIBLE);

        strengthText = getRootView().findViewById(R.id.passwordStrengthText);
        // The label starts hidden while the meter is shown; nothing in this class makes the label
        // visible.
        strengthText.setVisibility(View.GONE);

        accessibilityHelper = new AccessibilityHelper(getContext());
    }

    public CharSequence getHint() {
        return passwordField.getHint();
    }

    /**
     * Applies the theme's text colour and font to the password field again, after its size or
     * state was changed in code.
     */
    public void refreshStyle() {
        passwordField.getHelper().applyTextColor(passwordField);
        passwordField.getHelper().applyTypeface(passwordField);
    }
}
