/*
 * Response model whose Data holds three String values, OrderState0 to OrderState2. Because they
 * are strings, not ints, a caller that shows or compares them as numbers must parse them and
 * handle null when a value was never filled.
 */
package cn.com.eldaria.oilcard.model;

public class GetOrderStateTotalEntity {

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

        private String OrderState0;
        private String OrderState1;
        private String OrderState2;

        public String getOrderState0() {
            return OrderState0;
        }

        public String getOrderState1() {
            return OrderState1;
        }

        public String getOrderState2() {
            return OrderState2;
        }
    }
}
