/*
 * Inherits all drawing from TextViewCircle and adds only the context-and-attributes constructor
 * that layout inflation calls.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round badge, drawn like TextViewCircle.
 */
public class CircleView extends TextViewCircle {

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
