/*
 * Bundles user id, equipment and payment mode strings fixed at construction, and offers no getters
 * or setters for them.
 */
package cn.com.eldaria.oilcard.model;

public class MemberUpgrade {

    private String UserId;
    private String Equipment;
    private String PaymentMode;

    public MemberUpgrade(String userId, String equipment, String paymentMode) {
        UserId = userId;
        Equipment = equipment;
        PaymentMode = paymentMode;
    }
}
