/*
 * Single-line text view that cycles through news headlines every 3 seconds by reposting a Runnable
 * on a Handler. setTexts restarts the cycle at the first headline. Attaching resumes the cycle and
 * detaching stops it, so no steps run while it is off screen. A tap builds a detail url from the
 * shown entry's news id.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.com.eldaria.oilcard.model.NewsEntity;

/**
 * 公告轮播: shows the news titles one after another; a tap hands the shown one's detail url on.
 */
public class ADTextView extends TextView {
    private List<NewsEntity.DataEntity.RowsEntity> texts;
    /**
     * Position of the headline on screen; the click handler reads it, so it must point into texts.
     */
    private int index;
    private OnItemClickListener listener;
    private Handler handler = new Handler();
    private Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last entry, so 3 headlines cycle 0, 1, 2, 0; the Runnable then
            // reposts itself.
            index = (index + 1) % texts.size();
            setText(texts.get(index).getFullhead());
            handler.postDelayed(this, 3000);
        }
    };

    public interface OnItemClickListener {
        void onClick(String mUrl);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && texts != null && !texts.isEmpty()) {
                    listener.onClick("http://pages.service.example/news/Detail/" + texts.get(index).getNewsid());
                }
            }
        });
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setTexts(List<NewsEntity.DataEntity.RowsEntity> texts) {
        this.texts = texts;
        index = 0;
        // Cancels any pending step so that two cycles never run at once.
        handler.removeCallbacks(nextTask);
        if (texts != null && !texts.isEmpty()) {
            setText(texts.get(0).getFullhead());
            handler.postDelayed(nextTask, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so that re-attaching never leaves two steps pending.
        handler.removeCallbacks(nextTask);
        if (texts != null && !texts.isEmpty()) {
            handler.postDelayed(nextTask, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }
}
