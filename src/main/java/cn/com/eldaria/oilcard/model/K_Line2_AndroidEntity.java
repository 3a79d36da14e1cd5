package cn.com.eldaria.oilcard.model;

import java.util.List;

/**
 * Five days of minute data: timeLine holds one entry per day. Keys inside Data are lower camel
 * case and timeLine and detail have the shapes of K_Line1_AndroidEntity.
 */
public class K_Line2_AndroidEntity {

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

        private double maxPrice;
        private int maxVolumn;
        private double minPrice;
        private List<K_Line1_AndroidEntity.DataBean.TimeLineBeanX> timeLine;
        private K_Line1_AndroidEntity.DataBean.DetailBean detail;

        public double getMaxPrice() {
            return maxPrice;
        }

        public int getMaxVolumn() {
            return maxVolumn;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public List<K_Line1_AndroidEntity.DataBean.TimeLineBeanX> getTimeLine() {
            return timeLine;
        }

        public K_Line1_AndroidEntity.DataBean.DetailBean getDetail() {
            return detail;
        }
    }
}
