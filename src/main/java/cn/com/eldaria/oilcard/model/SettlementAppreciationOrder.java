/*
 * Bundles the user, order, device name, payment type and source flag for settling an appreciation
 * order. The constructor fills every field, and each field has a matching getter and setter.
 */
package cn.com.eldaria.oilcard.model;

public class SettlementAppreciationOrder {

    /**
     * UserId : 用户Id
     * OrderId : 订单配额
     * Equipment : 设备名称
     * PaymentMode : 支付类型
     * Flag : 来源（默认 APP）
     */

    private String UserId;
    private String OrderId;
    private String Equipment;
    private String PaymentMode;
    private String Flag;

    /**
     * Parameters follow field order and are all Strings, so swapping two of them still compiles.
     * Nothing here applies the APP default that the field note gives for Flag, so a null flag
     * stays null.
     */
    public SettlementAppreciationOrder(String userId, String orderId, String equipment, String paymentMode, String flag) {
        UserId = userId;
        OrderId = orderId;
        Equipment = equipment;
        PaymentMode = paymentMode;
        Flag = flag;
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

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }
}
