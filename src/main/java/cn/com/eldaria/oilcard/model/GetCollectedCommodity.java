/*
 * Holds a user id plus a page index and page size, all as strings fixed at construction.
 */
package cn.com.eldaria.oilcard.model;

public class GetCollectedCommodity {

    private String UserId;
    private String PageIndex;
    private String PageSize;
    public GetCollectedCommodity(String userId, String pageIndex, String pageSize) {
        UserId = userId;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

}
