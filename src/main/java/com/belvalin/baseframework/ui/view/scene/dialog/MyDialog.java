/*
 * Static factories build themed dialogs: a spinning loading indicator, a two-button message box, a
 * bottom list chooser, and bottom pickers for a year, a year and month, a date, and a date with
 * hour. All factories except createDialog and createDefaultDialog show the dialog first and then
 * set its content and configure its window. Picker results reach an OnNumberPickerListener as a
 * formatted string. The factories share static fields for the dialog, the spin animation, the
 * listener and the date and time pickers, and confirm handlers read the listener, and the date
 * handlers read the pickers, at click time. Reflection on NumberPicker's private fields and on
 * platform view ids recolors the dividers and hides the minute spinner, with most failures there
 * caught and printed.
 */
package com.belvalin.baseframework.ui.view.scene.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.listener.OnNumberPickerListener;
import com.belvalin.baseframework.base.pojo.ItemBean;
import com.belvalin.baseframework.base.utils.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every create method overwrites this shared field. The click listeners below keep their own
     * dialog in a local, so each dismisses the dialog it belongs to.
     */
    private static MyDialog dialog;

    /**
     * 创建自定义Dialog
     */
    public static MyDialog createLoadingDialog(Context context) {
        // The dialog is shown before its layout is set, so it comes back visible but not spinning;
        // showLoading shows it again and starts the spin.
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        dialog.show();

        dialog.initAnimation(context);

        View view = View.inflate(context, R.layout.layout_loading, null);
        dialog.setContentView(view);

        // Attributes are read and written back unchanged; only the gravity is set, which centers
        // the window.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        return dialog;
    }

    public void showLoading() {
        show();
        startAnimation();
        // The listener returns true for every key, so back never cancels the dialog by itself and
        // other keys are consumed. Back goes through dismissLoading instead, which clears the spin
        // before dismissing.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissLoading();
                }
                return true;
            }
        });
    }

    /**
     * Needs loading_view from the layout set in createLoadingDialog and the spinAnimation loaded
     * by initAnimation; if either is missing, this call fails on null.
     */
    private void startAnimation() {
        View loadingView = findViewById(R.id.loading_view);
        loadingView.startAnimation(spinAnimation);
    }

    @Override
    public void show() {
        super.show();
    }

    public void dismissLoading() {
        // Clearing looks up loading_view too, so this also needs the loading layout.
        clearAnimation();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void clearAnimation() {
        View loadingView = findViewById(R.id.loading_view);
        loadingView.clearAnimation();
    }

    /**
     * Shared by all loading dialogs: each createLoadingDialog call replaces it, and every
     * startAnimation uses the latest one.
     */
    private static RotateAnimation spinAnimation;

    /**
     * Loads the rotation from resources and sets a linear interpolator so the spin runs at a
     * constant rate.
     */
    private void initAnimation(Context context) {
        spinAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                context, R.anim.rotate_in_refresh_progress);
        LinearInterpolator lin = new LinearInterpolator();
        spinAnimation.setInterpolator(lin);
    }

    public static MyDialog createDefaultDialog(Context context, int width, String title, String content, String confirmText, View.OnClickListener confirmListener) {
        // Passes null cancel text and a null cancel listener, so the cancel view keeps its layout
        // text and only dismisses.
        return createDialog(context, width, title, content, null, confirmText, null, confirmListener);
    }

    /**
     * 创建自定义Dialog
     */
    public static MyDialog createDialog(Context context, int width, String title, String content, String cancelText, String confirmText, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // Unlike the other factories, this one does not call show(), so the caller must. width is
        // applied directly as the window width.
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        dialog.getWindow().setContentView(R.layout.dialog_double_button);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = width;
        window.setAttributes(attributes);
        // 设置标题
        ((TextView) dialog.getWindow().findViewById(R.id.title_name))
                .setText(title);
        ((TextView) dialog.getWindow().findViewById(R.id.dialog_content)).setText(content);

        TextView tv_cancel = ((TextView) dialog.getWindow().findViewById(
                R.id.dialog_cancel));
        // An empty or null cancelText keeps whatever text the layout gives the cancel view.
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        final MyDialog current = dialog;
        // A caller-supplied cancel listener replaces the default dismiss, so it has to dismiss the
        // dialog itself if that is wanted.
        if (cancelListener != null)
            tv_cancel.setOnClickListener(cancelListener);
        else {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current.dismiss();
                }
            });
        }
        TextView tv_comfirm = ((TextView) dialog.getWindow().findViewById(R.id.dialog_confirm));
        tv_comfirm.setText(confirmText);
        // The confirm listener is set as given, and nothing here dismisses the dialog on confirm,
        // so the listener must do it.
        tv_comfirm.setOnClickListener(confirmListener);
        return dialog;
    }

    public static MyDialog createArrayListDialog(Context context, String title, int hight, List<ItemBean> list, final OnMenuItemClickListener listener) {
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        final MyDialog current = dialog;
        dialog.show();

        dialog.getWindow().setContentView(
                R.layout.dialog_choose_item);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only lists longer than five rows get the fixed height hight; shorter lists keep the
        // window's current height.
        if (list.size() > 5) {
            attributes.height = hight;
        }
        window.setAttributes(attributes);


        ((TextView) dialog.getWindow().findViewById(R.id.dialog_title)).setText(title);
        ListView lvArrays = ((ListView) dialog.getWindow().findViewById(R.id.list));

        // Only item names are shown. The position passed back is the index into list, which the
        // caller maps to its own ItemBean.
        List<String> itemStirng = new ArrayList<>();
        for (ItemBean item : list) {
            itemStirng.add(item.getName());
        }
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.layout_array_item, R.id.item, itemStirng);
        lvArrays.setAdapter(adapter);
        lvArrays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Dismisses before notifying. listener is used without a null check, so it must be
                // given.
                current.dismiss();
                listener.onMenuItemClick(position);
            }
        });
        return dialog;
    }

    /**
     * Set by every picker factory and read when confirm is clicked. A picker confirmed after a
     * newer picker was created therefore reports to the newer listener.
     */
    private static OnNumberPickerListener mDateListener;

    /**
     * 选择年份
     */
    public static MyDialog createYearPickerDialog(Context context, OnNumberPickerListener listener) {
        mDateListener = listener;
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        final MyDialog current = dialog;

        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_choose_year);
        // No cancel handler is set here, so the dialog closes through confirm or a touch outside
        // it.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        final NumberPicker yearPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.year_picker);
        setDividerColor(context, yearPicker);
        // The range 1900 to 2100 holds 201 values, and getSpinnerValue(2100, YEAR) yields 201
        // labels, one per value, each with the year suffix.
        yearPicker.setMaxValue(2100);
        yearPicker.setMinValue(1900);
        yearPicker.setDisplayedValues(getSpinnerValue(2100, YEAR));

        ((TextView) dialog.getWindow().findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
                // Reports the raw year as a decimal string, not the displayed label.
                mDateListener.onPick(String.valueOf(yearPicker.getValue()));
            }
        });

        return dialog;
    }

    /**
     * Scratch value that each confirm handler writes and then reads within the same click.
     */
    private static int currMonth;

    /**
     * 选择年月
     */
    public static MyDialog createYMonthPickerDialog(Context context, OnNumberPickerListener listener) {
        mDateListener = listener;
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        final MyDialog current = dialog;

        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_choose_ymonth);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        final NumberPicker yearPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.year_picker);
        setDividerColor(context, yearPicker);
        yearPicker.setMaxValue(2100);
        yearPicker.setMinValue(1900);
        yearPicker.setDisplayedValues(getSpinnerValue(2100, YEAR));

        final NumberPicker monthPicker = (NumberPicker) dialog.getWindow().findViewById(R.id.month_picker);
        setDividerColor(context, monthPicker);
        // Months 1 to 12, labelled by getSpinnerValue(12, MONTH) as 01 to 12 plus the month
        // suffix.
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setDisplayedValues(getSpinnerValue(12, MONTH));

        ((TextView) dialog.getWindow().findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();

                currMonth = monthPicker.getValue();
                // Zero-pads the month and appends it to the year with no separator, as yyyyMM;
                // month 3 becomes 03.
                String month = currMonth < 10 ? "0" + currMonth : String.valueOf(currMonth);
                mDateListener.onPick(yearPicker.getValue() + month);
            }
        });
        return dialog;
    }

    private static int currDay;
    /**
     * Shared with createDateAndTimeDialog. Each date factory overwrites it, and the confirm
     * handlers read it at click time.
     */
    private static DatePicker datePicker;

    /**
     * 选择日期
     */
    public static MyDialog createDateDialog(Context context, OnNumberPickerListener listener) {
        mDateListener = listener;
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        final MyDialog current = dialog;

        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_choose_date);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        datePicker = (DatePicker) dialog.getWindow().findViewById(R.id.parkDateView);
        // Starts the picker at today. Calendar.MONTH is 0-based, which matches DatePicker's month
        // argument.
        datePicker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Recolors the spinner dividers; if any lookup throws, the remaining spinners keep the
        // platform style.
        getDateNumberPicker(context, datePicker);

        TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
            }
        });

        ((TextView) dialog.getWindow().findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();

                // DatePicker months are 0-based, hence the +1. Month index 2 becomes 03 and day 5
                // becomes 05, and both are joined to the year as yyyy-MM-dd.
                currMonth = datePicker.getMonth() + 1;
                currDay = datePicker.getDayOfMonth();

                String month = currMonth < 10 ? "0" + currMonth : String.valueOf(currMonth);
                String day = currDay < 10 ? "0" + currDay : String.valueOf(currDay);

                String select = datePicker.getYear() + "-" + month + "-" + day;
                mDateListener.onPick(select);
            }
        });

        return dialog;
    }

    /**
     * Type codes for getSpinnerValue. Any code other than YEAR, MONTH or DAY, HOUR included, takes
     * the branch that starts at 0.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;

    /**
     * Gives the number of days in a month numbered 1 to 12; -1 for either argument means the
     * current year and month. Any other month value, 2 and out-of-range numbers included, gets
     * February's count: 29 when the year is divisible by 4 but not by 100, or divisible by 400,
     * else 28. So 1900 gives 28 and 2000 gives 29.
     */
    private static int getMaxDay(int year, int month) {
        if (year == -1 || month == -1) {
            year = Calendar.getInstance().get(Calendar.YEAR);
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) return 29;
                else return 28;
        }
    }

    /**
     * Builds labels from startIndex to total inclusive, zero-padding values below 10 and appending
     * the unit for the type. Example: total 23 with HOUR gives 24 labels, 00 to 23.
     */
    private static String[] getSpinnerValue(int total, int type) {
        int startIndex = 0;
        String textDesc = "";
        switch (type) {
            case YEAR:
                startIndex = 1900;
                textDesc = "年";
                break;
            case MONTH:
                startIndex = 1;
                textDesc = "月";
                break;
            case DAY:
                startIndex = 1;
                textDesc = "日";
                break;
            default:
                textDesc = "时";
                break;
        }
        List<String> values = new ArrayList<>();
        for (int i = startIndex; i < total + 1; i++) {
            values.add(i < 10 ? "0" + i + textDesc : String.valueOf(i) + textDesc);
        }

        return values.toArray(new String[values.size()]);
    }

    /**
     * Reads the year, month and day view ids from the platform's internal R.id class by reflection
     * and recolors each spinner. Any exception, such as a missing class or field, is printed and
     * skips the steps after it.
     */
    private static void getDateNumberPicker(Context context, DatePicker datePickert) {
        try {
            Class<?> dateClass = Class.forName("com.android.internal.R$id");
            Field yearField = dateClass.getField("year");
            yearField.setAccessible(true);
            NumberPicker yearPiker = (NumberPicker) datePickert.findViewById(yearField.getInt(null));
            setDividerColor(context, yearPiker);

            Field monthField = dateClass.getField("month");
            monthField.setAccessible(true);
            NumberPicker monthPiker = (NumberPicker) datePickert.findViewById(monthField.getInt(null));
            setDividerColor(context, monthPiker);

            Field dayField = dateClass.getField("day");
            dayField.setAccessible(true);
            NumberPicker dayPiker = (NumberPicker) datePickert.findViewById(dayField.getInt(null));
            setDividerColor(context, dayPiker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择日期和小时
     */
    public static MyDialog createDateAndTimeDialog(Context context, OnNumberPickerListener listener) {
        // Same date setup as createDateDialog, plus a 24-hour TimePicker that offers whole hours
        // only. Confirm reports yyyy-MM-dd HH:00:00, with minutes and seconds fixed at zero.
        mDateListener = listener;
        dialog = new MyDialog(context, R.style.MyDialogTheme);
        final MyDialog current = dialog;

        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_choose_date_and_time);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        datePicker = (DatePicker) dialog.getWindow().findViewById(R.id.parkDateView);
        datePicker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        getDateNumberPicker(context, datePicker);

        timePicker = (TimePicker) dialog.getWindow().findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // Hides the minute spinner so only the hour can be picked.
        hideTimeMinute(timePicker);
        getTimeNumberPicker(context, timePicker);

        TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
            }
        });

        ((TextView) dialog.getWindow().findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();

                currMonth = datePicker.getMonth() + 1;
                currDay = datePicker.getDayOfMonth();

                String month = currMonth < 10 ? "0" + currMonth : String.valueOf(currMonth);
                String day = currDay < 10 ? "0" + currDay : String.valueOf(currDay);

                // Zero-padded below 10, so hour 7 appears as 07:00:00.
                currHour = timePicker.getCurrentHour();

                String time = datePicker.getYear() + "-" + month + "-" + day + " " + (currHour < 10 ? "0" + currHour : String.valueOf(currHour)) + ":00:00";
                mDateListener.onPick(time);
            }
        });
        return dialog;
    }

    /**
     * Shared across date-and-time dialogs in the same way as datePicker, and read by confirm at
     * click time.
     */
    private static TimePicker timePicker;

    /**
     * Finds the hour spinner through the internal R.id and gives its 24-hour range 24 labels from
     * getSpinnerValue(23, HOUR). A failed lookup is printed and leaves the spinner unchanged.
     */
    private static void getTimeNumberPicker(Context context, TimePicker timePicker) {
        try {
            Class<?> dateClass = Class.forName("com.android.internal.R$id");
            Field hourField = dateClass.getField("hour");
            hourField.setAccessible(true);
            NumberPicker hourPiker = (NumberPicker) timePicker.findViewById(hourField.getInt(null));
            setDividerColor(context, hourPiker);
            hourPiker.setDisplayedValues(getSpinnerValue(23, HOUR));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans NumberPicker's own declared fields: mSelectionDivider gets a ColorDrawable in
     * divide_line and mSelectionDividerHeight gets 0.5dp in pixels. An absent field is simply
     * skipped, and each assignment's failure is caught separately.
     */
    private static void setDividerColor(Context context, final NumberPicker pickers) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable divider = new ColorDrawable();
                    divider.setColor(context.getResources().getColor(R.color.divide_line));
                    pf.set(pickers, divider);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(pickers, DensityUtil.dip2px(context, 0.5f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the private mFormatter with one that zero-pads values below 10 and appends unit, so
     * 7 with unit h reads 07h.
     */
    private static void setFormatter(final NumberPicker picker, final String unit) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mFormatter")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new NumberPicker.Formatter() {
                        @Override
                        public String format(int value) {
                            String temp = String.valueOf(value);
                            return value < 10 ? "0" + temp + unit : temp + unit;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Written from the time picker by the date-and-time confirm handler just before formatting.
     */
    private static int currHour;

    private static void hideTimeMinute(TimePicker timePicker) {
        // Fields declared on the picker's own runtime class are searched first. The platform's
        // minute view id is then looked up, so a spinner held by a delegate is hidden too.
        Field[] fields = timePicker.getClass().getDeclaredFields();
        for (Field field : fields) {
            if ("mMinuteSpinner".equals(field.getName())) {
                field.setAccessible(true);
                // If reading the field fails, this placeholder Object remains and the cast to View
                // below throws ClassCastException.
                Object numberPicker = new Object();
                try {
                    numberPicker = field.get(timePicker);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                ((View) numberPicker).setVisibility(View.GONE);
            }
        }
        View minuteView = timePicker.findViewById(
                Resources.getSystem().getIdentifier("minute", "id", "android"));
        // The null check skips hiding when no matching minute view is found.
        if (minuteView != null) {
            minuteView.setVisibility(View.GONE);
        }
    }
}
