/*
 * Holds one chart record: Number, Code and Message at the top, plus a DataBean carrying a
 * DetailBean snapshot and a list of timeline groups. Data nests three levels deep. DataBean holds
 * the DetailBean and a List of TimeLineBeanX, and each TimeLineBeanX holds its own List of
 * TimeLineBean points, so a caller walks getData().getTimeLine() and then each group's
 * getTimeLine() to reach individual points. All nested classes are static and share no state, and
 * each field is read and written only through its own getter and setter with no checks. Lists are
 * stored by reference, so changes made to a list after setTimeLine are visible through the getter.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

/**
 * k线图实体类Entity
 */

public class K_Line1_AndroidEntity {

    /**
     * Primitive ints default to 0 when never assigned.
     */
    private int Number;
    private int Code;
    private String Message;
    /**
     * Stays null until setData runs, and every nested read goes through it.
     */
    private DataBean Data;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * The DetailBean snapshot and the outer list of timeline groups are both null until their
         * setters run.
         */
        private DetailBean detail;
        /**
         * This is the outer list of groups, each wrapping an inner list. An empty outer list and
         * an outer list whose groups hold only empty inner lists both yield no points, and callers
         * must also check each level for null.
         */
        private List<TimeLineBeanX> timeLine;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<TimeLineBeanX> getTimeLine() {
            return timeLine;
        }

        public void setTimeLine(List<TimeLineBeanX> timeLine) {
            this.timeLine = timeLine;
        }

        public static class DetailBean {

            /**
             * Price fields are primitive doubles, so an unset one reads 0.0 and callers cannot
             * distinguish an absent price from a zero.
             */
            private double openPrice;
            private double yestodayClosePrice;
            private double todayMax;
            private double todayMin;
            /**
             * Declared as Object, so a value of any type may be stored. Callers must check its
             * runtime type before casting, since a wrong cast throws ClassCastException.
             */
            private Object time;
            private double nowPrice;
            /**
             * Kept as plain text, with no parsing or format check here.
             */
            private String date;
            /**
             * diff_money and diff_rate are stored as given, not computed from nowPrice and
             * yestodayClosePrice, so they hold whatever was last set, independent of those fields.
             */
            private double diff_money;
            private double diff_rate;
            /**
             * An int, so values above 2147483647 cannot be held, and a caller narrowing a larger
             * number into it overflows.
             */
            private int tradeNum;
            /**
             * Despite its name, remark is a double, not text, and defaults to 0.0.
             */
            private double remark;
            private String code;
            private String name;
            /**
             * Five sell levels and five buy levels, each stored as a pair: the _m field is a
             * double and the matching _n field an int, for example sell1_m with sell1_n. The pairs
             * are separate fields, so nothing ties one half to the other.
             */
            private double sell5_m;
            private int sell5_n;
            private double sell4_m;
            private int sell4_n;
            private double sell3_m;
            private int sell3_n;
            private double sell2_m;
            private int sell2_n;
            private double sell1_m;
            private int sell1_n;
            private double buy1_m;
            private int buy1_n;
            private double buy2_m;
            private int buy2_n;
            private double buy3_m;
            private int buy3_n;
            private double buy4_m;
            private int buy4_n;
            private double buy5_m;
            private int buy5_n;

            /**
             * Accessors follow no fixed order relative to the fields, and each one touches only
             * the field of the same name.
             */
            public double getTodayMax() {
                return todayMax;
            }

            public void setTodayMax(double todayMax) {
                this.todayMax = todayMax;
            }

            public int getBuy5_n() {
                return buy5_n;
            }

            public void setBuy5_n(int buy5_n) {
                this.buy5_n = buy5_n;
            }

            public int getBuy2_n() {
                return buy2_n;
            }

            public void setBuy2_n(int buy2_n) {
                this.buy2_n = buy2_n;
            }

            public int getTradeNum() {
                return tradeNum;
            }

            public void setTradeNum(int tradeNum) {
                this.tradeNum = tradeNum;
            }

            public double getBuy2_m() {
                return buy2_m;
            }

            public void setBuy2_m(double buy2_m) {
                this.buy2_m = buy2_m;
            }

            public double getBuy5_m() {
                return buy5_m;
            }

            public void setBuy5_m(double buy5_m) {
                this.buy5_m = buy5_m;
            }

            public double getSell3_m() {
                return sell3_m;
            }

            public void setSell3_m(double sell3_m) {
                this.sell3_m = sell3_m;
            }

            public double getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(double openPrice) {
                this.openPrice = openPrice;
            }

            public double getBuy3_m() {
                return buy3_m;
            }

            public void setBuy3_m(double buy3_m) {
                this.buy3_m = buy3_m;
            }

            public double getBuy4_m() {
                return buy4_m;
            }

            public void setBuy4_m(double buy4_m) {
                this.buy4_m = buy4_m;
            }

            public int getBuy4_n() {
                return buy4_n;
            }

            public void setBuy4_n(int buy4_n) {
                this.buy4_n = buy4_n;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getSell5_n() {
                return sell5_n;
            }

            public void setSell5_n(int sell5_n) {
                this.sell5_n = sell5_n;
            }

            public int getBuy3_n() {
                return buy3_n;
            }

            public void setBuy3_n(int buy3_n) {
                this.buy3_n = buy3_n;
            }

            public double getSell5_m() {
                return sell5_m;
            }

            public void setSell5_m(double sell5_m) {
                this.sell5_m = sell5_m;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }

            public double getRemark() {
                return remark;
            }

            public void setRemark(double remark) {
                this.remark = remark;
            }

            public int getSell3_n() {
                return sell3_n;
            }

            public void setSell3_n(int sell3_n) {
                this.sell3_n = sell3_n;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSell4_n() {
                return sell4_n;
            }

            public void setSell4_n(int sell4_n) {
                this.sell4_n = sell4_n;
            }

            public double getSell4_m() {
                return sell4_m;
            }

            public void setSell4_m(double sell4_m) {
                this.sell4_m = sell4_m;
            }

            public double getYestodayClosePrice() {
                return yestodayClosePrice;
            }

            public void setYestodayClosePrice(double yestodayClosePrice) {
                this.yestodayClosePrice = yestodayClosePrice;
            }

            public int getSell1_n() {
                return sell1_n;
            }

            public void setSell1_n(int sell1_n) {
                this.sell1_n = sell1_n;
            }

            public double getTodayMin() {
                return todayMin;
            }

            public void setTodayMin(double todayMin) {
                this.todayMin = todayMin;
            }

            public double getSell1_m() {
                return sell1_m;
            }

            public void setSell1_m(double sell1_m) {
                this.sell1_m = sell1_m;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public double getSell2_m() {
                return sell2_m;
            }

            public void setSell2_m(double sell2_m) {
                this.sell2_m = sell2_m;
            }

            public int getSell2_n() {
                return sell2_n;
            }

            public void setSell2_n(int sell2_n) {
                this.sell2_n = sell2_n;
            }

            public double getBuy1_m() {
                return buy1_m;
            }

            public void setBuy1_m(double buy1_m) {
                this.buy1_m = buy1_m;
            }

            public int getBuy1_n() {
                return buy1_n;
            }

            public void setBuy1_n(int buy1_n) {
                this.buy1_n = buy1_n;
            }

            public double getDiff_rate() {
                return diff_rate;
            }

            public void setDiff_rate(double diff_rate) {
                this.diff_rate = diff_rate;
            }

            public double getDiff_money() {
                return diff_money;
            }

            public void setDiff_money(double diff_money) {
                this.diff_money = diff_money;
            }
        }

        /**
         * Wraps one inner list of points under a field named timeLine, the same name DataBean uses
         * for its list of these wrappers. The two getTimeLine calls therefore return different
         * element types: List of TimeLineBean here, List of TimeLineBeanX in DataBean.
         */
        public static class TimeLineBeanX {
            private List<TimeLineBean> timeLine;

            public List<TimeLineBean> getTimeLine() {
                return timeLine;
            }

            public void setTimeLine(List<TimeLineBean> timeLine) {
                this.timeLine = timeLine;
            }

            /**
             * One timeline point, with time and timeid as text, avg and price as doubles and vol
             * as an int. The class keeps no ordering between points, so list order is whatever the
             * caller stored.
             */
            public static class TimeLineBean {

                private String time;
                private double avg;
                private double price;
                /**
                 * Defaults to 0 when never set, the same as a reported zero.
                 */
                private int vol;
                private String timeid;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public double getAvg() {
                    return avg;
                }

                public void setAvg(double avg) {
                    this.avg = avg;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getVol() {
                    return vol;
                }

                public void setVol(int vol) {
                    this.vol = vol;
                }

                public String getTimeid() {
                    return timeid;
                }

                public void setTimeid(String timeid) {
                    this.timeid = timeid;
                }
            }
        }
    }
}
