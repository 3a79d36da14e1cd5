/*
 * Response model holding an int Code, a String Message and a Data object that wraps a list of
 * rows; each row carries text fields, three doubles and two int quantities. Nothing in the class
 * assigns Code, Message, Data or the row values, so they keep Java defaults (0, null, 0.0) unless
 * filled from outside, for example by reflection. Callers reach rows through
 * getData().getDataList() and must expect null at either step.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class CommissionRecordEntity {

    private int Code;
    private String Message;
    private DataEntity Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataEntity getData() {
        return Data;
    }

    public static class DataEntity {

        private List<DataListEntity> DataList;

        public List<DataListEntity> getDataList() {
            return DataList;
        }

        public static class DataListEntity {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Code;
            private String Flag;
            private String CreateDate;
            private String Remark;
            private double Price;
            private double AvgPrice;
            private double Amount;
            private int Quantity;
            private int CompletedQuantity;

            /**
             * This is the only constructor and it sets type alone, so a row built here as a list
             * placeholder has null strings and zero numbers; there is no no-argument constructor.
             */
            public DataListEntity(int type) {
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

            public double getAmount() {
                return Amount;
            }

            public int getQuantity() {
                return Quantity;
            }

            public int getCompletedQuantity() {
                return CompletedQuantity;
            }
        }
    }
}
