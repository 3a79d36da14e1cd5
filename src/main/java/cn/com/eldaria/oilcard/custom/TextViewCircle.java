/*
 * Fills a circle centred in the view, with a diameter equal to the view's smaller side, before the
 * normal text drawing.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView on a red circle (a count badge).
 */
public class TextViewCircle extends TextView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        // The circle is drawn first so the text from super.onDraw lands on top of it.
        super.onDraw(canvas);
    }
}
