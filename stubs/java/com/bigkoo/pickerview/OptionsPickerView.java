// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves:
// a dialog with up to three linked NumberPickers that hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out three stock NumberPickers in an AlertDialog instead of the library's wheel views. The
 * linkage flag is never read. show() calls items2.get(0) and reads items3 with no null check, so
 * it needs all three lists, whereas the library also accepts null second and third lists and then
 * shows fewer columns.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    // the lists are always linked: items2 per option1, items3 per option1 and option2
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker p1 = addPicker(layout);
        final NumberPicker p2 = addPicker(layout);
        final NumberPicker p3 = addPicker(layout);
        fill(p1, items1);
        fill(p2, items2.get(0));
        fill(p3, third(0, 0));
        p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(p2, items2.get(newVal));
                fill(p3, third(newVal, 0));
            }
        });
        p2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(p3, third(p1.getValue(), newVal));
            }
        });
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(p1.getValue(), p2.getValue(), p3.getValue());
                        }
                    }
                })
                .show();
    }

    private List<T> third(int o1, int o2) {
        return items2.get(o1).isEmpty() ? new ArrayList<T>() : items3.get(o1).get(o2);
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setValue(0);
        if (names.length > 0) {
            picker.setDisplayedValues(names);
        }
        picker.setWrapSelectorWheel(cyclic);
        picker.setVisibility(names.length > 0 ? View.VISIBLE : View.GONE);
    }
}
