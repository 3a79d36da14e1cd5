/*
 * Holds the app-version reply: Code and Message, plus one Data item made of ItemName, ItemValue
 * and Description strings.
 */
package cn.com.eldaria.oilcard.model;

public class AppVersionEntity {

    private int Code;
    private String Message;
    private DataEntity Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataEntity getData() {
        return Data;
    }

    /**
     * Unlike the list-based replies, Data here is a single object.
     */
    public static class DataEntity {

        private String ItemName;
        private String ItemValue;
        private String Description;

        public String getItemName() {
            return ItemName;
        }

        public String getItemValue() {
            return ItemValue;
        }

        public String getDescription() {
            return Description;
        }
    }
}
