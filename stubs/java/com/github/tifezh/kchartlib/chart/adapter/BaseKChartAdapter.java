// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// the data source of a K-line chart; the chart redraws on notifyDataSetChanged().
package com.github.tifezh.kchartlib.chart.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.Date;

public abstract class BaseKChartAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract Date getDate(int position);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
