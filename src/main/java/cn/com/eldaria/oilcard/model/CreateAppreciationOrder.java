/*
 * Holds a commodity id, a user id and an optional address id. Only the commodity id and user id
 * have accessors, so AddressId can be set only through the three-argument constructor.
 */
package cn.com.eldaria.oilcard.model;

public class CreateAppreciationOrder {
    private String CommodityId;
    private String UserId;
    private String AddressId;

    /**
     * With this constructor AddressId stays null.
     */
    public CreateAppreciationOrder(String commodityId, String userId) {
        CommodityId = commodityId;
        UserId = userId;
    }

    public CreateAppreciationOrder(String commodityId, String userId, String addressId) {
        CommodityId = commodityId;
        UserId = userId;
        AddressId = addressId;
    }

    public String getCommodityId() {
        return CommodityId;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

}
