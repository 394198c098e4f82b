/*
 * Date entry built from three EditText fields (day, month, year) inflated from a layout, with this
 * view acting as text watcher, focus listener and input filter for all of them. The mode read from
 * attributes picks the shape: 2 hides the day field and dates fall on the 1st, while 1 requires
 * day, month and year. Typed digits are checked against day and month limits, and leaving a field
 * pads or expands its value. getDate validates the fields and builds a strict Calendar date. Dates
 * go in and out as strings in one fixed pattern, and setDate fills the fields without notifying
 * changeListener.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import forms.ChangeHandler;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dispatch.SearchAttributes;

import ql.b_2;

import app.helpers.ThemeResolver;

public class CustomDatePicker
extends LinearLayout
implements TextWatcher,
View.OnFocusChangeListener,
InputFilter {
    /**
     * Read from the first attribute of the CustomDatePicker styleable, default 0. Value 1 demands
     * a full date in getDate and value 2 drops the day field. Any other value skips getDate's
     * validation and uses day 1.
     */
    public final int mode;
    public EditText mDays;
    public EditText mMonths;
    public EditText mYears;
    /**
     * Last field recorded as focused, set by onFocusChange and focusFirstField. filter uses it to
     * choose the range check. It is not cleared on focus loss, so it still names the field that
     * lost focus.
     */
    public EditText focusedField;
    /**
     * Must be a ChangeHandler, because afterTextChanged casts it to one. A null listener means
     * edits notify nobody.
     */
    public ChangeListener changeListener;

    public CustomDatePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomDatePicker, 0, 0);
        try {
            this.mode = typedArray.getInteger(0, 0);
        }
        finally {
            // Recycled in finally, so the typed array is returned even if reading the mode fails.
            typedArray.recycle();
        }
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_date_picker, this);
        this.mDays = (EditText)view.findViewById(R.id.custom_date_picker_days);
        this.mMonths = (EditText)view.findViewById(R.id.custom_date_picker_months);
        this.mYears = (EditText)view.findViewById(R.id.custom_date_picker_years);
        // Stroke width is 2dp with the density truncated to an int: density 2.75 gives 2*2 = 4
        // pixels. The layout's field backgrounds must be GradientDrawables for these casts to
        // succeed.
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        for (Drawable drawable : Arrays.asList(new Drawable[]{this.mDays.getBackground(), this.mMonths.getBackground(), this.mYears.getBackground()})) {
            ((GradientDrawable)drawable).setStroke(2 * (int)displayMetrics.density, ThemeResolver.from(this.getContext()).getColor(ThemeColor.button));
        }
        this.mDays.addTextChangedListener(this);
        this.mMonths.addTextChangedListener(this);
        this.mYears.addTextChangedListener(this);
        this.mDays.setOnFocusChangeListener(this);
        this.mMonths.setOnFocusChangeListener(this);
        this.mYears.setOnFocusChangeListener(this);
        // This view's filter runs before the length limit. Days and months take two characters,
        // years take four.
        this.mDays.setFilters(new InputFilter[]{this, new InputFilter.LengthFilter(2)});
        this.mMonths.setFilters(new InputFilter[]{this, new InputFilter.LengthFilter(2)});
        this.mYears.setFilters(new InputFilter[]{this, new InputFilter.LengthFilter(4)});
        // Month-and-year mode: the day field is removed from the layout (8 is View.GONE), and its
        // space is shared 40/60 between month and year.
        if (this.mode == 2) {
            this.mDays.setVisibility(8);
            LinearLayout.LayoutParams monthsParams = (LinearLayout.LayoutParams)this.mMonths.getLayoutParams();
            monthsParams.weight = 0.4f;
            this.mMonths.setLayoutParams(monthsParams);
            LinearLayout.LayoutParams yearsParams = (LinearLayout.LayoutParams)this.mYears.getLayoutParams();
            yearsParams.weight = 0.6f;
            this.mYears.setLayoutParams(yearsParams);
        }
    }

    /**
     * Pads 1 to 9 with a leading zero, so 7 becomes 07. The values 0, negatives and anything of 10
     * or more are written unchanged, so 0 stays a single 0.
     */
    public static void setTwoDigitText(EditText editText, int value) {
        if (value > 0 && value < 10) {
            editText.setText("0" + value);
            return;
        }
        editText.setText(String.valueOf(value));
    }

    // True when the field text after the edit would be two digits whose value exceeds max.
    private static boolean exceedsRange(Spanned spanned, CharSequence charSequence, int start, int end, int destStart, int destEnd, int max) {
        // Rebuilds the text the field would hold: the start of dest, the inserted slice, then the
        // rest of dest after the replaced range. Example: a days field holding 3 with 5 typed at
        // the end gives 35, which is above 31, so the input is rejected. Single-character results
        // always pass.
        String result = spanned.subSequence(0, destStart).toString() + charSequence.subSequence(start, end) + spanned.subSequence(destEnd, spanned.length());
        return result.length() == 2 && Integer.parseInt(result) > max;
    }

    public final void setFieldHighlight(EditText editText, boolean highlighted) {
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // A focused field gets a 3dp stroke and the others 2dp, all in the theme's button colour.
        int strokeWidth = highlighted ? 3 : 2;
        ((GradientDrawable)editText.getBackground()).setStroke(strokeWidth * (int)displayMetrics.density, ThemeResolver.from(this.getContext()).getColor(ThemeColor.button));
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Fires after every edit in any of the three fields while the watchers are attached.
        // setDate detaches them while it fills the fields.
        ChangeListener changeListener = this.changeListener;
        if (changeListener != null) {
            ((ChangeHandler)changeListener).onFieldChanged();
        }
    }

    public final void focusFirstField() {
        // 0 is View.VISIBLE. The day field is preferred unless month-and-year mode has hidden it.
        // The cursor goes to the end of the text, and focusedField is set directly rather than
        // waiting for the focus callback.
        if (this.mDays.getVisibility() == 0) {
            this.mDays.requestFocus();
            this.mDays.setSelection(this.mDays.getText().length());
            this.focusedField = this.mDays;
        } else {
            this.mMonths.requestFocus();
            this.mMonths.setSelection(this.mMonths.getText().length());
            this.focusedField = this.mMonths;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public EditText getmDays() {
        return this.mDays;
    }

    public EditText getmMonths() {
        return this.mMonths;
    }

    public EditText getmYears() {
        return this.mYears;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus makes the focused field the only one with the thicker stroke.
        if (hasFocus) {
            if (view == this.mDays) {
                this.focusedField = this.mDays;
                this.setFieldHighlight(this.mDays, true);
                this.setFieldHighlight(this.mMonths, false);
                this.setFieldHighlight(this.mYears, false);
                return;
            }
            if (view == this.mMonths) {
                this.focusedField = this.mMonths;
                this.setFieldHighlight(this.mDays, false);
                this.setFieldHighlight(this.mMonths, true);
                this.setFieldHighlight(this.mYears, false);
                return;
            }
            if (view == this.mYears) {
                this.focusedField = this.mYears;
                this.setFieldHighlight(this.mDays, false);
                this.setFieldHighlight(this.mMonths, false);
                this.setFieldHighlight(this.mYears, true);
                return;
            }
        } else {
            // On focus loss, the field last recorded as focused drops its highlight, and then the
            // field that lost focus is normalised.
            EditText previousField = this.focusedField;
            if (previousField != null) {
                this.setFieldHighlight(previousField, false);
            }
            // Only exactly two typed year digits are expanded. Example: if the current year ends
            // in 25, 07 becomes 2007, while 25 and 99 become 1925 and 1999.
            if (view == this.mYears && this.mYears.getText() != null && this.mYears.getText().length() == 2) {
                EditText years = this.mYears;
                int year = Integer.parseInt(years.getText().toString());
                // Two-digit years below the current year's last two digits become 20xx, the rest 19xx.
                if (year < 100) {
                    if (year < Calendar.getInstance().get(1) % 100) {
                        year += 2000;
                    } else {
                        year += 1900;
                    }
                }
                years.setText(String.valueOf(year));
                // The expanded year is written back first so that getDate sees four digits. When
                // the whole date is valid, the formatted string is fed back through setDate, which
                // also pads day and month. An invalid date leaves the fields as typed, and getDate
                // may give them the error outline.
                String dateString = this.getDateString();
                if (dateString != null) {
                    this.setDate(dateString);
                }
            } else if (view == this.mMonths && this.mMonths.getText() != null && this.mMonths.getText().length() == 1) {
                try {
                    EditText months = this.mMonths;
                    // A single digit is padded, so 5 becomes 05. A lone 0 stays 0, which getDate
                    // then rejects in full-date mode.
                    CustomDatePicker.setTwoDigitText(months, Integer.parseInt(months.getText().toString()));
                }
                catch (Exception exception) {
                    Object[] args = new Object[]{};
                    b_2.a.d(exception, "Could not set months value", args);
                }
            } else if (view == this.mDays && this.mDays.getText() != null && this.mDays.getText().length() == 1) {
                try {
                    EditText days = this.mDays;
                    CustomDatePicker.setTwoDigitText(days, Integer.parseInt(days.getText().toString()));
                }
                catch (Exception exception) {
                    Object[] args = new Object[]{};
                    b_2.a.d(exception, "Could not set days value", args);
                }
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int destStart, int destEnd) {
        // An empty source, as on deletion, is accepted as is. Returning null keeps the proposed
        // change.
        if (charSequence.toString().equals("")) {
            return null;
        }
        // Only input that starts with a digit is range-checked, and returning an empty string
        // drops it. Input whose first character is not a digit passes unchanged. The year field
        // has no check here beyond its length filter.
        if (charSequence.charAt(0) >= '0' && charSequence.charAt(0) <= '9') {
            EditText editText = this.focusedField;
            if (editText == this.mDays) {
                if (CustomDatePicker.exceedsRange(spanned, charSequence, start, end, destStart, destEnd, 31)) {
                    return "";
                }
            } else if (editText == this.mMonths && CustomDatePicker.exceedsRange(spanned, charSequence, start, end, destStart, destEnd, 12)) {
                return "";
            }
        }
        return null;
    }

    public Date getDate() {
        // Returns null for an incomplete date. In full mode that means a blank field, a day or
        // month of 0 or 00, or lengths other than 2, 2 and 4. In month-and-year mode it means a
        // blank field or lengths other than 2 and 4. A month of 00 in month-and-year mode passes
        // here and is rejected by the strict calendar below.
        boolean invalid = this.mode == 1 && (LibUtils.isBlank(this.mYears.getText().toString()) || LibUtils.isBlank(this.mMonths.getText().toString()) || LibUtils.isBlank(this.mDays.getText().toString())) || this.mode == 1 && (this.mDays.getText().toString().equals("0") || this.mDays.getText().toString().equals("00") || this.mMonths.getText().toString().equals("0") || this.mMonths.getText().toString().equals("00")) || this.mode == 2 && (LibUtils.isBlank(this.mYears.getText().toString()) || LibUtils.isBlank(this.mMonths.getText().toString())) || this.mode == 1 && (this.mMonths.getText().toString().equals("0") || this.mMonths.getText().toString().equals("00")) || this.mode == 1 && (this.mYears.getText().toString().length() != 4 || this.mMonths.getText().toString().length() != 2 || this.mDays.getText().toString().length() != 2) || this.mode == 2 && (this.mYears.getText().toString().length() != 4 || this.mMonths.getText().toString().length() != 2);
        if (invalid) {
            return null;
        }
        Calendar instance = Calendar.getInstance();
        // Non-lenient, so an impossible date such as day 31 in month 02 makes getTime throw
        // instead of rolling into the next month. The calendar keeps the current time of day,
        // which therefore appears in the result.
        instance.setLenient(false);
        try {
            if (this.mode == 1) {
                instance.set(5, Integer.parseInt(this.mDays.getText().toString()));
            } else {
                // Any mode other than 1 fixes the day at the 1st.
                instance.set(5, 1);
            }
            // Calendar months are zero-based, so a typed 03 is stored as 2.
            instance.set(2, Integer.parseInt(this.mMonths.getText().toString()) - 1);
            instance.set(1, Integer.parseInt(this.mYears.getText().toString()));
        }
        catch (NumberFormatException numberFormatException) {
            // A failure gives all three fields the error outline and returns null.
            this.setError(true);
            return null;
        }
        try {
            return instance.getTime();
        }
        catch (IllegalArgumentException illegalArgumentException) {
            this.setError(true);
            return null;
        }
    }

    public String getDateString() {
        Date date = this.getDate();
        if (date == null) {
            return null;
        }
        // The trailing Z is a quoted literal, not a time zone. The date is formatted in the
        // device's default time zone, and setDate parses the same pattern back in that zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(date);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setDate(String dateString) {
        // Watchers are removed while the fields are filled, so filling does not reach
        // changeListener. They are reattached even when parsing fails.
        this.mDays.removeTextChangedListener(this);
        this.mMonths.removeTextChangedListener(this);
        this.mYears.removeTextChangedListener(this);
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).parse(dateString);
        }
        catch (ParseException parseException) {
            // An unparseable string leaves all fields unchanged.
            parseException.printStackTrace();
        }
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The day is filled only while its field is shown. The month is converted back from
            // zero-based.
            if (this.mDays.getVisibility() == 0) {
                CustomDatePicker.setTwoDigitText(this.mDays, calendar.get(5));
            }
            CustomDatePicker.setTwoDigitText(this.mMonths, calendar.get(2) + 1);
            this.mYears.setText(String.valueOf(calendar.get(1)));
        }
        this.mDays.addTextChangedListener(this);
        this.mMonths.addTextChangedListener(this);
        this.mYears.addTextChangedListener(this);
    }

    /**
     * Switches input on the three fields themselves, unlike setEnabled, which only restyles their
     * strokes.
     */
    public void setEditable(boolean editable) {
        this.mDays.setEnabled(editable);
        this.mMonths.setEnabled(editable);
        this.mYears.setEnabled(editable);
        this.mDays.setFocusable(editable);
        this.mMonths.setFocusable(editable);
        this.mYears.setFocusable(editable);
        this.mDays.setFocusableInTouchMode(editable);
        this.mMonths.setFocusableInTouchMode(editable);
        this.mYears.setFocusableInTouchMode(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // LinearLayout does not pass its enabled state on to its children. Only the stroke colour
        // follows it here, faded to alpha 96 of 255 when disabled.
        super.setEnabled(enabled);
        int color = ThemeResolver.from(this.getContext()).getColor(ThemeColor.button);
        if (!enabled) {
            color = ColorUtils.setAlphaComponent(color, 96);
        }
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        for (Drawable drawable : Arrays.asList(new Drawable[]{this.mDays.getBackground(), this.mMonths.getBackground(), this.mYears.getBackground()})) {
            ((GradientDrawable)drawable).setStroke(2 * (int)displayMetrics.density, color);
        }
    }

    /**
     * Replaces every field's background with the error or the focus outline drawable, discarding
     * strokes set earlier. setFieldHighlight later casts these new backgrounds to GradientDrawable
     * as well.
     */
    public void setError(boolean error) {
        if (error) {
            this.mDays.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.custom_date_picker_picker_error_outline));
            this.mMonths.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.custom_date_picker_picker_error_outline));
            this.mYears.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.custom_date_picker_picker_error_outline));
            return;
        }
        this.mDays.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.custom_date_picker_picker_focus_outline));
        this.mMonths.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.custom_date_picker_picker_focus_outline));
        this.mYears.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.custom_date_picker_picker_focus_outline));
    }
}
