/*
 * Response model carrying only an int Code and a String Message.
 */
package cn.com.eldaria.oilcard.model;

public class InsertUserBuyEntity {

    private int Code;
    private String Message;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
