// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves:
// a dialog with a DatePicker that hands the chosen day to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a stock DatePicker in an AlertDialog instead of the library's wheels, and never reads the
 * Type argument.
 */
public class TimePickerView {

    public enum Type { YEAR_MONTH_DAY }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final AlertDialog dialog;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        final DatePicker picker = new DatePicker(context);
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            Calendar c = Calendar.getInstance();
                            c.clear();
                            c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                            listener.onTimeSelect(c.getTime());
                        }
                    }
                })
                .create();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
