/*
 * Response model whose Data holds a single OrderId string; getData() is null when no Data was
 * filled, so check it before calling getOrderId().
 */
package cn.com.eldaria.oilcard.model;

public class CreateAppreciationOrderEntity {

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

        private String OrderId;

        public String getOrderId() {
            return OrderId;
        }
    }
}
