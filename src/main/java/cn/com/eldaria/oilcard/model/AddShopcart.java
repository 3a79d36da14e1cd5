/*
 * Carries shopping-cart request values as strings. Its two constructors fill different subsets of
 * the fields and leave the rest null.
 */
package cn.com.eldaria.oilcard.model;

public class AddShopcart {
    String UserId;
    String ShopCarId;
    String ProductId;
    String BuyCopies;
    String Direction;

    /**
     * Leaves ShopCarId null.
     */
    public AddShopcart(String userId, String productId, String buyCopies, String direction) {
        UserId = userId;
        ProductId = productId;
        BuyCopies = buyCopies;
        Direction = direction;
    }

    /**
     * Sets only the user and cart ids, so ProductId, BuyCopies and Direction stay null.
     */
    public AddShopcart(String userId, String shopCarId) {
        UserId = userId;
        ShopCarId = shopCarId;
    }
}
