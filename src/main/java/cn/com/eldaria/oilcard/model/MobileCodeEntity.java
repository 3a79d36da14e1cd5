/*
 * Response wrapper whose Data carries a single Code string, separate from the outer int Code; both
 * are only read here, never assigned.
 */
package cn.com.eldaria.oilcard.model;

public class MobileCodeEntity {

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

    public static class DataEntity {

        private String Code;

        public String getCode() {
            return Code;
        }
    }
}
