/*
 * Bundles query parameters for paged account-record requests, with one constructor per query
 * shape. Whatever a constructor does not set stays null, and getters and setters cover every
 * field. The constructors disagree on the order of the paging arguments, so each call must match
 * the signature it uses.
 */
package cn.com.eldaria.oilcard.model;

//获取体现记录信息
/*
RechargeObject	提现账户	1为用户的个人资金账户
3为平台账户
AccountType	期初账户	1为金币账户钱包
2为努力值账户钱包
3为转卖金账户钱包
5为积分账户钱包
WithdrawMark	状态	0待审核
1审核通过
2审核未通过
3提现成功
4提现未成功
5提现处理中
6处理异常
PageIndex	当前页码
PageSize	页面容量
*/
public class GetPageUserWithdraw {
     /**
      * These fields are package-private, so code in the same package can read them directly as
      * well as through the accessors below.
      */
     String UserId;
     String RechargeObject;  //提现账户
     String PageSize;  //页面容量
     String PageIndex;  //当前页码
     String WithdrawMark;  //状态
     String AccountType;  //期初账户

    //用户id,期初账户,pagesize,page,状态
    public GetPageUserWithdraw(String UserId,String AccountType, String PageSize, String PageIndex, String WithdrawMark) {
        // PageSize comes before PageIndex in this form, e.g. (uid, "1", "10", "2", "0") gives size
        // 10 and page 2; RechargeObject stays null.
        this.UserId = UserId;
        this.AccountType = AccountType;
        this.PageSize = PageSize;
        this.PageIndex = PageIndex;
        this.WithdrawMark = WithdrawMark;

    }


    //用来获取用户提现账户变化记录
     public GetPageUserWithdraw(String UserId, String PageIndex, String PageSize, String WithdrawMark) {
         // PageIndex comes before PageSize here, the reverse of the five-argument form;
         // AccountType and RechargeObject stay null.
         this.UserId = UserId;
         this.PageIndex = PageIndex;
         this.PageSize = PageSize;
         this.WithdrawMark = WithdrawMark;
     }


     //用来获取用户充值记录
    public  GetPageUserWithdraw(String userId,String PageIndex,String PageSize){
        // Same index-then-size order as the four-argument form; WithdrawMark and AccountType stay
        // null.
        this.UserId=userId;
        this.RechargeObject="1";//提现账户(1为用户的个人资金账户)
        this.PageIndex=PageIndex;
        this.PageSize=PageSize;
    }





    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        this.AccountType = accountType;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        this.PageSize = pageSize;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.PageIndex = pageIndex;
    }

    public String getWithdrawMark() {
        return WithdrawMark;
    }

    public void setWithdrawMark(String withdrawMark) {
        this.WithdrawMark = withdrawMark;
    }

    public String getRechargeObject() {
        return RechargeObject;
    }

    public void setRechargeObject(String rechargeObject) {
        this.RechargeObject = rechargeObject;
    }
}
