/*
 * Fills toolbar views by id. The base initToolBar sets the title and wires the back listener, and
 * the richer overloads call it first before adding a right-hand text or icon. The private helpers
 * skip ids missing from a layout, so one set of calls serves toolbars that hold only some of the
 * views. setText also makes any view it fills visible.
 */
package cn.com.eldaria.oilcard.util;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.eldaria.oilcard.R;

/**
 * Fills the app's toolbar layouts: title in R.id.toolbar_title, back on R.id.toolbar_back or
 * R.id.toolbar_iconBack, right-hand text in R.id.toolbar_next, right-hand icon R.id.toolbar_iconNext,
 * greeting in R.id.toolbar_left.
 */
public class ToolBarUtil {

    public static void init(Toolbar toolbar, String title, View.OnClickListener backListener) {
        // Same as the three-argument initToolBar.
        initToolBar(toolbar, title, backListener);
    }

    /** The listener also goes on R.id.toolbar_iconNext (the callers switch on the clicked id). */
    public static void initToolBar(Toolbar toolbar, String title, View.OnClickListener backListener) {
        setText(toolbar, R.id.toolbar_title, title);
        setClick(toolbar, R.id.toolbar_back, backListener);
        setClick(toolbar, R.id.toolbar_iconBack, backListener);
        setClick(toolbar, R.id.toolbar_iconNext, backListener);
    }

    public static void initToolBar(Toolbar toolbar, String title, View.OnClickListener backListener,
                                   String rightText, View.OnClickListener rightListener) {
        initToolBar(toolbar, title, backListener);
        setText(toolbar, R.id.toolbar_next, rightText);
        // A null listener removes any earlier one from that view.
        setClick(toolbar, R.id.toolbar_next, rightListener);
    }

    public static void initToolBar(Toolbar toolbar, String title, View.OnClickListener backListener,
                                   int iconRes, View.OnClickListener rightListener) {
        initToolBar(toolbar, title, backListener);
        // Unlike the helpers, this lookup is not null-checked, so the layout must contain
        // R.id.toolbar_iconNext.
        ImageView icon = toolbar.findViewById(R.id.toolbar_iconNext);
        icon.setImageResource(iconRes);
        icon.setVisibility(View.VISIBLE);
        // Replaces the back listener that the initToolBar call above put on this icon, so that
        // call must come first.
        icon.setOnClickListener(rightListener);
    }

    /**
     * Leaves the back buttons untouched; the greeting text goes in R.id.toolbar_left.
     */
    public static void initLeftText(Toolbar toolbar, String left, String title, View.OnClickListener nextListener) {
        setText(toolbar, R.id.toolbar_left, left);
        setText(toolbar, R.id.toolbar_title, title);
        setClick(toolbar, R.id.toolbar_iconNext, nextListener);
    }

    private static void setText(Toolbar toolbar, int id, String text) {
        TextView view = toolbar.findViewById(id);
        if (view != null) {
            view.setText(text);
            // The view is shown even when text is null or empty.
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void setClick(Toolbar toolbar, int id, View.OnClickListener listener) {
        View view = toolbar.findViewById(id);
        if (view != null) {
            // A null listener removes any earlier listener from the view.
            view.setOnClickListener(listener);
        }
    }
}
