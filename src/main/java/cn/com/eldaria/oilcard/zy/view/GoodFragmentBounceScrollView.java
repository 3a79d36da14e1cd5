/*
 * Watches each touch gesture from finger-down to finger-up and calls the listener's pull() when
 * the content is already scrolled to its end and the finger rose far enough. Every event is still
 * passed to ScrollView, so normal scrolling is unchanged.
 */
package cn.com.eldaria.oilcard.zy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that calls UppullListener.pull() when the user drags up past its end.
 */
public class GoodFragmentBounceScrollView extends ScrollView {
    private UppullListener listener;
    private float downY;

    public interface UppullListener {
        void pull();
    }

    public GoodFragmentBounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(UppullListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // canScrollVertically(1) is false only at the bottom, and the 60 is in dp: at
                // density 2.0 the finger must rise more than 120 px from where it went down.
                if (listener != null && !canScrollVertically(1)
                        && downY - ev.getY() > 60 * getResources().getDisplayMetrics().density) {
                    listener.pull();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
