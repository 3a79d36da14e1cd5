/*
 * Draws a translucent black pie sector inside a centred square; progress sets how much of the
 * circle is cut away clockwise from the top.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress as a shaded sector that shrinks as progress (0-100) grows. setProgress may be
 * called off the main thread.
 */
public class SectorProgressBar extends View {
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public SectorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x88000000);
    }

    public void initProgress() {
        setProgress(0);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, which is what makes setProgress
        // usable from other threads.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // At progress 25, the start angle is -90 + 90 = 0 (three o'clock) and the sweep is 270, so
        // the top-right quarter is clear. At 0 the full circle is shaded, and at 100 the sweep is
        // 0 and nothing is drawn.
        canvas.drawArc(oval, -90 + 360 * progress / 100f, 360 * (100 - progress) / 100f, true, paint);
    }
}
