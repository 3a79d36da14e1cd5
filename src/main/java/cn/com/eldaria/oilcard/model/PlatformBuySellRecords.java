/*
 * Paging request for one stock subject's buy/sell records; page index and size travel as strings,
 * not numbers.
 */
package cn.com.eldaria.oilcard.model;

public class PlatformBuySellRecords {

    private String PageIndex;
    private String PageSize;
    private String StockSubjectId;

    public PlatformBuySellRecords(String pageIndex, String pageSize, String stockSubjectId) {
        PageIndex = pageIndex;
        PageSize = pageSize;
        StockSubjectId = stockSubjectId;
    }
}
