/*
 * Holds a record of Code, Message and a list of DataEntity holdings, each entry carrying stock
 * identifiers plus quantity and value figures. The outer class keeps only a reference to the list
 * passed to setData, and each DataEntity field is read and replaced through its own accessor
 * without checks.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class MyPositionEntity {

    private int Code;
    private String Message;
    /**
     * Stays null until setData runs. A null list and an empty list both hold no entries, but only
     * the null one throws when iterated.
     */
    private List<DataEntity> Data;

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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public static class DataEntity {

        /**
         * AuctionUnit is text while Quantity, Balance and FreezeShares are ints, and no relation
         * among them is enforced.
         */
        private String AuctionUnit;
        private int Quantity;
        private String StockSubjectId;
        private String StockName;
        /**
         * This String Code inside each entry is separate from the outer int Code, so getCode
         * returns different types at the two levels.
         */
        private String Code;
        private int Balance;
        private int FreezeShares;
        /**
         * Doubles default to 0.0 when unset. MarketValue is stored as given, not computed from
         * LatestPrice and Quantity.
         */
        private double MarketValue;
        private double LatestPrice;

        public String getAuctionUnit() {
            return AuctionUnit;
        }

        public void setAuctionUnit(String auctionUnit) {
            AuctionUnit = auctionUnit;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public String getStockSubjectId() {
            return StockSubjectId;
        }

        public void setStockSubjectId(String StockSubjectId) {
            this.StockSubjectId = StockSubjectId;
        }

        public String getStockName() {
            return StockName;
        }

        public void setStockName(String StockName) {
            this.StockName = StockName;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getBalance() {
            return Balance;
        }

        public void setBalance(int Balance) {
            this.Balance = Balance;
        }

        public int getFreezeShares() {
            return FreezeShares;
        }

        public void setFreezeShares(int FreezeShares) {
            this.FreezeShares = FreezeShares;
        }

        public double getMarketValue() {
            return MarketValue;
        }

        public void setMarketValue(double MarketValue) {
            this.MarketValue = MarketValue;
        }

        public double getLatestPrice() {
            return LatestPrice;
        }

        public void setLatestPrice(double latestPrice) {
            LatestPrice = latestPrice;
        }
    }
}
