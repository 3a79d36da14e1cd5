/*
 * Collects filter and paging parameters for a paged stock-subject list. The three constructors
 * differ only in how many filters the caller supplies; the shorter forms fix the remaining filters
 * to "default".
 */
package cn.com.eldaria.oilcard.model;

public class GetStockSubjectPageList {


    String UserId;  // 用户編號
    String IsRecommend;  // 是否推荐(1是，0，否)
    String PageIndex;  // 页面編號(从1开始)
    String PageSize;  // 页面容量
    String Keywords;  // 关键词
    String Province;  // 省 或传“default”
    String City;  // 市 或传“default”
    /**
     * StockType is the only filter without a note; the two shorter constructors still set it to
     * "default".
     */
    String StockType;
    String Label1;  // 行业标签id 或传“default”
    String Label2;  // 属性标签id 或传“default”

    /*首页的推荐专区使用,其余条件均传default*/
    public  GetStockSubjectPageList(String UserId,String IsRecommend,String PageSize,String PageIndex) {
        // PageSize comes before PageIndex in the arguments, e.g. (uid, "1", "10", "1") asks for
        // page 1 with a size of 10; every other filter is "default".
        this.UserId=UserId;
        this.IsRecommend = IsRecommend;
        this.PageIndex=PageIndex;
        this.PageSize=PageSize;
        this.Keywords="default";
        this.Province="default";
        this.City="default";
        this.StockType="default";
        this.Label1="default";
        this.Label2="default";
    }

    /*首页的推荐专区搜索使用,按关键词查询*/
    public  GetStockSubjectPageList(String UserId,String IsRecommend,String PageSize,String PageIndex,String key) {
        // Same as the four-argument form, except that Keywords takes key instead of "default".
        this.UserId=UserId;
        this.IsRecommend = IsRecommend;
        this.PageIndex=PageIndex;
        this.PageSize=PageSize;
        this.Keywords=key;
        this.Province="default";
        this.City="default";
        this.StockType="default";
        this.Label1="default";
        this.Label2="default";
    }


    /*转卖金的筛选使用*/
    public  GetStockSubjectPageList(String UserId,String IsRecommend,String PageSize,String PageIndex,
                                String Province,String City,String StockType,
                                String Label1,String Label2,String key) {
        // Keywords is the last argument here, after Label2, not next to PageIndex as in the
        // five-argument form; nothing is defaulted, so null arguments stay null.
        this.UserId=UserId;
        this.IsRecommend = IsRecommend;
        this.PageIndex=PageIndex;
        this.PageSize=PageSize;
        this.Keywords=key;
        this.Province=Province;
        this.City=City;
        this.StockType=StockType;
        this.Label1=Label1;
        this.Label2=Label2;
    }




}
