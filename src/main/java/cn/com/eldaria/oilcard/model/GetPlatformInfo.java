/*
 * Holds the ids for a platform-info request: a StockSubjectId and, optionally, a UserId, with
 * plain accessors.
 */
package cn.com.eldaria.oilcard.model;

public class GetPlatformInfo {

    /**
     * UserId 用户id StockSubjectId 平台信息id
     */
    private String StockSubjectId;
    private String UserId;

    /**
     * Argument order is stock id first, then user id.
     */
    public GetPlatformInfo(String stockid, String userid) {
        this.StockSubjectId = stockid;
        this.UserId = userid;
    }

    /**
     * Leaves UserId null until setUserId is called.
     */
    public GetPlatformInfo(String stockid) {
        this.StockSubjectId = stockid;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStockSubjectId() {
        return StockSubjectId;
    }

    public void setStockSubjectId(String stockSubjectId) {
        StockSubjectId = stockSubjectId;
    }
}
