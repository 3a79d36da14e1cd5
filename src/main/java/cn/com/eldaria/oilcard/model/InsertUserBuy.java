/*
 * Request value holding five Strings, including price and quantity. They are stored as given, with
 * no parsing or checks, and no getter exposes them.
 */
package cn.com.eldaria.oilcard.model;

public class InsertUserBuy {

    private String UserId;
    private String StockSubjectId;
    private String Price;
    private String Quantity;
    private String WithdrawPassword;

    public InsertUserBuy(String userId, String stockSubjectId, String price, String quantity, String withdrawPassword) {
        UserId = userId;
        StockSubjectId = stockSubjectId;
        Price = price;
        Quantity = quantity;
        WithdrawPassword = withdrawPassword;
    }
}
