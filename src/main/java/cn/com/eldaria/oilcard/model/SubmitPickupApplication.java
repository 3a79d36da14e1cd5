/*
 * Collects a pickup request: who asks, which stock subject, how much, how it is received and
 * where. It also holds the allowed time window, the contact person and the withdrawal password.
 */
package cn.com.eldaria.oilcard.model;

/**
 * 提货申请
 */

public class SubmitPickupApplication {

    /**
     * UserId : 用户Id
     * StockSubjectId : 9d3f6972-6001-433a-89c4-2f24cf4fc47a
     * Quantity : 100
     * ReceiptMethod : 邮寄 自取 | 我司配送
     * Address : 地址
     * AllowTime : 2017-05-03~2017-05-06
     * RealName : 姓名
     * ContactNumber : 联系电话
     * WithdrawPassword : 提现密码
     */

    private String UserId;
    private String StockSubjectId;
    /**
     * Quantity and AllowTime are plain Strings. The note's sample gives a quantity such as 100 as
     * text and the time window as two dates joined by a tilde in one string; neither is parsed
     * here.
     */
    private String Quantity;
    private String ReceiptMethod;
    private String Address;
    private String AllowTime;
    private String RealName;
    private String ContactNumber;
    private String WithdrawPassword;

    /**
     * Takes nine Strings in field order and offers no accessors, so swapping two arguments
     * compiles silently and cannot be inspected afterwards.
     */
    public SubmitPickupApplication(String userId, String stockSubjectId, String quantity, String receiptMethod, String address, String allowTime, String realName, String contactNumber, String withdrawPassword) {
        UserId = userId;
        StockSubjectId = stockSubjectId;
        Quantity = quantity;
        ReceiptMethod = receiptMethod;
        Address = address;
        AllowTime = allowTime;
        RealName = realName;
        ContactNumber = contactNumber;
        WithdrawPassword = withdrawPassword;
    }
}
