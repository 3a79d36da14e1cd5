/*
 * Draws a 1px horizontal divider beneath each RecyclerView item. getItemOffsets opens a 1px gap
 * below every item, and onDraw paints that gap for each attached child.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px line under every row, in ATTRS (light grey) or the colour given.
 */
public class DividerGridItem extends RecyclerView.ItemDecoration {
    public static final int ATTRS = 0xFFE5E5E5;
    public static final int ATTRS_B = 0xFFF2F2F2;
    private Paint paint = new Paint();

    public DividerGridItem(Context context) {
        this(context, ATTRS);
    }

    public DividerGridItem(Context context, int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets space. Without this inset, the rectangle drawn in onDraw would sit
        // under the item and be hidden, instead of filling its own gap.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so off-screen rows are not drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
