/*
 * Response holder for a page of stock subjects reached through Data and Rows. Each row keeps
 * Stocksubjectid, its own string Code, Stockname and Auctionunit as text, and Latestprice, Change
 * and Turnover as doubles, beside the local type for placeholder rows. Change is stored as
 * received; nothing here derives it from Latestprice.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class StockSubjectPageListEntity {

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

        private List<RowsEntity> Rows;

        public List<RowsEntity> getRows() {
            return Rows;
        }

        public static class RowsEntity {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Stocksubjectid;
            private String Code;
            private String Stockname;
            private String Auctionunit;
            private double Latestprice;
            private double Change;
            private double Turnover;

            /**
             * Sets only type; the text stays null and the three doubles 0.0, and an instance built
             * without this constructor keeps type 0, the data-row value.
             */
            public RowsEntity(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getStocksubjectid() {
                return Stocksubjectid;
            }

            public String getCode() {
                return Code;
            }

            public String getStockname() {
                return Stockname;
            }

            public String getAuctionunit() {
                return Auctionunit;
            }

            public double getLatestprice() {
                return Latestprice;
            }

            public double getChange() {
                return Change;
            }

            public double getTurnover() {
                return Turnover;
            }
        }
    }
}
