/*
 * Carries request parameters for user bank-card lookups: one constructor sets a user plus paging,
 * the other a single card plus its user.
 */
package cn.com.eldaria.oilcard.model;

/*用户银行信息*/
public class GetPageUserBankCard {
    private String UserId;
    private String BankCardId;
    private String PageSize;
    private String PageIndex;

    /*pageindex  页  ,   pagesize  行数，  userid  用户id*/
    public GetPageUserBankCard(String userid, String pagesize, String pageindex) {
        UserId = userid;
        PageSize = pagesize;
        PageIndex = pageindex;
    }

    /**
     * The card id comes first in this form; PageSize and PageIndex stay null.
     */
    public GetPageUserBankCard(String BanKCardId, String userid) {
        UserId = userid;
        BankCardId =BanKCardId;
    }
}
