/*
 * Holds one record of Number, Code and Message plus a nested DataEntity describing a single
 * product. The outer class stores only a reference to the DataEntity passed to setData, and every
 * accessor reads or replaces one field with no validation or conversion. Most product values are
 * text, while MeibaoIntegral is a double and IsFav an int, so readers must handle the mixed types
 * as declared.
 */
package cn.com.eldaria.oilcard.model;

/**
 * 商品详情
 */

public class GoodsInfoEntity {

    /**
     * Primitive ints read 0 until set, so a missing value and a real zero look the same to
     * callers.
     */
    private int Number;
    private int Code;
    private String Message;
    /**
     * Stays null until setData runs, so chaining a call onto getData fails with
     * NullPointerException on an instance that never received product data.
     */
    private DataEntity Data;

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

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so instances exist independently of any GoodsInfoEntity and share no fields
     * with it.
     */
    public static class DataEntity {

        private String ProductId;
        private String MallId;
        private String ProductName;
        private String Synopsis;
        private String TypeId;
        private String ProductImg;
        /**
         * Price and most of the Integral fields are Strings. No arithmetic happens here, so any
         * comparison or sum needs an explicit parse that copes with null and malformed text.
         */
        private String Price;
        private String GetBit;
        private String TogetherIntegral;
        private String AgainstIntegral;
        private String BuyCodeIntegral;
        private String LuxuryCarIntegral;
        private String ZhiPayIntegral;
        /**
         * Unlike the other Integral fields this one is a double. It defaults to 0.0 when never
         * set, and binary floating point can show small rounding differences, for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double MeibaoIntegral;
        private String Description;
        /**
         * InStock and MonthlySales are held as text, not counts, so callers decide how to read
         * them.
         */
        private String InStock;
        private String PictureDetails;
        private String MonthlySales;
        private String GiftContent;
        /**
         * An int rather than a boolean, so any number is accepted, and this class gives no meaning
         * to particular values.
         */
        private int IsFav;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getMallId() {
            return MallId;
        }

        public void setMallId(String MallId) {
            this.MallId = MallId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getSynopsis() {
            return Synopsis;
        }

        public void setSynopsis(String Synopsis) {
            this.Synopsis = Synopsis;
        }

        public String getTypeId() {
            return TypeId;
        }

        public void setTypeId(String TypeId) {
            this.TypeId = TypeId;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public void setProductImg(String ProductImg) {
            this.ProductImg = ProductImg;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getGetBit() {
            return GetBit;
        }

        public void setGetBit(String GetBit) {
            this.GetBit = GetBit;
        }

        public String getTogetherIntegral() {
            return TogetherIntegral;
        }

        public void setTogetherIntegral(String TogetherIntegral) {
            this.TogetherIntegral = TogetherIntegral;
        }

        public String getAgainstIntegral() {
            return AgainstIntegral;
        }

        public void setAgainstIntegral(String AgainstIntegral) {
            this.AgainstIntegral = AgainstIntegral;
        }

        public String getBuyCodeIntegral() {
            return BuyCodeIntegral;
        }

        public void setBuyCodeIntegral(String BuyCodeIntegral) {
            this.BuyCodeIntegral = BuyCodeIntegral;
        }

        public String getLuxuryCarIntegral() {
            return LuxuryCarIntegral;
        }

        public void setLuxuryCarIntegral(String LuxuryCarIntegral) {
            this.LuxuryCarIntegral = LuxuryCarIntegral;
        }

        public String getZhiPayIntegral() {
            return ZhiPayIntegral;
        }

        public void setZhiPayIntegral(String ZhiPayIntegral) {
            this.ZhiPayIntegral = ZhiPayIntegral;
        }

        public double getMeibaoIntegral() {
            return MeibaoIntegral;
        }

        /**
         * Stores the value unchanged, so NaN, infinities and negatives are all accepted.
         */
        public void setMeibaoIntegral(double MeibaoIntegral) {
            this.MeibaoIntegral = MeibaoIntegral;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getInStock() {
            return InStock;
        }

        public void setInStock(String InStock) {
            this.InStock = InStock;
        }

        public String getPictureDetails() {
            return PictureDetails;
        }

        public void setPictureDetails(String PictureDetails) {
            this.PictureDetails = PictureDetails;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public String getGiftContent() {
            return GiftContent;
        }

        public void setGiftContent(String GiftContent) {
            this.GiftContent = GiftContent;
        }

        public int getIsFav() {
            return IsFav;
        }

        public void setIsFav(int IsFav) {
            this.IsFav = IsFav;
        }
    }
}
