// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// a plain K-line view: a grid, one candle per adapter item (IKLine), the first and last dates;
// touching a bar selects it and tells the listener.
package com.github.tifezh.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.tifezh.kchartlib.chart.adapter.BaseKChartAdapter;
import com.github.tifezh.kchartlib.chart.entity.IKLine;
import com.github.tifezh.kchartlib.chart.formatter.IDateTimeFormatter;

import java.util.Date;

public class BaseKChartViewForDay extends View {

    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKChartViewForDay view, Object point, int index);
    }

    private static final float LABEL_HEIGHT = 40;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseKChartAdapter adapter;
    private IDateTimeFormatter dateTimeFormatter;
    private OnSelectedChangedListener listener;
    private int gridRows = 4;
    private int gridColumns = 4;
    private int selected = -1;

    public BaseKChartViewForDay(Context context) {
        this(context, null);
    }

    public BaseKChartViewForDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24);
    }

    public void setAdapter(BaseKChartAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                invalidate();
            }
        });
        invalidate();
    }

    public void setGridRows(int gridRows) {
        this.gridRows = gridRows;
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
        invalidate();
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() - LABEL_HEIGHT;
        paint.setColor(Color.LTGRAY);
        for (int r = 0; r <= gridRows; r++) {
            canvas.drawLine(0, h * r / gridRows, w, h * r / gridRows, paint);
        }
        for (int c = 0; c <= gridColumns; c++) {
            canvas.drawLine(w * c / gridColumns, 0, w * c / gridColumns, h, paint);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            IKLine k = (IKLine) adapter.getItem(i);
            max = Math.max(max, k.getHighPrice());
            min = Math.min(min, k.getLowPrice());
        }
        float scale = h / (max > min ? max - min : 1);
        float step = w / count;
        for (int i = 0; i < count; i++) {
            IKLine k = (IKLine) adapter.getItem(i);
            float x = step * (i + 0.5f);
            paint.setColor(k.getClosePrice() >= k.getOpenPrice() ? Color.RED : Color.rgb(0, 160, 0));
            canvas.drawLine(x, (max - k.getHighPrice()) * scale, x, (max - k.getLowPrice()) * scale, paint);
            canvas.drawRect(x - step * 0.35f, (max - Math.max(k.getOpenPrice(), k.getClosePrice())) * scale,
                    x + step * 0.35f, (max - Math.min(k.getOpenPrice(), k.getClosePrice())) * scale + 1, paint);
        }
        paint.setColor(Color.GRAY);
        if (selected >= 0) {
            canvas.drawLine(step * (selected + 0.5f), 0, step * (selected + 0.5f), h, paint);
        }
        if (dateTimeFormatter != null) {
            drawDate(canvas, 0, Paint.Align.LEFT, 0);
            drawDate(canvas, count - 1, Paint.Align.RIGHT, w);
        }
    }

    private void drawDate(Canvas canvas, int index, Paint.Align align, float x) {
        Date date = adapter.getDate(index);
        if (date != null) {
            paint.setTextAlign(align);
            canvas.drawText(dateTimeFormatter.format(date), x, getHeight() - 10, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else {
            int count = adapter.getCount();
            int index = Math.max(0, Math.min(count - 1, (int) (event.getX() * count / getWidth())));
            if (index != selected) {
                selected = index;
                if (listener != null) {
                    listener.onSelectedChanged(this, adapter.getItem(index), index);
                }
            }
        }
        invalidate();
        return true;
    }
}
