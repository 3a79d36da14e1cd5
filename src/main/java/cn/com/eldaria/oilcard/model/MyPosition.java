/*
 * Carries a user id and two paging values, all as strings, set once by the constructor and exposed
 * through no accessors, with no range check.
 */
package cn.com.eldaria.oilcard.model;

/**
 * 我的持仓
 */

public class MyPosition {

    private String UserId;
    private String PageIndex;
    private String PageSize;

    public MyPosition(String userId, String pageIndex, String pageSize) {
        UserId = userId;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

}
