/*
 * Holds a page index, a page size and a type id as strings, set only by the constructor.
 */
package cn.com.eldaria.oilcard.model;

public class GetNews {

    String PageIndex;
    String PageSize;
    String TypeId;

    public GetNews(String pageIndex, String pageSize, String typeId) {
        PageIndex = pageIndex;
        PageSize = pageSize;
        TypeId = typeId;
    }

}
