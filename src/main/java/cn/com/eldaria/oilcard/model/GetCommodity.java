/*
 * Pairs a product id with a user id, both strings set by the constructor.
 */
package cn.com.eldaria.oilcard.model;

public class GetCommodity {

    String ProductId;
    String UserId;

    public GetCommodity(String productId, String userId) {
        ProductId = productId;
        UserId = userId;
    }

}
