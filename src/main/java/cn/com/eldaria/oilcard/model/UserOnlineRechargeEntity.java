/*
 * Response to an online recharge whose Data holds a double OperateValue and a SerialNumber string;
 * AliPayUtil reads OperateValue for total_amount and passes this object's JSON tree for
 * out_trade_no.
 */
package cn.com.eldaria.oilcard.model;

public class UserOnlineRechargeEntity {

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

        private double OperateValue;
        private String SerialNumber;

        public double getOperateValue() {
            return OperateValue;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }
    }
}
