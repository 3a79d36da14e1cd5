/*
 * Holds values for two kinds of order request: one built from a cart with an address and a
 * message, and one naming an existing order with a withdraw password.
 */
package cn.com.eldaria.oilcard.model;

public class CreateOrder {
    String UserId;
    String OrdersId;
    /**
     *付款的提现密码
     */
    String WithdrawPassword;
    /**
     *由购物车创建订单购物车编号
     */
    String ShopCarId;
    /**
     *收货地址
     */
    String ShippingAddress;
    /**
     *备注信息
     */
    String UserMessage;

    /**
     * OrdersId and WithdrawPassword stay null here.
     */
    public CreateOrder(String userId, String shopCarId, String shippingAddress, String userMessage) {
        UserId = userId;
        ShopCarId = shopCarId;
        ShippingAddress = shippingAddress;
        UserMessage = userMessage;
    }

    /**
     * Leaves the cart, address and message fields null.
     */
    public CreateOrder(String userId, String ordersId, String withdrawPassword) {
        UserId = userId;
        OrdersId = ordersId;
        WithdrawPassword = withdrawPassword;
    }
}
