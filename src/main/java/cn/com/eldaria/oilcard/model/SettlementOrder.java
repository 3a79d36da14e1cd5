/*
 * Carries the data for settling an order, with two constructors that fill different fields. The
 * four-argument one sets OrderId, the payment mode and a fixed device name. The three-argument one
 * puts its id in OrdersId and leaves those three null. Both forms carry the withdrawal password.
 */
package cn.com.eldaria.oilcard.model;

public class SettlementOrder {

    /**
     * UserId : 用户Id
     * OrderId : 订单Id
     * Equipment : 设备名称
     * PaymentMode : 支付方式
     */
    private String UserId;
    /**
     * OrdersId is written only by the three-argument constructor and by setOrdersId; the
     * four-argument constructor never touches it.
     */
    private String OrdersId;
    private String WithdrawPassword;
    private String OrderId;
    private String Equipment;
    private String PaymentMode;


    public SettlementOrder(String userId, String orderId, String paymentMode, String withdrawPassword) {
        UserId = userId;
        OrderId = orderId;
        // Equipment is fixed to this literal rather than taken from a parameter; setEquipment can
        // replace it afterwards.
        this.Equipment = "安卓";
        PaymentMode = paymentMode;
        WithdrawPassword = withdrawPassword;
    }

    public SettlementOrder(String userId, String orderId, String withdrawPassword) {
        UserId = userId;
        OrdersId = orderId;
        WithdrawPassword = withdrawPassword;

    }

    public String getOrdersId() {
        return OrdersId;
    }

    public void setOrdersId(String ordersId) {
        OrdersId = ordersId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String Equipment) {
        this.Equipment = Equipment;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String PaymentMode) {
        this.PaymentMode = PaymentMode;
    }

    public String getWithdrawPassword() {
        return WithdrawPassword;
    }

    public void setWithdrawPassword(String WithdrawPassword) {
        this.WithdrawPassword = WithdrawPassword;
    }
}
