/*
 * Immutable point of a time-share chart that hands its time, price and average price to the
 * charting library through IMinuteLine.
 */
package cn.com.eldaria.oilcard.model;

import com.github.tifezh.kchartlib.chart.entity.IMinuteLine;
import com.github.tifezh.kchartlib.utils.DateUtil;

import java.text.ParsePosition;
import java.util.Date;

/**
 * 分时图的一个点，time 为 "yyyy-MM-dd HH:mm"
 */
public class MinuteLineEntity implements IMinuteLine {

    private String time;
    private float price;
    private float avg;
    private int vol;
    private double yestodayClosePrice;
    private double openPrice;

    public MinuteLineEntity(String time, float price, float avg, int vol, double yestodayClosePrice, double openPrice) {
        this.time = time;
        this.price = price;
        this.avg = avg;
        this.vol = vol;
        this.yestodayClosePrice = yestodayClosePrice;
        this.openPrice = openPrice;
    }

    @Override
    public Date getDate() {
        // Parses from index 0 with a fresh ParsePosition on each call, since parsing advances it;
        // on unparseable text this DateFormat overload returns null instead of throwing.
        return DateUtil.shortTimeFormat.parse(time, new ParsePosition(0));
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public float getAvgPrice() {
        return avg;
    }
}
