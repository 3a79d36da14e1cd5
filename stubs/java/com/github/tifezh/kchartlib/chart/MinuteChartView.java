// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// a plain time-share view: a grid, the previous close, and polylines of price and average price
// placed by time between start and end, with the midday break (firstEnd..secondStart) left out.
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.tifezh.kchartlib.chart.entity.IMinuteLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Draws only the price, average and previous-close lines, with no volume bars and no touch
 * handling, unlike the library's view.
 */
public class MinuteChartView extends View {

    private static final int GRID = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<IMinuteLine> points = new ArrayList<>();
    private long start;
    private long end;
    private long breakStart;
    private long breakEnd;
    private float yesClosePrice;

    public MinuteChartView(Context context) {
        this(context, null);
    }

    public MinuteChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24);
    }

    public void initData(Collection<? extends IMinuteLine> data, Date startTime, Date endTime,
                         Date firstEndTime, Date secondStartTime, float yesClosePrice) {
        points.clear();
        points.addAll(data);
        start = startTime.getTime();
        end = endTime.getTime();
        breakStart = firstEndTime.getTime();
        breakEnd = secondStartTime.getTime();
        this.yesClosePrice = yesClosePrice;
        invalidate();
    }

    private float x(long t, float w) {
        long gap = breakEnd - breakStart;
        if (t >= breakEnd) {
            t -= gap;
        } else if (t > breakStart) {
            t = breakStart;
        }
        return w * (t - start) / Math.max(1, end - start - gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i <= GRID; i++) {
            canvas.drawLine(0, h * i / GRID, w, h * i / GRID, paint);
            canvas.drawLine(w * i / GRID, 0, w * i / GRID, h, paint);
        }
        if (points.isEmpty()) {
            return;
        }
        float max = yesClosePrice;
        float min = yesClosePrice;
        for (IMinuteLine p : points) {
            max = Math.max(max, Math.max(p.getPrice(), p.getAvgPrice()));
            min = Math.min(min, Math.min(p.getPrice(), p.getAvgPrice()));
        }
        float scale = h / (max > min ? max - min : 1);
        Path price = new Path();
        Path avg = new Path();
        for (IMinuteLine p : points) {
            Date date = p.getDate();
            if (date == null) {
                continue;
            }
            float x = x(date.getTime(), w);
            if (price.isEmpty()) {
                price.moveTo(x, (max - p.getPrice()) * scale);
                avg.moveTo(x, (max - p.getAvgPrice()) * scale);
            } else {
                price.lineTo(x, (max - p.getPrice()) * scale);
                avg.lineTo(x, (max - p.getAvgPrice()) * scale);
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, (max - yesClosePrice) * scale, w, (max - yesClosePrice) * scale, paint);
        paint.setColor(Color.BLUE);
        canvas.drawPath(price, paint);
        paint.setColor(Color.rgb(255, 153, 0));
        canvas.drawPath(avg, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawText(String.format("%.2f", max), 4, 28, paint);
        paint.setColor(Color.rgb(0, 160, 0));
        canvas.drawText(String.format("%.2f", min), 4, h - 8, paint);
    }
}
