/*
 * Response model like the others, except that Data is a plain String rather than a nested object.
 */
package cn.com.eldaria.oilcard.model;

public class CreateOrderEntity {

    private int Code;
    private String Message;
    private String Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
