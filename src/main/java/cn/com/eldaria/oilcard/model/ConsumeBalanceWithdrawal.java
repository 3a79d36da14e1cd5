/*
 * Bundles a user id, an operation value and a withdraw password as private strings fixed by the
 * constructor. No accessors are provided.
 */
package cn.com.eldaria.oilcard.model;

public class ConsumeBalanceWithdrawal {
    private String UserId;
    private String  OperateValue;
    private String  WithdrawPassword;


    public ConsumeBalanceWithdrawal(String userId, String operateValue, String withdrawPassword) {
        UserId = userId;
        OperateValue = operateValue;
        WithdrawPassword = withdrawPassword;
    }
}
