/*
 * Serves two request shapes through one class. The two-argument constructor fills only Type and
 * OrdersId, while the four-argument one fills UserId, OrderId, Action and ObjctValue; each leaves
 * the other fields null.
 */
package cn.com.eldaria.oilcard.model;

public class UpdateOrder {

    /**
     * UserId : 987e7f56-d9c1-4a7d-9693-b97b3d05b414
     * OrderId : 64339238-72a7-4638-97a1-20f7fb5a0c76
     * Action : 配置说明
     * ObjctValue : {}
     */
    private String Type;
    /**
     * OrdersId has no getter or setter, so after construction only code in this class or
     * reflection can read it.
     */
    private String OrdersId;

    public void setType(String type) {
        Type = type;
    }

    public UpdateOrder(String type, String ordersId) {
        Type = type;
        OrdersId = ordersId;
    }

    public String getType() {
        return Type;
    }

    private String UserId;
    private String OrderId;
    private String Action;
    /**
     * ObjctValue is a String, so a structured value like the sample's {} must arrive already in
     * text form.
     */
    private String ObjctValue;

    public UpdateOrder(String userId, String orderId, String action, String objctValue) {
        UserId = userId;
        OrderId = orderId;
        Action = action;
        ObjctValue = objctValue;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getObjctValue() {
        return ObjctValue;
    }

    public void setObjctValue(String ObjctValue) {
        this.ObjctValue = ObjctValue;
    }
}
