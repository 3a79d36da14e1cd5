/*
 * Holds paging and product filter strings. Both constructors set IsStarting and IsRecommended to
 * "default", and only the four-argument one sets IsHot.
 */
package cn.com.eldaria.oilcard.model;

public class RemmandGoods {

    /**
     * Fields are package-private with no accessors, so only code in this package can read them
     * directly.
     */
    String PageIndex;
    String PageSize;
    String ProductType;
    String IsStarting;
    String IsRecommended;
    String IsHot;

    public RemmandGoods(String pageIndex, String pageSize, String productType,String isHot) {

        PageIndex = pageIndex;
        PageSize = pageSize;
        ProductType = productType;
        IsHot = isHot;
        IsStarting = "default";
        IsRecommended = "default";
    }

    /**
     * IsHot stays null with this constructor.
     */
    public RemmandGoods(String pageIndex, String pageSize, String productType){
        PageIndex = pageIndex;
        PageSize = pageSize;
        ProductType = productType;
        IsStarting = "default";
        IsRecommended = "default";
    }
}
