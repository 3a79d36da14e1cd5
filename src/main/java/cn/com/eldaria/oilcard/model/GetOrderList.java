/*
 * Holds paging and filter values for an order list query, all as strings. The two constructors
 * cover different filter sets: one sets State, PaymentState and Code, the other sets OrdersMark,
 * and each leaves the other group null. Setters let any field be changed afterwards.
 */
package cn.com.eldaria.oilcard.model;

public class GetOrderList {

    /**
     * Both constructors take page size before page index, which is the reverse of the field order.
     */
    private String PageSize;
    private String PageIndex;
    private String UserId;
    private String OrdersMark;
    private String State;
    private String PaymentState;
    private String Code;

    /**
     * Leaves OrdersMark null.
     */
    public GetOrderList(String pageSize, String pageIndex, String userId, String state, String paymentState, String code) {
        PageSize = pageSize;
        PageIndex = pageIndex;
        UserId = userId;
        State = state;
        PaymentState = paymentState;
        Code = code;
    }

    /**
     * State, PaymentState and Code stay null with this constructor.
     */
    public GetOrderList(String pageSize, String pageIndex, String userId, String ordersMark) {
        PageSize = pageSize;
        PageIndex = pageIndex;
        UserId = userId;
        OrdersMark = ordersMark;
    }
    /**
     * OrdersMark is a string here, while the order list result stores the same-named value as an
     * int.
     */
    public String getOrdersMark() {
        return OrdersMark;
    }

    public void setOrdersMark(String ordersMark) {
        OrdersMark = ordersMark;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPaymentState() {
        return PaymentState;
    }

    public void setPaymentState(String paymentState) {
        PaymentState = paymentState;
    }


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
