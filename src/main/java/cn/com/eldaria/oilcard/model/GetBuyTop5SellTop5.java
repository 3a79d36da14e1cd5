/*
 * Wraps a single stock subject id string, set once in the constructor.
 */
package cn.com.eldaria.oilcard.model;

public class GetBuyTop5SellTop5 {

    private String StockSubjectId;


    public GetBuyTop5SellTop5(String stockSubjectId) {
        StockSubjectId = stockSubjectId;
    }
}
