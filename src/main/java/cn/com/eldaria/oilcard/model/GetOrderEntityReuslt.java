/*
 * Models an order detail result: a status code and message wrapping one DataBean, which holds
 * order totals, dates, delivery details and a list of EntityListBean lines. Every field is reached
 * through a plain getter and setter with no checks or conversions, so values come back exactly as
 * stored, including null. Dates are kept as strings and money as doubles, and nothing here parses
 * or rounds them.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class GetOrderEntityReuslt {

    /**
     * Code and Message default to 0 and null until they are set.
     */
    private int Code;
    private String Message;
    /**
     * Stays null until setData is called, so callers must check it before reading order fields.
     */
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
     * Order details. DataBean has no no-argument constructor, so every instance is made with a
     * LocalType value.
     */
    public static class DataBean {

        /**
         * OrderId and OrderCode are separate strings, and neither is derived from the other.
         */
        private String OrderId;
        private String OrderCode;
        /**
         * Amount and RealAmount are stored separately as doubles, and nothing here computes one
         * from the other.
         */
        private double Amount;
        private double RealAmount;
        private String PaymentMode;
        /**
         * OrderState is a raw int code, and no mapping to named states exists in this class.
         */
        private int OrderState;
        private String Logistics;
        private String LogisticsCode;
        /**
         * EntityTotal is stored as given and is not kept in step with the size of EntityList.
         */
        private int EntityTotal;
        private String ContactNumber;
        private String Address;
        private String RealName;
        /**
         * The four date fields are plain strings with no parsing or format checks.
         */
        private String CreateDate;
        private String PaymentDate;
        private String ShipDate;
        private String ReceiptDate;
        /**
         * MallMark is a raw int stored as given.
         */
        private int MallMark;
        private String Description;
        /**
         * May be null. setEntityList stores the caller's list reference, so later changes to that
         * list show through getEntityList.
         */
        private List<EntityListBean> EntityList;
        /**
         * LocalType is the one value the constructor requires, and setLocalType can change it
         * later.
         */
        private int LocalType;


        /**
         * The only constructor. Every other field starts at null or zero.
         */
        public DataBean(int localType) {
            LocalType = localType;
        }

        public int getLocalType() {
            return LocalType;
        }

        public void setLocalType(int localType) {
            LocalType = localType;
        }
        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String OrderCode) {
            this.OrderCode = OrderCode;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getRealAmount() {
            return RealAmount;
        }

        public void setRealAmount(double RealAmount) {
            this.RealAmount = RealAmount;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String PaymentMode) {
            this.PaymentMode = PaymentMode;
        }

        public int getOrderState() {
            return OrderState;
        }

        public void setOrderState(int OrderState) {
            this.OrderState = OrderState;
        }

        public String getLogistics() {
            return Logistics;
        }

        public void setLogistics(String logistics) {
            Logistics = logistics;
        }

        public String getLogisticsCode() {
            return LogisticsCode;
        }

        public void setLogisticsCode(String logisticsCode) {
            LogisticsCode = logisticsCode;
        }

        public int getEntityTotal() {
            return EntityTotal;
        }

        public void setEntityTotal(int EntityTotal) {
            this.EntityTotal = EntityTotal;
        }

        public String getContactNumber() {
            return ContactNumber;
        }

        public void setContactNumber(String ContactNumber) {
            this.ContactNumber = ContactNumber;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public void setPaymentDate(String PaymentDate) {
            this.PaymentDate = PaymentDate;
        }

        public String getShipDate() {
            return ShipDate;
        }

        public void setShipDate(String ShipDate) {
            this.ShipDate = ShipDate;
        }

        public String getReceiptDate() {
            return ReceiptDate;
        }

        public void setReceiptDate(String ReceiptDate) {
            this.ReceiptDate = ReceiptDate;
        }

        public int getMallMark() {
            return MallMark;
        }

        public void setMallMark(int MallMark) {
            this.MallMark = MallMark;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        /**
         * Returns the stored list itself, so edits made by a caller change this object's order
         * lines.
         */
        public List<EntityListBean> getEntityList() {
            return EntityList;
        }

        /**
         * Stores the given reference as is, without copying.
         */
        public void setEntityList(List<EntityListBean> EntityList) {
            this.EntityList = EntityList;
        }

        /**
         * One order line. It has only the implicit no-argument constructor and plain accessors.
         */
        public static class EntityListBean {

            private String EntityId;
            private String CommodityId;
            private String FullName;
            private String SortKey;
            private String FilePath;
            /**
             * PriceTotal, Qty and Price are independent fields. For example, setting Price to 2.5
             * and Qty to 4 does not set PriceTotal to 10.0, so that value must be supplied
             * separately.
             */
            private double PriceTotal;
            private int Qty;
            private double Price;

            public String getEntityId() {
                return EntityId;
            }

            public void setEntityId(String EntityId) {
                this.EntityId = EntityId;
            }

            public String getCommodityId() {
                return CommodityId;
            }

            public void setCommodityId(String CommodityId) {
                this.CommodityId = CommodityId;
            }

            public String getFullName() {
                return FullName;
            }

            public void setFullName(String FullName) {
                this.FullName = FullName;
            }

            public String getSortKey() {
                return SortKey;
            }

            public void setSortKey(String SortKey) {
                this.SortKey = SortKey;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String FilePath) {
                this.FilePath = FilePath;
            }

            public double getPriceTotal() {
                return PriceTotal;
            }

            public void setPriceTotal(double PriceTotal) {
                this.PriceTotal = PriceTotal;
            }

            public int getQty() {
                return Qty;
            }

            public void setQty(int Qty) {
                this.Qty = Qty;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }
        }
    }
}
