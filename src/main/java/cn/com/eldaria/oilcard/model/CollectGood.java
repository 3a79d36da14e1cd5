/*
 * Holds a user id, an operation value and a product id as strings, all set once by the
 * constructor.
 */
package cn.com.eldaria.oilcard.model;

public class CollectGood {

    String UserId;
    String Operation;
    String ProductId;

    public CollectGood(String userId, String operation, String productId) {
        UserId = userId;
        Operation = operation;
        ProductId = productId;
    }
}
