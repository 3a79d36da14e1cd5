/*
 * Draws count small dots centred in the view, red for index current and grey for the rest; each
 * setter triggers a redraw.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator: count dots, the current one red.
 */
public class NavView extends View {
    private int count;
    private int current;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentItem(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 12 * density;
        // This centres the row. With width 300px, density 2 and count 5, gap is 24 and the row
        // spans 96px, so x starts at 102 and the dots land at 102, 126, 150, 174 and 198.
        float x = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 leaves every dot grey.
            paint.setColor(i == current ? 0xFFE53935 : 0xFFCCCCCC);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
