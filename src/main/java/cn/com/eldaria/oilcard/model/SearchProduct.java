/*
 * Carries paging, product type and keyword for a search. Every value is a String, so page 1 of
 * size 10 goes in as "1" and "10".
 */
package cn.com.eldaria.oilcard.model;

/**
 * 搜索三合一
 */

public class SearchProduct {

    /**
     * PageIndex : 1
     * PageSize : 10
     * ProductType : 0
     *
     */

    String PageIndex;
    String PageSize;
    String ProductType;
    String KeyWord;

    /**
     * Takes the four values in field order and checks none of them, so a null keyword is stored as
     * null. The fields are package-private with no accessors, so only same-package code or
     * reflection reads them.
     */
    public SearchProduct(String pageIndex, String pageSize, String productType, String keyWord) {
        PageIndex = pageIndex;
        PageSize = pageSize;
        ProductType = productType;
        KeyWord = keyWord;
    }
}
