/*
 * Response model whose Data holds a list of rows and a separate AmountTotal. Each row carries
 * three Strings, Price, Amount and Fee as doubles, an int Quantity and a type tag. AmountTotal is
 * read as given; nothing in the class sums the rows' Amount values, so it need not equal that sum.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class GetTransactionEntity {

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
        private double AmountTotal;

        public List<DataListEntity> getDataList() {
            return DataList;
        }

        public double getAmountTotal() {
            return AmountTotal;
        }

        public static class DataListEntity {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Code;
            private String Flag;
            private String CreateDate;
            private double Price;
            private double Amount;
            private double Fee;
            private int Quantity;

            /**
             * Sole constructor, and it sets only type; Price, Amount and Fee start at 0.0 and the
             * strings at null.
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

            public double getPrice() {
                return Price;
            }

            /**
             * Amount and Fee are doubles, so summing many rows can carry binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double getAmount() {
                return Amount;
            }

            public double getFee() {
                return Fee;
            }

            public int getQuantity() {
                return Quantity;
            }
        }
    }
}
