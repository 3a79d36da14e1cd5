/*
 * Holds three strings, an operate type, a serial number and an operate value. The constructor sets
 * all three together, and afterwards each is readable and replaceable on its own through accessors
 * with no validation.
 */
package cn.com.eldaria.oilcard.model;

public class PayBackTest {

    private String OperateType;
    private String SerialNumber;
    private String OperateValue;

    /**
     * The only constructor takes all three values, so every instance starts with each field
     * assigned, though null is accepted.
     */
    public PayBackTest(String operateType, String serialNumber, String operateValue) {
        OperateType = operateType;
        SerialNumber = serialNumber;
        OperateValue = operateValue;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getOperateValue() {
        return OperateValue;
    }

    public void setOperateValue(String operateValue) {
        OperateValue = operateValue;
    }

    public String getOperateType() {
        return OperateType;
    }

    public void setOperateType(String operateType) {
        OperateType = operateType;
    }
}
