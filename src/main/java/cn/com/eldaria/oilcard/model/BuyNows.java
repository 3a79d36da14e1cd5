/*
 * Holds a user id, a product id and a copy count as strings. All are fixed at construction, with
 * no accessors.
 */
package cn.com.eldaria.oilcard.model;

public class BuyNows {
    String UserId;
    /**
     * 商品编号
     */
    String ProductId;
    /**
     * 购买份数
     */
    String BuyCopies;

    public BuyNows(String userId, String productId, String buyCopies) {
        UserId = userId;
        ProductId = productId;
        BuyCopies = buyCopies;
    }
}
