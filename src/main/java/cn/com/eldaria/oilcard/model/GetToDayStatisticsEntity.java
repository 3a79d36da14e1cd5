/*
 * Models a response envelope whose Data payload is a set of daily and total figures, such as
 * income, consumption, withdrawal amounts and merchant and agency benefits. Every figure is a
 * String with a getter and setter, so callers must parse the text before any arithmetic and must
 * expect null for a value that was never set. The class does no calculation or validation of its
 * own.
 */
package cn.com.eldaria.oilcard.model;

public class GetToDayStatisticsEntity {

    /**
     * Code, Message and Data start as 0, null and null until their setters run.
     */
    private int Code;
    private String Message;
    private DataBean Data;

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
     * Seventeen String fields are declared in scattered spots between the accessors; unlike a
     * parcelled record, this class reads and writes nothing by position, so their order has no
     * effect here.
     */
    public static class DataBean {
        /**
         * BalanceScale : 商家健康基金
         * MerchantToTalBenefit : 商家收益{目前}
         * MerchantTodayBenefit : 商家收益{今日}
         */

        private String AgencyToTal;
        private String AgencyToday;

        public String getFeeScale() {
            return FeeScale;
        }

        public void setFeeScale(String feeScale) {
            FeeScale = feeScale;
        }

        private String FeeScale;

        /**
         * The field name already starts with Get, so the usual get prefix doubles up to
         * getGetGoldcoinToday.
         */
        public String getGetGoldcoinToday() {
            return GetGoldcoinToday;
        }

        public void setGetGoldcoinToday(String GetGoldcoinToday) {
            this.GetGoldcoinToday = GetGoldcoinToday;
        }

        public String getGetIntegralToday() {
            return GetIntegralToday;
        }

        public void setGetIntegralToday(String GetIntegralToday) {
            this.GetIntegralToday = GetIntegralToday;
        }

        private String GetGoldcoinToday;
        private String GetIntegralToday;

        public String getIntegralScale() {
            return IntegralScale;
        }

        public void setIntegralScale(String IntegralScale) {
            this.IntegralScale = IntegralScale;
        }

        private String IntegralScale;

        public String getBalanceScale() {
            return BalanceScale;
        }

        public void setBalanceScale(String BalanceScale) {
            this.BalanceScale = BalanceScale;
        }

        private String BalanceScale;
        private String MemberOrderNum;
        private String TodayIncome;
        private String TodayConsume;
        private String TodayConsumeIntegral;
        /**
         * Arithmetic across these amounts, e.g. "12.50" minus "2.50", needs each value parsed to a
         * number first; a null or non-numeric value makes that parse throw.
         */
        private String GetWithdrawalAmount;
        private String CanWithdrawalAmount;
        private String MerchantToTalBenefit;
        private String MerchantTodayBenefit;
        private String MerchantIncome;
        private String MerchantOrder;

        public String getMemberOrderNum() {
            return MemberOrderNum;
        }

        public void setMemberOrderNum(String MemberOrderNum) {
            this.MemberOrderNum = MemberOrderNum;
        }

        public String getTodayIncome() {
            return TodayIncome;
        }

        public void setTodayIncome(String TodayIncome) {
            this.TodayIncome = TodayIncome;
        }

        public String getTodayConsume() {
            return TodayConsume;
        }

        public void setTodayConsume(String TodayConsume) {
            this.TodayConsume = TodayConsume;
        }

        public String getTodayConsumeIntegral() {
            return TodayConsumeIntegral;
        }

        public void setTodayConsumeIntegral(String TodayConsumeIntegral) {
            this.TodayConsumeIntegral = TodayConsumeIntegral;
        }

        /**
         * getGetWithdrawalAmount has the same doubled prefix as getGetGoldcoinToday.
         */
        public String getGetWithdrawalAmount() {
            return GetWithdrawalAmount;
        }

        public void setGetWithdrawalAmount(String GetWithdrawalAmount) {
            this.GetWithdrawalAmount = GetWithdrawalAmount;
        }

        public String getCanWithdrawalAmount() {
            return CanWithdrawalAmount;
        }

        public void setCanWithdrawalAmount(String CanWithdrawalAmount) {
            this.CanWithdrawalAmount = CanWithdrawalAmount;
        }

        public String getMerchantToTalBenefit() {
            return MerchantToTalBenefit;
        }

        public void setMerchantToTalBenefit(String merchantToTalBenefit) {
            MerchantToTalBenefit = merchantToTalBenefit;
        }

        public String getMerchantTodayBenefit() {
            return MerchantTodayBenefit;
        }

        public void setMerchantTodayBenefit(String merchantTodayBenefit) {
            MerchantTodayBenefit = merchantTodayBenefit;
        }

        /**
         * Note the capital T in AgencyToTal and MerchantToTalBenefit; the accessors follow that
         * spelling.
         */
        public String getAgencyToTal() {
            return AgencyToTal;
        }

        public void setAgencyToTal(String agencyToTal) {
            AgencyToTal = agencyToTal;
        }

        public String getAgencyToday() {
            return AgencyToday;
        }

        public void setAgencyToday(String agencyToday) {
            AgencyToday = agencyToday;
        }

        public String getMerchantIncome() {
            return MerchantIncome;
        }

        public void setMerchantIncome(String merchantIncome) {
            MerchantIncome = merchantIncome;
        }

        public String getMerchantOrder() {
            return MerchantOrder;
        }

        public void setMerchantOrder(String merchantOrder) {
            MerchantOrder = merchantOrder;
        }

    }
}
