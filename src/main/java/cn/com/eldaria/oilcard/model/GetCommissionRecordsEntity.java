/*
 * Response model whose Data.DataList holds rows of String, double and int values plus a type tag.
 * It matches CommissionRecordEntity field for field, except that these rows carry no Amount.
 * Nothing in the class sets the response values, so they stay at 0, null or 0.0 unless filled from
 * outside.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class GetCommissionRecordsEntity {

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
            private int type;
            private String Code;
            private String Flag;
            private String CreateDate;
            private String Remark;
            private double Price;
            private double AvgPrice;
            private int Quantity;
            private int CompletedQuantity;

            /**
             * Sole constructor, and it sets only type; there is no no-argument constructor, and
             * Quantity and CompletedQuantity start at 0.
             */
            public DataListBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getCode() {
                return Code;
            }

            public String getFlag() {
                return Flag;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getRemark() {
                return Remark;
            }

            public double getPrice() {
                return Price;
            }

            public double getAvgPrice() {
                return AvgPrice;
            }

            /**
             * Quantity and CompletedQuantity are separate ints, and nothing here keeps
             * CompletedQuantity at or below Quantity.
             */
            public int getQuantity() {
                return Quantity;
            }

            public int getCompletedQuantity() {
                return CompletedQuantity;
            }
        }
    }
}
