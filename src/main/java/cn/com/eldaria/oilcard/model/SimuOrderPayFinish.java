/*
 * Holds the order code, price, payment action and order type for marking an order's payment
 * finished. The constructor sets each value, and each has its own getter and setter.
 */
package cn.com.eldaria.oilcard.model;

public class SimuOrderPayFinish {

    /**
     * OrderCode : 订单编号
     * Price : 价格
     * PaymentAction : 支付方式:
     * Type : 订单类型
     */

    private String OrderCode;
    /**
     * Price is a String, so the caller decides its format; nothing here parses it or rejects a
     * negative or empty amount.
     */
    private String Price;
    private String PaymentAction;
    private String Type;

    public SimuOrderPayFinish(String orderCode, String price, String paymentAction, String type) {
        OrderCode = orderCode;
        Price = price;
        PaymentAction = paymentAction;
        Type = type;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPaymentAction() {
        return PaymentAction;
    }

    public void setPaymentAction(String PaymentAction) {
        this.PaymentAction = PaymentAction;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
