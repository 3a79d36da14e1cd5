/*
 * Holds one record made of an int Number and Code, a text Message and one nested DataBean of
 * account and holding figures. Every field is private behind a plain getter and setter pair with
 * no checks, so values come out exactly as they were set. The outer object and the DataBean share
 * no state: the outer one only keeps a reference to whatever DataBean was passed to setData.
 */
package cn.com.eldaria.oilcard.model;

/**
 * 用户持仓实体类
 */

public class GetUserHoldEntity {

    /**
     * Number and Code are primitive ints, so an instance that never receives them reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int Number;
    private int Code;
    private String Message;
    /**
     * Stays null until setData is called, so callers reading nested figures through getData must
     * check for null first.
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

    /**
     * Static nested class, so it can be created without an outer instance and holds no link back
     * to one.
     */
    public static class DataBean {

        /**
         * All fifteen fields are Strings, including the ones named for shares, prices and
         * balances. Nothing here parses or formats them, so callers convert them to numbers
         * themselves and must handle null or non-numeric text.
         */
        private String UserId;
        private String TotalProfitLoss;
        private String FreezeShares;
        private String ActualShares;
        private String CostPrice;
        private String MarketPrice;
        private String FloatingProfitLoss;
        private String FloatingRatio;
        private String TotalAssets;
        private String DesirableBalance;
        private String Balance;
        private String FreezeBalance;
        private String MarketCapitalization;
        private String SecuritiesBalance;
        private String ShareBalance;

        /**
         * Accessors are ordered differently from the field declarations. Each getter returns only
         * its own field, and each setter only replaces it.
         */
        public String getTotalProfitLoss() {
            return TotalProfitLoss;
        }

        /**
         * The parameter name is lowercase, so the unqualified assignment reaches the field. The
         * other setters reuse the capitalized field name for their parameter and therefore need
         * the this qualifier instead.
         */
        public void setTotalProfitLoss(String totalProfitLoss) {
            TotalProfitLoss = totalProfitLoss;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getTotalAssets() {
            return TotalAssets;
        }

        public void setTotalAssets(String TotalAssets) {
            this.TotalAssets = TotalAssets;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getDesirableBalance() {
            return DesirableBalance;
        }

        public void setDesirableBalance(String DesirableBalance) {
            this.DesirableBalance = DesirableBalance;
        }

        public String getFreezeBalance() {
            return FreezeBalance;
        }

        public void setFreezeBalance(String FreezeBalance) {
            this.FreezeBalance = FreezeBalance;
        }

        public String getMarketCapitalization() {
            return MarketCapitalization;
        }

        public void setMarketCapitalization(String MarketCapitalization) {
            this.MarketCapitalization = MarketCapitalization;
        }

        public String getSecuritiesBalance() {
            return SecuritiesBalance;
        }

        public void setSecuritiesBalance(String SecuritiesBalance) {
            this.SecuritiesBalance = SecuritiesBalance;
        }

        public String getShareBalance() {
            return ShareBalance;
        }

        public void setShareBalance(String ShareBalance) {
            this.ShareBalance = ShareBalance;
        }

        public String getFreezeShares() {
            return FreezeShares;
        }

        public void setFreezeShares(String FreezeShares) {
            this.FreezeShares = FreezeShares;
        }

        public String getActualShares() {
            return ActualShares;
        }

        public void setActualShares(String ActualShares) {
            this.ActualShares = ActualShares;
        }

        public String getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(String CostPrice) {
            this.CostPrice = CostPrice;
        }

        public String getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(String MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public String getFloatingProfitLoss() {
            return FloatingProfitLoss;
        }

        public void setFloatingProfitLoss(String FloatingProfitLoss) {
            this.FloatingProfitLoss = FloatingProfitLoss;
        }

        public String getFloatingRatio() {
            return FloatingRatio;
        }

        public void setFloatingRatio(String FloatingRatio) {
            this.FloatingRatio = FloatingRatio;
        }
    }
}
