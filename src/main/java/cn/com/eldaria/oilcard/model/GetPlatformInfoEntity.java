/*
 * Models a response envelope of Code, Message and a Data payload, where the payload is a platform
 * quote record with price, volume, trading-state and ownership fields. The envelope is a plain
 * bean, while the nested DataEntity implements Android's Parcelable so the record can be flattened
 * into a Parcel and rebuilt elsewhere. writeToParcel and the protected Parcel constructor form a
 * pair: they must write and read the same fields in the same order with the same types. CREATOR is
 * the entry point Android uses to reach that constructor.
 */
package cn.com.eldaria.oilcard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPlatformInfoEntity {

    /**
     * Envelope status as an int; the nested DataEntity has its own, unrelated String field that is
     * also named Code.
     */
    private int Code;
    private String Message;
    /**
     * Stays null until setData is called, since nothing else in this class assigns it.
     */
    private DataEntity Data;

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
     * Only this nested record is Parcelable; the enclosing envelope is not, so passing data
     * through a Parcel means passing the DataEntity itself.
     */
    public static class DataEntity implements Parcelable {

        /**
         * The only field whose parcel position differs from its declaration position: it is
         * declared first but written and read last.
         */
        private double UserStockBalance;


        /**
         * 平台id
         */
        private String PlatformInfoId;


        /**
         * 开盘价
         */
        private double OpeningPrice;


        /**
         * 收盘价
         */
        private double ClosingValue;


        /**
         * 最高价
         */
        private double HighestValue;


        /**
         * 最低价
         */
        private double LowestValue;


        /**
         * 最新价
         */
        private double LatestPrice;


        /**
         * 净值
         */
        private double NetWorth;

        /**
         * 交易额
         */
        private double Turnover;

        /**
         * 成交量
         */
        private int Volume;

        /**
         * 介绍
         */
        private String Description;

        /**
         * 涨停幅度
         */
        private double DailyLimit;

        /**
         * 跌停幅度
         */
        private double LimitDown;

        /**
         * 当前浮动
         */
        private String CurrentlyFloating;

        /**
         * 浮动率
         */
        private String FloatingRatio;

        /**
         * 当前时间
         */
        private String CurrentTime;

        /**
         * 是否启用
         */
        private int IsEnabled;

        /**
         * 发行id
         */
        private String StockSubjectId;

        /**
         * 发行名称
         */
        private String StockName;

        /**
         * 期货code
         */
        private String Code;

        /**
         * 期货图片
         */
        private String FilePath;

        /**
         * 全地址
         */
        private String AddressFull;

        /**
         * 小数点精度
         */
        private double Precision;

        /**
         * Read and written as a double immediately after Precision.
         */
        private double Latitude;

        /**
         *判断股票是否被冻结
         */
        private int Freeze;

        /**
         * 买一
         */
        private double Buy1;

        /**
         * 卖一
         */
        private double Sell1;

        /**
         * 提货码申请数量
         */
        private int PickupApplicationQuantity;

        /**
         *
         * 流动性
         */
        private double Liquidity;

        /**
         * 今日挂卖量
         */
        private int AuctionVolume;

        /**
         * 当前数量
         */
        private int CurrentVolume;

        /**
         * 可用
         */
        private int KeYong;

        /**
         * 市值
         */
        private int ShiZhi;

        /**
         * 转卖单位
         */
        private String AuctionUnit;

        /**
         * 手续费
         */
        private double Fee;


        /**
         * 收藏状态
         */
        private int IsCollect;



        private double Price;
        private double RetailPrice;



        /**
         * 转卖周期
         */
        private String SalesCycle;

        /**
         * 是否可以买卖
         */
        private String IsBuySell;

        /**
         * Declared here but written near the end of the parcel; parcel order follows
         * writeToParcel, not declaration order.
         */
        private String EnterpriseUserName;
        /**
         * Written and read directly after EnterpriseUserName, as a String.
         */
        private String EnterpriseUserId;

        public String getEnterpriseUserName() {
            return EnterpriseUserName;
        }

        public void setEnterpriseUserName(String enterpriseUserName) {
            EnterpriseUserName = enterpriseUserName;
        }

        public String getEnterpriseUserId() {
            return EnterpriseUserId;
        }

        public void setEnterpriseUserId(String enterpriseUserId) {
            EnterpriseUserId = enterpriseUserId;
        }

        public double getUserStockBalance() {
            return UserStockBalance;
        }

        public void setUserStockBalance(double userStockBalance) {
            UserStockBalance = userStockBalance;
        }

        public String getPlatformInfoId() {
            return PlatformInfoId;
        }

        public void setPlatformInfoId(String PlatformInfoId) {
            this.PlatformInfoId = PlatformInfoId;
        }

        public double getOpeningPrice() {
            return OpeningPrice;
        }

        public void setOpeningPrice(double OpeningPrice) {
            this.OpeningPrice = OpeningPrice;
        }

        public double getClosingValue() {
            return ClosingValue;
        }

        public void setClosingValue(double ClosingValue) {
            this.ClosingValue = ClosingValue;
        }

        public double getHighestValue() {
            return HighestValue;
        }

        public void setHighestValue(double HighestValue) {
            this.HighestValue = HighestValue;
        }

        public double getLowestValue() {
            return LowestValue;
        }

        public void setLowestValue(double LowestValue) {
            this.LowestValue = LowestValue;
        }
        public double getLatestPrice() {
            return LatestPrice;
        }

        public void setLatestPrice(double LatestPrice) {
            this.LatestPrice = LatestPrice;
        }

        public double getNetWorth() {
            return NetWorth;
        }

        public void setNetWorth(double NetWorth) {
            this.NetWorth = NetWorth;
        }

        public double getTurnover() {
            return Turnover;
        }

        public void setTurnover(double Turnover) {
            this.Turnover = Turnover;
        }

        public int getVolume() {
            return Volume;
        }

        public void setVolume(int Volume) {
            this.Volume = Volume;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public double getDailyLimit() {
            return DailyLimit;
        }

        public void setDailyLimit(double DailyLimit) {
            this.DailyLimit = DailyLimit;
        }

        public double getLimitDown() {
            return LimitDown;
        }

        public void setLimitDown(double LimitDown) {
            this.LimitDown = LimitDown;
        }

        /**
         * CurrentlyFloating and FloatingRatio are Strings, not doubles, so they reach callers as
         * text and need parsing before any arithmetic.
         */
        public String getCurrentlyFloating() {
            return CurrentlyFloating;
        }

        public void setCurrentlyFloating(String CurrentlyFloating) {
            this.CurrentlyFloating = CurrentlyFloating;
        }

        public String getFloatingRatio() {
            return FloatingRatio;
        }

        public void setFloatingRatio(String FloatingRatio) {
            this.FloatingRatio = FloatingRatio;
        }

        /**
         * CurrentTime is kept as text; nothing here parses it or checks its format.
         */
        public String getCurrentTime() {
            return CurrentTime;
        }

        public void setCurrentTime(String CurrentTime) {
            this.CurrentTime = CurrentTime;
        }

        public int getIsEnabled() {
            return IsEnabled;
        }

        public void setIsEnabled(int IsEnabled) {
            this.IsEnabled = IsEnabled;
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

        /**
         * Returns this record's String Code, not the envelope's int Code; the two share only a
         * name.
         */
        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String FilePath) {
            this.FilePath = FilePath;
        }

        public String getAddressFull() {
            return AddressFull;
        }

        public void setAddressFull(String AddressFull) {
            this.AddressFull = AddressFull;
        }

        /**
         * Held as a double, not an int, so code that needs a whole number of digits must convert
         * it.
         */
        public double getPrecision() {
            return Precision;
        }

        public void setPrecision(double Precision) {
            this.Precision = Precision;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public int getFreeze() {
            return Freeze;
        }

        public void setFreeze(int Freeze) {
            this.Freeze = Freeze;
        }

        public double getBuy1() {
            return Buy1;
        }

        public void setBuy1(double Buy1) {
            this.Buy1 = Buy1;
        }

        public double getSell1() {
            return Sell1;
        }

        public void setSell1(double Sell1) {
            this.Sell1 = Sell1;
        }

        public int getPickupApplicationQuantity() {
            return PickupApplicationQuantity;
        }

        public void setPickupApplicationQuantity(int PickupApplicationQuantity) {
            this.PickupApplicationQuantity = PickupApplicationQuantity;
        }

        public double getLiquidity() {
            return Liquidity;
        }

        public void setLiquidity(double Liquidity) {
            this.Liquidity = Liquidity;
        }

        public int getAuctionVolume() {
            return AuctionVolume;
        }

        public void setAuctionVolume(int AuctionVolume) {
            this.AuctionVolume = AuctionVolume;
        }

        public int getCurrentVolume() {
            return CurrentVolume;
        }

        public void setCurrentVolume(int CurrentVolume) {
            this.CurrentVolume = CurrentVolume;
        }

        public int getKeYong() {
            return KeYong;
        }

        public void setKeYong(int KeYong) {
            this.KeYong = KeYong;
        }

        /**
         * ShiZhi holds only whole numbers, unlike the double amounts around it.
         */
        public int getShiZhi() {
            return ShiZhi;
        }

        public void setShiZhi(int ShiZhi) {
            this.ShiZhi = ShiZhi;
        }

        public String getAuctionUnit() {
            return AuctionUnit;
        }

        public void setAuctionUnit(String AuctionUnit) {
            this.AuctionUnit = AuctionUnit;
        }

        public double getFee() {
            return Fee;
        }

        public void setFee(double Fee) {
            this.Fee = Fee;
        }

        public int getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(int IsCollect) {
            this.IsCollect = IsCollect;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public double getRetailPrice() {
            return RetailPrice;
        }

        public void setRetailPrice(double retailPrice) {
            RetailPrice = retailPrice;
        }

        public String getSalesCycle() {
            return SalesCycle;
        }

        public void setSalesCycle(String salesCycle) {
            SalesCycle = salesCycle;
        }

        /**
         * IsBuySell is a String, unlike the int flags IsEnabled, Freeze and IsCollect, so it has
         * to be compared as text rather than as a number.
         */
        public String getIsBuySell() {
            return IsBuySell;
        }

        public void setIsBuySell(String isBuySell) {
            IsBuySell = isBuySell;
        }


        /**
         * Returns 0, meaning the parcelled form carries no file descriptors; only Strings and
         * primitives are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 42 fields as a flat sequence with no field tags, so the Parcel constructor
         * can recover them only by reading the same types in the same order. Any reordered or
         * retyped write shifts every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // From here through IsBuySell, the writes follow declaration order with
            // UserStockBalance left out.
            dest.writeString(this.PlatformInfoId);
            dest.writeDouble(this.OpeningPrice);
            dest.writeDouble(this.ClosingValue);
            dest.writeDouble(this.HighestValue);
            dest.writeDouble(this.LowestValue);
            dest.writeDouble(this.LatestPrice);
            dest.writeDouble(this.NetWorth);
            dest.writeDouble(this.Turnover);
            // Volume is the first int among the doubles, so its read must be readInt; a readDouble
            // in that spot would misalign Description and every field after it.
            dest.writeInt(this.Volume);
            dest.writeString(this.Description);
            dest.writeDouble(this.DailyLimit);
            dest.writeDouble(this.LimitDown);
            // writeString accepts null and the matching readString then returns null, so unset
            // text fields come back from the round trip as null.
            dest.writeString(this.CurrentlyFloating);
            dest.writeString(this.FloatingRatio);
            dest.writeString(this.CurrentTime);
            // IsEnabled is an int; the same int-versus-double pairing applies to Freeze,
            // PickupApplicationQuantity, AuctionVolume, CurrentVolume, KeYong, ShiZhi and
            // IsCollect.
            dest.writeInt(this.IsEnabled);
            dest.writeString(this.StockSubjectId);
            dest.writeString(this.StockName);
            dest.writeString(this.Code);
            dest.writeString(this.FilePath);
            dest.writeString(this.AddressFull);
            dest.writeDouble(this.Precision);
            dest.writeDouble(this.Latitude);
            dest.writeInt(this.Freeze);
            dest.writeDouble(this.Buy1);
            dest.writeDouble(this.Sell1);
            dest.writeInt(this.PickupApplicationQuantity);
            dest.writeDouble(this.Liquidity);
            dest.writeInt(this.AuctionVolume);
            dest.writeInt(this.CurrentVolume);
            dest.writeInt(this.KeYong);
            dest.writeInt(this.ShiZhi);
            dest.writeString(this.AuctionUnit);
            dest.writeDouble(this.Fee);
            dest.writeInt(this.IsCollect);
            dest.writeDouble(this.Price);
            // This is the same field as this.RetailPrice; leaving out the qualifier changes
            // nothing.
            dest.writeDouble(RetailPrice);
            dest.writeString(this.SalesCycle);
            dest.writeString(this.IsBuySell);
            // The two enterprise fields come next and UserStockBalance is last; a new field can be
            // appended after it as long as the reader appends the same read.
            dest.writeString(this.EnterpriseUserName);
            // EnterpriseUserId directly follows EnterpriseUserName, matching the two consecutive
            // readString calls in the Parcel constructor.
            dest.writeString(this.EnterpriseUserId);
            // This is the last value in the parcel, so the Parcel constructor's final read must
            // stay readDouble.
            dest.writeDouble(this.UserStockBalance);
        }

        /**
         * No-argument constructor for building a record field by field; numbers start at 0 or 0.0
         * and text starts at null.
         */
        public DataEntity() {
        }

        /**
         * Rebuilds a record by reading values in writeToParcel's order; because it is protected,
         * code outside the package and its subclasses reaches it through CREATOR.
         */
        protected DataEntity(Parcel in) {
            // Each read mirrors the write at the same position: readString for writeString,
            // readDouble for writeDouble and readInt for writeInt.
            this.PlatformInfoId = in.readString();
            this.OpeningPrice = in.readDouble();
            this.ClosingValue = in.readDouble();
            this.HighestValue = in.readDouble();
            this.LowestValue = in.readDouble();
            this.LatestPrice = in.readDouble();
            this.NetWorth = in.readDouble();
            this.Turnover = in.readDouble();
            this.Volume = in.readInt();
            this.Description = in.readString();
            this.DailyLimit = in.readDouble();
            this.LimitDown = in.readDouble();
            this.CurrentlyFloating = in.readString();
            this.FloatingRatio = in.readString();
            this.CurrentTime = in.readString();
            this.IsEnabled = in.readInt();
            // Five Strings in a row, StockSubjectId through AddressFull; the read order alone
            // decides which value lands in which field.
            this.StockSubjectId = in.readString();
            this.StockName = in.readString();
            this.Code = in.readString();
            this.FilePath = in.readString();
            this.AddressFull = in.readString();
            this.Precision = in.readDouble();
            this.Latitude = in.readDouble();
            this.Freeze = in.readInt();
            // Buy1 and Sell1 are two same-typed reads in a row, so an order slip between them goes
            // unnoticed at runtime and just swaps the values.
            this.Buy1 = in.readDouble();
            this.Sell1 = in.readDouble();
            this.PickupApplicationQuantity = in.readInt();
            this.Liquidity = in.readDouble();
            this.AuctionVolume = in.readInt();
            this.CurrentVolume = in.readInt();
            this.KeYong = in.readInt();
            this.ShiZhi = in.readInt();
            this.AuctionUnit = in.readString();
            this.Fee = in.readDouble();
            this.IsCollect = in.readInt();
            // Price and RetailPrice also come back as two doubles in a row; swapping these reads
            // would not fail, it would only exchange the two prices.
            this.Price = in.readDouble();
            this.RetailPrice = in.readDouble();
            this.SalesCycle = in.readString();
            this.IsBuySell = in.readString();
            // Reads the tail that follows IsBuySell: two Strings and then one double.
            this.EnterpriseUserName = in.readString();
            this.EnterpriseUserId = in.readString();
            this.UserStockBalance = in.readDouble();
        }

        /**
         * Android looks this field up by the exact name CREATOR when it unparcels a DataEntity, so
         * it must stay a public static field under that name.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which takes the values in order from the
                // Parcel's current read position.
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                // Returns an array of the requested size whose slots all start as null.
                return new DataEntity[size];
            }
        };
    }
}
