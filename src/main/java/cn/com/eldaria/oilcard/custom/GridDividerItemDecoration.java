/*
 * Draws 1px grid lines to the right of and below each RecyclerView cell. It skips the first
 * headerCount adapter positions, so header rows get neither space nor lines. getItemOffsets
 * reserves the gaps and onDraw paints them, both using the same position test.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px lines right of and under every cell after the first headerCount items.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int ATTRS = 0xFFE5E5E5;
    public static final int ATTRS_B = 0xFFF2F2F2;
    public static final int ATTRS_W = 0xFFFFFFFF;
    private Paint paint = new Paint();
    private int headerCount;

    public GridDividerItemDecoration(Context context, int color) {
        this(context, 0, color);
    }

    public GridDividerItemDecoration(Context context, int headerCount, int color) {
        this.headerCount = headerCount;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With headerCount 2, positions 0 and 1 keep a zero inset, and position 2 onwards gets one
        // pixel on the right and one on the bottom.
        if (parent.getChildAdapterPosition(view) >= headerCount) {
            outRect.set(0, 0, 1, 1);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child that is no longer bound to an adapter position reports -1. That is below any
            // headerCount of 0 or more, so the child is skipped.
            if (parent.getChildAdapterPosition(child) < headerCount) {
                continue;
            }
            // The bottom line runs one pixel past the right edge to fill the corner where it meets
            // the right-hand line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
        }
    }
}
