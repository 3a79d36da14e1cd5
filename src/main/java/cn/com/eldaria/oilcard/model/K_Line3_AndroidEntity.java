/*
 * Response model for chart candles nested as Data.kline.dataList, where each row is a DataListBean
 * holding a date string and 22 double values: open, high, low, close, volume, the MA fields and
 * the indicator fields. Values are read as given; none is computed or checked here. Reaching the
 * rows takes getData(), getKline() and getDataList() in turn, and any of them can be null when
 * that level was not filled.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

/**
 * Day, week or month candles. Keys inside Data are lower camel case, as in K_Line1_AndroidEntity.
 */
public class K_Line3_AndroidEntity {

    private int Code;
    private String Message;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Single kline object; if it is null there are no rows, even when Data exists.
         */
        private KlineBean kline;

        public KlineBean getKline() {
            return kline;
        }

        public static class KlineBean {

            /**
             * Rows stay in the order received; nothing here sorts them by date.
             */
            private List<DataListBean> dataList;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            /**
             * This row has the same 23 fields as KLineEntity's constructor, in the same order, but
             * as doubles. Building a KLineEntity from it needs a float cast for each value; for
             * example, 1234567.89 becomes 1234567.875.
             */
            public static class DataListBean {

                /**
                 * The date is kept as a String, so callers must parse it themselves.
                 */
                private String date;
                private double open;
                private double high;
                private double low;
                private double close;
                private double volume;
                private double MA5Price;
                private double MA10Price;
                private double MA20Price;
                private double dea;
                private double dif;
                private double macd;
                private double k;
                private double d;
                private double j;
                private double rsi1;
                private double rsi2;
                private double rsi3;
                private double up;
                private double mb;
                private double dn;
                private double MA5Volume;
                private double MA10Volume;

                public String getDate() {
                    return date;
                }

                /**
                 * Each getter returns its double unchanged; a value absent from the filled data
                 * reads as 0.0, which a chart cannot tell apart from a real zero.
                 */
                public double getOpen() {
                    return open;
                }

                public double getHigh() {
                    return high;
                }

                public double getLow() {
                    return low;
                }

                public double getClose() {
                    return close;
                }

                /**
                 * volume is a double here, whereas maxVolumn in K_Line2_AndroidEntity is an int.
                 */
                public double getVolume() {
                    return volume;
                }

                public double getMA5Price() {
                    return MA5Price;
                }

                public double getMA10Price() {
                    return MA10Price;
                }

                public double getMA20Price() {
                    return MA20Price;
                }

                public double getDea() {
                    return dea;
                }

                public double getDif() {
                    return dif;
                }

                public double getMacd() {
                    return macd;
                }

                public double getK() {
                    return k;
                }

                public double getD() {
                    return d;
                }

                public double getJ() {
                    return j;
                }

                public double getRsi1() {
                    return rsi1;
                }

                public double getRsi2() {
                    return rsi2;
                }

                public double getRsi3() {
                    return rsi3;
                }

                public double getUp() {
                    return up;
                }

                public double getMb() {
                    return mb;
                }

                public double getDn() {
                    return dn;
                }

                public double getMA5Volume() {
                    return MA5Volume;
                }

                public double getMA10Volume() {
                    return MA10Volume;
                }
            }
        }
    }
}
