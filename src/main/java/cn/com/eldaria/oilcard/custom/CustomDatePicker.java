/*
 * Wraps a DatePicker limited to a day range, plus an optional 24-hour TimePicker, in an alert
 * dialog. The range strings are parsed to whole days at construction. show fills the pickers from
 * a date string, and OK formats the picked values for the handler. The time picker is read even
 * when it isn't shown, so its time is 00:00 or the time passed to show.
 */
package cn.com.eldaria.oilcard.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期(和时间)选择; dates are "yyyy-MM-dd HH:mm" and the pick goes to ResultHandler.handle in
 * that format.
 */
public class CustomDatePicker {
    private Context context;
    private ResultHandler handler;
    private long startTime;
    private long endTime;
    /**
     * Must be set before show, which decides at that point whether to add the time picker.
     */
    private boolean specificTime;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startTime = parse(startDate);
        endTime = parse(endDate);
    }

    private static long parse(String date) {
        try {
            // Only the first ten characters are read, so any time part is dropped and the bound
            // falls at midnight; an unparseable date becomes the current time.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.substring(0, 10)).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
    }

    /**
     * currentTime is "yyyy-MM-dd" or "yyyy-MM-dd HH:mm".
     */
    public void show(String currentTime) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(startTime);
        // endTime is the start of the last day, so one day minus 1 ms is added to allow picking
        // anywhere in that day.
        datePicker.setMaxDate(endTime + 24 * 3600 * 1000L - 1);
        // Written months are 1-based and DatePicker months 0-based, so a month of 03 becomes index
        // 2.
        datePicker.updateDate(Integer.parseInt(currentTime.substring(0, 4)),
                Integer.parseInt(currentTime.substring(5, 7)) - 1, Integer.parseInt(currentTime.substring(8, 10)));
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // Only strings with a time part, 16 characters or more, set the clock; a bare date starts
        // at 00:00.
        if (currentTime.length() >= 16) {
            timePicker.setCurrentHour(Integer.parseInt(currentTime.substring(11, 13)));
            timePicker.setCurrentMinute(Integer.parseInt(currentTime.substring(14, 16)));
        } else {
            timePicker.setCurrentHour(0);
            timePicker.setCurrentMinute(0);
        }
        if (specificTime) {
            layout.addView(timePicker);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getMonth is 0-based, so adding 1 restores the written month;
                        // zero-padding matches the input format.
                        handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                    }
                })
                .show();
    }
}
