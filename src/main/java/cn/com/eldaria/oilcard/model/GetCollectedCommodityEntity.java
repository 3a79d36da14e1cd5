/*
 * Response model listing rows under Data.Rows; each row has four String fields, two doubles, a
 * type tag and a local isDel flag. The flag is the only row value with a setter, so a caller can
 * mark rows in place and then collect those whose isDel() is true, while all other values stay as
 * filled.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class GetCollectedCommodityEntity {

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

        private List<RowsBean> Rows;

        public List<RowsBean> getRows() {
            return Rows;
        }

        public static class RowsBean {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Objectvalue;
            private String Stockname;
            private String Filepath;
            private String Auctionunit;
            private double Price;
            private double Liquidity;
            // chosen for removal; local only
            private boolean isDel;

            /**
             * This is the only constructor; it sets type and leaves isDel false and every other
             * field null or 0.0, which suits non-data rows.
             */
            public RowsBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getObjectvalue() {
                return Objectvalue;
            }

            public String getStockname() {
                return Stockname;
            }

            public String getFilepath() {
                return Filepath;
            }

            public String getAuctionunit() {
                return Auctionunit;
            }

            public double getPrice() {
                return Price;
            }

            public double getLiquidity() {
                return Liquidity;
            }

            public boolean isDel() {
                return isDel;
            }

            /**
             * Mutates this row in place, so every list that holds the same object sees the change.
             */
            public void setDel(boolean del) {
                isDel = del;
            }
        }
    }
}
