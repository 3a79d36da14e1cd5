/*
 * Response holder for a page of trade records on one stock subject: Data wraps DataList, and each
 * entry has a Time string, a double Price and an int TradeNum. The row kind lives in myType, read
 * through getMyType rather than getType as in the sibling row classes.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class PlatformBuySellRecordsEntity {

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

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int myType;
            private String Time;
            private double Price;
            private int TradeNum;

            /**
             * Sets only myType; Time stays null and the numbers 0, and a reflection-made entry
             * keeps myType 0, the data-row value.
             */
            public DataListBean(int myType) {
                this.myType = myType;
            }

            public int getMyType() {
                return myType;
            }

            public String getTime() {
                return Time;
            }

            public double getPrice() {
                return Price;
            }

            public int getTradeNum() {
                return TradeNum;
            }
        }
    }
}
