/*
 * Holds a city reply with Code, Message and a list of DataEntity items.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class ChinaCityEntity {

    private int Code;
    private String Message;
    private List<DataEntity> Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * DataEntity declares no fields, so each list entry carries no readable values.
     */
    public static class DataEntity {

    }
}
