/*
 * Holds a request to withdraw one or more withdrawal applications for a user. It packs every
 * application id into one comma-joined string rather than a list.
 */
package cn.com.eldaria.oilcard.model;

/*
* 撤回提现申请单
* */
public class RevokeWithdraw {

    /**
     * UserId : 用户Id
     * WithdrawIdsStr : 用逗号隔开 例如 “f7eb0d55-00f9-434d-9f65-ad322eb5c95a,9f5e36cd-94a4-4f6f-b42c-ec2ca7a86be1”
     */

    private String UserId;
    /**
     * Callers join the ids themselves. The class neither splits nor checks them, so an empty
     * string or a trailing comma passes through as given.
     */
    private String WithdrawIdsStr;

    public RevokeWithdraw(String userId, String withdrawIdsStr) {
        UserId = userId;
        WithdrawIdsStr = withdrawIdsStr;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getWithdrawIdsStr() {
        return WithdrawIdsStr;
    }

    public void setWithdrawIdsStr(String WithdrawIdsStr) {
        this.WithdrawIdsStr = WithdrawIdsStr;
    }
}
