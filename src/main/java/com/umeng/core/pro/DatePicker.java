/*
 * Bottom-sheet date and time picker built on three DatePickerView wheels. The constructor fills
 * the day wheel from the start and end strings and the hour and minute wheels with two-digit
 * values. show(time) moves the wheels to that time and opens the dialog. Confirm dismisses the
 * dialog, then passes getSelected() to the listener.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.DatePickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with wheels for the day (every day from start to end) and the hour and minute.
 * Start, end and the reported time use "yyyy-MM-dd HH:mm"; with the time wheels hidden the
 * reported time is the day at "00:00".
 */
public class DatePicker extends Dialog {
    /**
     * Step of the day loop: 86,400,000 ms.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public final Activity activity;
    public final OnDateSelectListener listener;
    public final DatePickerView dayView;
    public final DatePickerView hourView;
    public final DatePickerView minuteView;
    public boolean timeVisible = true;

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    public DatePicker(Activity activity, OnDateSelectListener listener, String start, String end) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.listener = listener;
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_date_picker, null);
        dayView = content.findViewById(R.id.date_picker_day);
        hourView = content.findViewById(R.id.date_picker_hour);
        minuteView = content.findViewById(R.id.date_picker_minute);
        List<String> days = new ArrayList<>();
        // Only the first ten characters, the yyyy-MM-dd part, are used, so the time in start and
        // end is ignored. Both strings must be at least 10 characters long, or substring throws.
        long endDay = TimeFormatUtils.toMillis(end.substring(0, 10), "yyyy-MM-dd");
        // The range is inclusive. A start on day D and an end two days later give three entries,
        // D, D+1 and D+2. An end before the start leaves the wheel empty.
        for (long day = TimeFormatUtils.toMillis(start.substring(0, 10), "yyyy-MM-dd"); day <= endDay; day += DAY_MILLIS) {
            days.add(TimeFormatUtils.format(day, "yyyy-MM-dd"));
        }
        dayView.setData(days);
        // Hours 00 to 23 and minutes 00 to 59 are zero-padded, so they match the HH and mm pieces
        // that show() passes to setSelected.
        hourView.setData(numbers(24));
        minuteView.setData(numbers(60));
        content.findViewById(R.id.date_picker_cancel).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.date_picker_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the callback sees this dialog
            // already closing.
            dismiss();
            listener.onDateSelected(getSelected());
        });
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window spans the full screen width, takes its height from the content and is
            // anchored at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static List<String> numbers(int count) {
        List<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Example: numbers(3) yields "00", "01" and "02".
            list.add(String.format(Locale.CHINESE, "%02d", i));
        }
        return list;
    }

    /**
     * Whether the wheels wrap around from the last entry to the first.
     */
    public void setCyclic(boolean cyclic) {
        // All three wheels change together; a single wheel cannot be set to loop on its own.
        dayView.setIsLoop(cyclic);
        hourView.setIsLoop(cyclic);
        minuteView.setIsLoop(cyclic);
    }

    public void setTimeVisible(boolean visible) {
        timeVisible = visible;
        // Hidden wheels keep their selection, but getSelected() then ignores them and reports
        // 00:00.
        hourView.setVisibility(visible ? View.VISIBLE : View.GONE);
        minuteView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final String getSelected() {
        String day = dayView.items.get(dayView.selectedIndex);
        if (!timeVisible) {
            return day + " 00:00";
        }
        // Each index maps to the value it shows, so day D, hour index 9 and minute index 5 give "D
        // 09:05".
        return day + " " + hourView.items.get(hourView.selectedIndex) + ":" + minuteView.items.get(minuteView.selectedIndex);
    }

    /**
     * Opens with the wheels on the given "yyyy-MM-dd HH:mm" time.
     */
    public void show(String time) {
        // Does nothing when the activity is finishing, or when the dialog is already open, so the
        // wheels are not moved while the user is on them.
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        // Fixed offsets in "yyyy-MM-dd HH:mm": characters 0–10 are the day, 11–13 the hour and
        // 14–16 the minute. A shorter string makes substring throw.
        dayView.setSelected(time.substring(0, 10));
        hourView.setSelected(time.substring(11, 13));
        minuteView.setSelected(time.substring(14, 16));
        show();
    }
}
