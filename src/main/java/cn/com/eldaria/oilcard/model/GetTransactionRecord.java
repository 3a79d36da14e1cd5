/*
 * Holds user, date-range, paging and optional Flag parameters for a paged transaction query;
 * fields that a constructor skips stay null, and the class has no accessors.
 */
package cn.com.eldaria.oilcard.model;

public class GetTransactionRecord {

    String UserId;
    String PageSize;  //页面容量
    String PageIndex;  //当前页码
    String StartingTime;
    String EndTime;
    String Flag;

    /**
     * Takes PageIndex before PageSize, e.g. (uid, start, end, "1", "20") means page 1 with a size
     * of 20.
     */
    public GetTransactionRecord(String UserId, String StartingTime, String EndTime, String PageIndex, String PageSize) {
        this.UserId = UserId;
        this.StartingTime = StartingTime;
        this.EndTime = EndTime;
        this.PageIndex = PageIndex;
        this.PageSize = PageSize;
    }


    //带Flag的参数
    public GetTransactionRecord(String UserId, String StartingTime, String EndTime, String PageIndex, String PageSize, String Flag) {
        // Only this constructor sets Flag.
        this.UserId = UserId;
        this.StartingTime = StartingTime;
        this.EndTime = EndTime;
        this.PageIndex = PageIndex;
        this.PageSize = PageSize;
        this.Flag = Flag;
    }


    //最简单的参数
    public GetTransactionRecord(String userId, String PageSize, String PageIndex) {
        // The order flips here, with PageSize before PageIndex; StartingTime, EndTime and Flag
        // stay null.
        this.UserId = userId;
        this.PageSize = PageSize;
        this.PageIndex = PageIndex;
    }

}
