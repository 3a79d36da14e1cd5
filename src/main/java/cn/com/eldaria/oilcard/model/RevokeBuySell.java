/*
 * Request body holding a user id plus a page index and page size, all as strings, set once at
 * construction.
 */
package cn.com.eldaria.oilcard.model;

public class RevokeBuySell {

    private String UserId;
    private String PageIndex;
    private String PageSize;

    public RevokeBuySell(String userId, String pageIndex, String pageSize) {
        UserId = userId;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }
}
