/*
 * Request value for an address page; the one-argument constructor sets only UserId and leaves
 * PageSize and PageIndex null.
 */
package cn.com.eldaria.oilcard.model;

public class GetPageUserAddress {

    private String UserId;
    private String PageSize;
    private String PageIndex;

    public GetPageUserAddress(String userId) {
        UserId = userId;
    }

    public GetPageUserAddress(String userId, String pageSize, String pageIndex) {
        UserId = userId;
        PageSize = pageSize;
        PageIndex = pageIndex;
    }
}
