// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// the five-day time-share view; draws as MinuteChartView over the five-day window it is given.
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

public class FiveDayLeftMinuteChartView extends MinuteChartView {

    public FiveDayLeftMinuteChartView(Context context) {
        super(context);
    }

    public FiveDayLeftMinuteChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
