/*
 * Bundles a user id, pay value, pay type and pay way, all strings fixed by the constructor, with
 * no methods to read or change them.
 */
package cn.com.eldaria.oilcard.model;

public class Recharge {
    private String UserId;
    private String PayValue;
    private String PayType;
    private String PayWay;

    public Recharge(String userId, String payValue, String payType, String payWay) {
        UserId = userId;
        PayValue = payValue;
        PayType = payType;
        PayWay = payWay;
    }
}
