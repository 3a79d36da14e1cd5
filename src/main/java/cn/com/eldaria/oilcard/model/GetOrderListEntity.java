/*
 * Models an order list result and lets it pass between Android components as a Parcelable. The top
 * object holds Number, Code, Message and one DataEntity. DataEntity holds a count and a list of
 * ListEntity orders, and each ListEntity holds order, payment, delivery and address details plus a
 * list of OrdersGoodsListEntity goods lines. Each level writes its fields to a Parcel in a fixed
 * order, and its protected Parcel constructor reads them back in the same order, delegating nested
 * parts to the inner type's writeToParcel and CREATOR. Adding or reordering a field means changing
 * both sides together.
 */
package cn.com.eldaria.oilcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetOrderListEntity implements Parcelable {

    /**
     * Number, Code and Message are plain values that default to 0, 0 and null until set.
     */
    private int Number;
    private int Code;
    private String Message;
    /**
     * May be null. writeParcelable and readParcelable carry a null through the parcel as null.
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
     * No file descriptors are held, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Number, Code, Message and then Data. The Parcel constructor must read in this exact
     * order, because a Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Number);
        dest.writeInt(this.Code);
        dest.writeString(this.Message);
        // writeParcelable also records the class name of Data, so the reader can find
        // DataEntity.CREATOR.
        dest.writeParcelable(this.Data, flags);
    }

    /**
     * Needed for building instances without a parcel, since declaring the Parcel constructor
     * removes the implicit default one.
     */
    public GetOrderListEntity() {
    }

    /**
     * Reads in write order: int, int, string, parcelable. Swapping the two readInt calls would
     * silently swap Number and Code.
     */
    protected GetOrderListEntity(Parcel in) {
        this.Number = in.readInt();
        this.Code = in.readInt();
        this.Message = in.readString();
        // DataEntity's class loader is passed so the recorded class name can be resolved.
        this.Data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object.
     */
    public static final Parcelable.Creator<GetOrderListEntity> CREATOR = new Parcelable.Creator<GetOrderListEntity>() {
        @Override
        public GetOrderListEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in write order.
            return new GetOrderListEntity(source);
        }

        @Override
        public GetOrderListEntity[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new GetOrderListEntity[size];
        }
    };


    /**
     * A page of orders. Count is stored alongside List and is not derived from the list's size.
     */
    public static class DataEntity implements Parcelable {

        private int Count;
        /**
         * The field is named List, but in declarations List still means java.util.List, because
         * Java resolves type names and field names separately.
         */
        private List<ListEntity> List;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        /**
         * Returns the list as stored, which may be null.
         */
        public List<ListEntity> getList() {
            return List;
        }

        /**
         * Stores the caller's list without copying it.
         */
        public void setList(List<ListEntity> List) {
            this.List = List;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes Count and then the typed list. writeTypedList must pair with
            // createTypedArrayList on the read side.
            dest.writeInt(this.Count);
            // writeTypedList calls each ListEntity's writeToParcel, so the nested layout follows
            // ListEntity's own order.
            dest.writeTypedList(List);
        }

        /**
         * Default constructor for building a page in code. Count starts at 0 and List at null.
         */
        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.Count = in.readInt();
            // createTypedArrayList builds each ListEntity through ListEntity.CREATOR and returns a
            // new ArrayList. A list written as null comes back as null.
            this.List = in.createTypedArrayList(ListEntity.CREATOR);
        }

        /**
         * Used both by Android and by GetOrderListEntity's readParcelable when a DataEntity is
         * read.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * One order. Its nineteen data fields plus OrdersGoodsList are parceled, but the type
         * field is not.
         */
        public static class ListEntity implements Parcelable {

            private String OrdersId;                   //订单唯一编号
            private String UserId;                     //用户唯一编号
            private String SerialNumber;               //订单号
            /**
             * Kept as a double with no rounding, so amounts such as 0.1 are binary approximations.
             */
            private double AllMoney;                    //总金额
            private String ShippingAddress;            //收货地址
            private String UserMessage;                //附言
            private int OrdersMark;                    //订单标记 对应 订单状态
            private String CreateDate;                 //下单日期
            private String PaymentTime;                //支付日期
            private String DeliveryTime;               //发货日期
            private String DealTime;                   //交易日期
            private String LogisticsCompany;           //物流公司
            private String WaybillNumber;              //物流单号
            private String ReceivingPhone;             //收货电话
            private String Receiver;                   //收货人
            private String Province;                   //省
            private String City;                       //市
            private String Area;                       //区
            private String Address;                    //地址
            private List<OrdersGoodsListEntity> OrdersGoodsList;//订单商品列表
            /**
             * Not written to the parcel, so an object rebuilt from a Parcel always has type 0,
             * whatever it held before.
             */
            private int type;//跳转页面

            /**
             * Sets only type. Every order field starts at null or zero.
             */
            public ListEntity(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOrdersId() {
                return OrdersId;
            }

            public void setOrdersId(String OrdersId) {
                this.OrdersId = OrdersId;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getSerialNumber() {
                return SerialNumber;
            }

            public void setSerialNumber(String SerialNumber) {
                this.SerialNumber = SerialNumber;
            }

            public double getAllMoney() {
                return AllMoney;
            }

            public void setAllMoney(double AllMoney) {
                this.AllMoney = AllMoney;
            }

            public String getShippingAddress() {
                return ShippingAddress;
            }

            public void setShippingAddress(String ShippingAddress) {
                this.ShippingAddress = ShippingAddress;
            }

            public String getUserMessage() {
                return UserMessage;
            }

            public void setUserMessage(String UserMessage) {
                this.UserMessage = UserMessage;
            }

            public int getOrdersMark() {
                return OrdersMark;
            }

            public void setOrdersMark(int OrdersMark) {
                this.OrdersMark = OrdersMark;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getPaymentTime() {
                return PaymentTime;
            }

            public void setPaymentTime(String PaymentTime) {
                this.PaymentTime = PaymentTime;
            }

            public String getDeliveryTime() {
                return DeliveryTime;
            }

            public void setDeliveryTime(String DeliveryTime) {
                this.DeliveryTime = DeliveryTime;
            }

            public String getDealTime() {
                return DealTime;
            }

            public void setDealTime(String DealTime) {
                this.DealTime = DealTime;
            }

            public String getLogisticsCompany() {
                return LogisticsCompany;
            }

            public void setLogisticsCompany(String LogisticsCompany) {
                this.LogisticsCompany = LogisticsCompany;
            }

            public String getWaybillNumber() {
                return WaybillNumber;
            }

            public void setWaybillNumber(String WaybillNumber) {
                this.WaybillNumber = WaybillNumber;
            }

            public String getReceivingPhone() {
                return ReceivingPhone;
            }

            public void setReceivingPhone(String ReceivingPhone) {
                this.ReceivingPhone = ReceivingPhone;
            }

            public String getReceiver() {
                return Receiver;
            }

            public void setReceiver(String Receiver) {
                this.Receiver = Receiver;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            /**
             * Returns the stored reference. After unparceling, this is the ArrayList created in
             * the Parcel constructor.
             */
            public List<OrdersGoodsListEntity> getOrdersGoodsList() {
                return OrdersGoodsList;
            }

            public void setOrdersGoodsList(List<OrdersGoodsListEntity> OrdersGoodsList) {
                this.OrdersGoodsList = OrdersGoodsList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the nineteen order fields in declaration order and then the goods list. The
             * Parcel constructor reads them in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.OrdersId);
                dest.writeString(this.UserId);
                dest.writeString(this.SerialNumber);
                // AllMoney and OrdersMark use writeDouble and writeInt, so the reader must use
                // readDouble and readInt at the same positions, or every later field shifts.
                dest.writeDouble(this.AllMoney);
                dest.writeString(this.ShippingAddress);
                dest.writeString(this.UserMessage);
                dest.writeInt(this.OrdersMark);
                dest.writeString(this.CreateDate);
                dest.writeString(this.PaymentTime);
                dest.writeString(this.DeliveryTime);
                dest.writeString(this.DealTime);
                dest.writeString(this.LogisticsCompany);
                dest.writeString(this.WaybillNumber);
                dest.writeString(this.ReceivingPhone);
                dest.writeString(this.Receiver);
                dest.writeString(this.Province);
                dest.writeString(this.City);
                dest.writeString(this.Area);
                dest.writeString(this.Address);
                // writeList writes each element by its runtime type. Because OrdersGoodsListEntity
                // is Parcelable, each one goes out as a parcelable together with its class name.
                dest.writeList(this.OrdersGoodsList);
            }

            /**
             * Default constructor for building orders in code. type starts at 0.
             */
            public ListEntity() {
            }

            /**
             * Mirrors writeToParcel field by field and leaves type at its default of 0.
             */
            protected ListEntity(Parcel in) {
                this.OrdersId = in.readString();
                this.UserId = in.readString();
                this.SerialNumber = in.readString();
                this.AllMoney = in.readDouble();
                this.ShippingAddress = in.readString();
                this.UserMessage = in.readString();
                this.OrdersMark = in.readInt();
                this.CreateDate = in.readString();
                this.PaymentTime = in.readString();
                this.DeliveryTime = in.readString();
                this.DealTime = in.readString();
                this.LogisticsCompany = in.readString();
                this.WaybillNumber = in.readString();
                this.ReceivingPhone = in.readString();
                this.Receiver = in.readString();
                this.Province = in.readString();
                this.City = in.readString();
                this.Area = in.readString();
                this.Address = in.readString();
                // readList needs an existing list to fill, so a new ArrayList is created first. As
                // a result, OrdersGoodsList is never null after reading.
                this.OrdersGoodsList = new ArrayList<OrdersGoodsListEntity>();
                // The goods class loader lets readList resolve the class names recorded for the
                // goods entries.
                in.readList(this.OrdersGoodsList, OrdersGoodsListEntity.class.getClassLoader());
            }

            /**
             * Used by DataEntity's createTypedArrayList to rebuild each order.
             */
            public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };

            /**
             * One goods line of an order. Price, BuyMoney and Num are stored independently: for
             * example, setting Price to 3.0 and Num to 2 does not set BuyMoney to 6.0.
             */
            public static class OrdersGoodsListEntity implements Parcelable {

                private String ProductId;   //商品唯一编号
                private String ProductName; //商品名称
                private String TypeId;      //商品分类编号
                private String ProductImg;  //商品图片
                private double Price;        //单价
                private double BuyMoney;     //购买金额
                private int Num;            //购买份数
                private String Synopsis;    //商品简介备份

                public String getProductId() {
                    return ProductId;
                }

                public void setProductId(String ProductId) {
                    this.ProductId = ProductId;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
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

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public double getBuyMoney() {
                    return BuyMoney;
                }

                public void setBuyMoney(double BuyMoney) {
                    this.BuyMoney = BuyMoney;
                }

                public int getNum() {
                    return Num;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }

                public String getSynopsis() {
                    return Synopsis;
                }

                public void setSynopsis(String Synopsis) {
                    this.Synopsis = Synopsis;
                }

                /**
                 * Returns 0, as at the other levels, since no file descriptors are stored.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes four strings, two doubles, an int and a string. The Parcel constructor
                 * reads the same types in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.ProductId);
                    dest.writeString(this.ProductName);
                    dest.writeString(this.TypeId);
                    dest.writeString(this.ProductImg);
                    dest.writeDouble(this.Price);
                    dest.writeDouble(this.BuyMoney);
                    dest.writeInt(this.Num);
                    dest.writeString(this.Synopsis);
                }

                /**
                 * Default constructor for building goods lines in code. Strings start as null and
                 * numbers as zero.
                 */
                public OrdersGoodsListEntity() {
                }

                /**
                 * Must stay in step with writeToParcel. Reading BuyMoney before Price, for
                 * instance, would swap the two amounts.
                 */
                protected OrdersGoodsListEntity(Parcel in) {
                    this.ProductId = in.readString();
                    this.ProductName = in.readString();
                    this.TypeId = in.readString();
                    this.ProductImg = in.readString();
                    this.Price = in.readDouble();
                    this.BuyMoney = in.readDouble();
                    this.Num = in.readInt();
                    this.Synopsis = in.readString();
                }

                /**
                 * Found by name when readList rebuilds a goods entry from the class name that
                 * writeList recorded.
                 */
                public static final Parcelable.Creator<OrdersGoodsListEntity> CREATOR = new Parcelable.Creator<OrdersGoodsListEntity>() {
                    @Override
                    public OrdersGoodsListEntity createFromParcel(Parcel source) {
                        return new OrdersGoodsListEntity(source);
                    }

                    @Override
                    public OrdersGoodsListEntity[] newArray(int size) {
                        return new OrdersGoodsListEntity[size];
                    }
                };
            }
        }
    }
}
