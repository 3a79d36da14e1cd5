/*
 * Advances one page per interval through a Runnable that reposts itself, wrapping from the last
 * page to the first. Scrolling starts on attach and stops on detach.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval once startAutoScroll() is called, and again each time it is attached.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 4000;
    private Handler handler = new Handler();
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 3 pages the order is 0, 1, 2, 0; adapters with 0 or 1 page aren't moved,
                // but the task keeps rescheduling.
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read at each reschedule, so a new value applies from the next step.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int mode) {
    }

    public void setAutoScrollDurationFactor(double factor) {
    }

    public void startAutoScroll() {
        // Clearing first keeps a single pending task however often this is called.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
