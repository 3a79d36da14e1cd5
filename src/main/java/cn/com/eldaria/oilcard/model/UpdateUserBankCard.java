/*
 * Carries bank card details for adding or editing a card, with two constructors that differ in
 * whether BankCardId is set. The nine-argument form takes the card id first and sets it; the
 * eight-argument form leaves BankCardId null. UserName is not in the field note, but both
 * constructors set it and it has its own getter and setter.
 */
package cn.com.eldaria.oilcard.model;

/**
 * 修改、新增银行卡信息
 */

public class UpdateUserBankCard {

    /**
     * UserId : 用户Id
     * BankName : 银行名称
     * Province : 省（所在地）
     * City : 市（所在地）
     * Subbranch : 银行支行
     * CardNumber : 银行卡号
     * CardMark : 开户名称
     * BankCardId : 银行卡Id（根据BankCardId判断Edit）
     * UserId : 用户Id（根据UserId判断Add)
     */
    private String UserName;
    private String UserId;
    private String BankName;
    private String Province;
    private String City;
    private String Subbranch;
    private String CardNumber;
    private String CardMark;
    private String BankCardId;

    public String getUserName() {
        return UserName;
    }


    /**
     * The last two parameters come in the order cardMark then userName here, but userName then
     * cardMark in the other constructor. Both are Strings, so passing them in the other
     * constructor's order compiles and silently swaps the two values.
     */
    public UpdateUserBankCard(String bankCardId, String userId, String bankName, String province, String city, String subbranch, String cardNumber, String cardMark, String userName) {
        BankCardId = bankCardId;
        UserId = userId;
        BankName = bankName;
        Province = province;
        City = city;
        Subbranch = subbranch;
        CardNumber = cardNumber;
        CardMark = cardMark;
        UserName = userName;
    }

    /**
     * BankCardId stays null here; per the field note, UserId rather than BankCardId then decides
     * the request, marking it as an add.
     */
    public UpdateUserBankCard(String userId, String bankName, String province, String city, String subbranch, String cardNumber, String userName, String cardMark) {
        UserId = userId;
        BankName = bankName;
        Province = province;
        City = city;
        Subbranch = subbranch;
        CardNumber = cardNumber;
        UserName = userName;
        CardMark = cardMark;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBankCardId() {
        return BankCardId;
    }

    public void setBankCardId(String BankCardId) {
        this.BankCardId = BankCardId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getSubbranch() {
        return Subbranch;
    }

    public void setSubbranch(String Subbranch) {
        this.Subbranch = Subbranch;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getCardMark() {
        return CardMark;
    }

    public void setCardMark(String CardMark) {
        this.CardMark = CardMark;
    }
}
