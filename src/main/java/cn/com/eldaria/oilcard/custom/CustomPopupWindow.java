/*
 * Wraps an Android PopupWindow whose content is inflated from a layout resource. A caller fills
 * the Builder, calls builder() to create the window, wires child views found through getItemView,
 * and then shows or dismisses it. The PopupWindow and its content view are created once in the
 * constructor and reused for every show.
 */
package cn.com.eldaria.oilcard.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout through Builder.
 */
public class CustomPopupWindow {
    private PopupWindow popupWindow;
    private View contentView;

    private CustomPopupWindow(Builder builder) {
        // The layout is inflated with a null parent, so layout_ attributes on its root are not
        // applied. The context must be set on the Builder first, because the inflater is taken
        // from it.
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        // Width and height are used as given. A Builder that never sets them passes 0, and
        // focusable stays false unless set.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public View getItemView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * The arguments reach showAsDropDown in a different order, with gravity moved to last:
     * showAsLaction(anchor, Gravity.END, 0, 10) calls showAsDropDown(anchor, 0, 10, Gravity.END).
     */
    public void showAsLaction(View anchor, int gravity, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        private boolean focusable;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouseAble(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
