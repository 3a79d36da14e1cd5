/*
 * Candle value for the kchartlib chart. It implements IKLine by returning its stored open, high,
 * low and close floats, and it also keeps the volume and indicator values passed in. All values
 * arrive through one positional constructor and never change afterwards.
 */
package cn.com.eldaria.oilcard.model;

import com.github.tifezh.kchartlib.chart.entity.IKLine;

/**
 * K线图的一根K线，date 为 "yyyy-MM-dd"
 */
public class KLineEntity implements IKLine {

    private String date;
    private float open;
    private float high;
    private float low;
    private float close;
    private float volume;
    private float MA5Price;
    private float MA10Price;
    private float MA20Price;
    private float dea;
    private float dif;
    private float macd;
    private float k;
    private float d;
    private float j;
    private float rsi1;
    private float rsi2;
    private float rsi3;
    private float up;
    private float mb;
    private float dn;
    private float MA5Volume;
    private float MA10Volume;

    /**
     * Takes 23 positional arguments, 22 of them float, so two swapped floats still compile.
     * Doubles must be cast, and a float keeps only about seven significant digits; for example,
     * 1234567.89 is stored as 1234567.875.
     */
    public KLineEntity(String date, float open, float high, float low, float close, float volume,
                       float MA5Price, float MA10Price, float MA20Price, float dea, float dif, float macd,
                       float k, float d, float j, float rsi1, float rsi2, float rsi3,
                       float up, float mb, float dn, float MA5Volume, float MA10Volume) {
        this.date = date;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.MA5Price = MA5Price;
        this.MA10Price = MA10Price;
        this.MA20Price = MA20Price;
        this.dea = dea;
        this.dif = dif;
        this.macd = macd;
        this.k = k;
        this.d = d;
        this.j = j;
        this.rsi1 = rsi1;
        this.rsi2 = rsi2;
        this.rsi3 = rsi3;
        this.up = up;
        this.mb = mb;
        this.dn = dn;
        this.MA5Volume = MA5Volume;
        this.MA10Volume = MA10Volume;
    }

    public String getDate() {
        return date;
    }

    /**
     * The four IKLine getters return the fields unchanged, and nothing checks that high is at
     * least open, close and low.
     */
    @Override
    public float getOpenPrice() {
        return open;
    }

    @Override
    public float getHighPrice() {
        return high;
    }

    @Override
    public float getLowPrice() {
        return low;
    }

    @Override
    public float getClosePrice() {
        return close;
    }
}
