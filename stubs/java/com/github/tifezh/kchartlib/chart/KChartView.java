// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// the K-line view the layouts declare; shows "加载中..." between showLoading() and refreshEnd().
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class KChartView extends BaseKChartViewForDay {

    private boolean loading;

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void refreshEnd() {
        loading = false;
        invalidate();
    }

    /**
     * This only redraws, whereas the library's version runs an animation.
     */
    public void startAnimation() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("加载中...", getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
