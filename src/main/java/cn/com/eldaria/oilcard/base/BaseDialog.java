/*
 * Base dialog fragment holding one click listener that subclasses call with the tapped view. Its
 * show overload uses the class's simple name as the fragment tag.
 */
package cn.com.eldaria.oilcard.base;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;

public class BaseDialog extends DialogFragment {
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
