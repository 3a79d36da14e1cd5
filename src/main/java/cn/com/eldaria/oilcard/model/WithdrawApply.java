/*
 * Carries a withdrawal request with the amount, bank details, description and withdrawal password,
 * and tags it with the account type TradingAccount. The two constructors differ only in UserName:
 * the eight-argument one sets it and the seven-argument one leaves it null. There are no
 * accessors, so no setter changes the fields afterwards.
 */
package cn.com.eldaria.oilcard.model;

/**
 * 提现申请
 */

public class WithdrawApply {

    /**
     * UserId : 用户Id
     * OperateValue : 提现金额
     * SpliceMessage :
     * BankName : 银行名称
     * CardNumber : ：银行卡号
     * Description : 第一张银行卡
     * WithdrawPassword : 提现密码
     * AccountType : 账户类型（提现操作 为 TradingAccount ）
     */

    private String UserId;
    private String OperateValue;
    private String SpliceMessage;
    private String BankName;
    private String CardNumber;
    private String Description;
    private String WithdrawPassword;
    private String AccountType;
    private String UserName; // 开户人姓名

    public WithdrawApply(String userId, String operateValue, String spliceMessage, String bankName, String cardNumber, String description, String withdrawPassword, String userName) {
        UserId = userId;
        OperateValue = operateValue;
        SpliceMessage = spliceMessage;
        BankName = bankName;
        CardNumber = cardNumber;
        Description = description;
        WithdrawPassword = withdrawPassword;
        // Hard-coded in both constructors with no setter, so every instance carries this value
        // whatever the caller passes.
        AccountType = "TradingAccount";
        this.UserName = userName;
    }

    public WithdrawApply(String userId, String operateValue, String spliceMessage, String bankName, String cardNumber, String description, String withdrawPassword) {
        UserId = userId;
        OperateValue = operateValue;
        SpliceMessage = spliceMessage;
        BankName = bankName;
        CardNumber = cardNumber;
        Description = description;
        WithdrawPassword = withdrawPassword;
        AccountType = "TradingAccount";
    }
}
