/*
 * Builds a shopping-cart request for one user, always sending ShopCarId as "default".
 */
package cn.com.eldaria.oilcard.model;

/*获取购物车数据*/
public class GetShopCarList {


    /*UserId	用户id，若无，传“default”*/
    private String UserId; //用户id

    /*ShopCarId	购物车id，若无，传“default”*/
    private String ShopCarId; //购物车id

    public GetShopCarList(String userId){
        this.UserId=userId;
        // ShopCarId has no setter or getter and is private, so this constructor value cannot
        // change afterwards.
        this.ShopCarId="default";
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

}
