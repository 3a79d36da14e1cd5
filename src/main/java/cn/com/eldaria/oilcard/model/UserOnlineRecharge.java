/*
 * Carries a user's online top-up request: user id, device name, amount and payment type. All four
 * are Strings with no accessors.
 */
package cn.com.eldaria.oilcard.model;

public class UserOnlineRecharge {
    /**
     * UserId : 用户Id
     * Equipment : 设备名称 安卓
     * RechargeMoney: 金额
     * PaymentMode : 支付类型
     */

    private String UserId;
    private String Equipment;
    /**
     * The amount is text, so its format and any check on it are left to the caller.
     */
    private String RechargeMoney;
    private String PaymentMode;

    public UserOnlineRecharge(String userId, String equipment, String rechargeMoney, String paymentMode) {
        UserId = userId;
        Equipment = equipment;
        RechargeMoney = rechargeMoney;
        PaymentMode = paymentMode;
    }
}
