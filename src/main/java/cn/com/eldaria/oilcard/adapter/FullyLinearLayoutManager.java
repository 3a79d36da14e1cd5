package cn.com.eldaria.oilcard.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Vertical list for wrap_content parents: LinearLayoutManager's auto-measure already sizes it to all its rows. */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
