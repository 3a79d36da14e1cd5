package cn.com.eldaria.oilcard.model;

/**
 * AreaIds and AreaNames hold province, city and county joined with "|". The 7-argument form adds
 * an address for UserId; the 8-argument form updates AddressId, its last argument only selects
 * that form.
 */
public class AddShippingAddress {

    private String UserId;
    private String AddressId;
    private String Receiver;
    private String ReceivingPhone;
    private String AreaIds;
    private String AreaNames;
    private String Address;
    private String IsFlag;

    public AddShippingAddress(String userId, String receiver, String receivingPhone, String areaIds, String areaNames, String address, String isFlag) {
        UserId = userId;
        Receiver = receiver;
        ReceivingPhone = receivingPhone;
        AreaIds = areaIds;
        AreaNames = areaNames;
        Address = address;
        IsFlag = isFlag;
    }

    public AddShippingAddress(String addressId, String receiver, String receivingPhone, String areaIds, String areaNames, String address, String isFlag, String update) {
        AddressId = addressId;
        Receiver = receiver;
        ReceivingPhone = receivingPhone;
        AreaIds = areaIds;
        AreaNames = areaNames;
        Address = address;
        IsFlag = isFlag;
    }
}
