/*
 * Wraps a single StockSubjectId string that the constructor sets and that the accessors can later
 * read or replace.
 */
package cn.com.eldaria.oilcard.model;

/**
 * k线图所需要的实体类
 */

public class K_Line1_Android {

    private String StockSubjectId;

    /**
     * The only constructor requires the id, so no instance exists without one being passed, though
     * null is still accepted.
     */
    public K_Line1_Android(String stockSubjectId) {
        StockSubjectId = stockSubjectId;
    }

    public String getStockSubjectId() {
        return StockSubjectId;
    }

    public void setStockSubjectId(String stockSubjectId) {
        StockSubjectId = stockSubjectId;
    }
}
