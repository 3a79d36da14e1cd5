/*
 * Response model with only Code and Message and no Data field.
 */
package cn.com.eldaria.oilcard.model;

public class InsertUserAddressEntity {

    private int Code;
    private String Message;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
