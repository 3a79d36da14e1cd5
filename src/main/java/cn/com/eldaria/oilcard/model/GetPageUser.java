/*
 * Holds user, paging and other request values as strings. Each constructor fills a different
 * subset and leaves the rest null.
 */
package cn.com.eldaria.oilcard.model;

public class GetPageUser  {
    private String UserId;
    private String PageIndex;
    private String PageSize;
    private String Action;
    private String Type;
    private String Value;


    /**
     * Takes page size before page index. Action, Type and Value stay null.
     */
    public GetPageUser(String userId, String pageSize, String pageIndex) {
        UserId = userId;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

    /**
     * Only Action is set, and every other field stays null.
     */
    public GetPageUser(String action) {
        Action = action;
    }


    /**
     * The ints become strings by concatenation: for example, pageSize 20 and pageIndex 1 give
     * PageSize "20" and PageIndex "1". UserId stays null.
     */
    public GetPageUser(int pageSize, int pageIndex) {
        PageIndex = pageIndex + "";
        PageSize = pageSize + "";
    }

    // only the value is sent, as the user id
    public GetPageUser(String type, String value) {
        UserId = value;

    }
}
