/*
 * Request value holding one AddressId; with no getters, the private field is reachable only
 * through reflection.
 */
package cn.com.eldaria.oilcard.model;

public class DelAddress {

    private String AddressId;

    public DelAddress(String addressId) {
        AddressId = addressId;
    }
}
