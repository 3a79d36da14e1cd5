/*
 * Holds the K-line entries for the chart library's adapter. New pages of entries are appended at
 * the end, and each entry's date string is parsed into a Date when the chart asks for it.
 */
package cn.com.eldaria.oilcard.adapter;

import cn.com.eldaria.oilcard.model.KLineEntity;

import com.github.tifezh.kchartlib.chart.adapter.BaseKChartAdapter;
import com.github.tifezh.kchartlib.utils.DateUtil;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * K线图的数据
 */
public class KChartAdapter extends BaseKChartAdapter {

    private List<KLineEntity> datas = new ArrayList<>();

    /**
     * Appends after the existing rows and refreshes the chart; earlier entries are kept.
     */
    public void addFooterData(List<KLineEntity> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public Date getDate(int position) {
        // The ParsePosition overload reports a failed parse through the position, not with a
        // ParseException.
        return DateUtil.dateFormat.parse(datas.get(position).getDate(), new ParsePosition(0));
    }
}
