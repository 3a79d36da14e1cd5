/*
 * Callback carrying an order's code, price, quantity, transaction type and an integer type.
 */
package cn.com.eldaria.oilcard.fragment;

public interface GiveMeData {
    void giveMedata(String code, String price, String num, String transactionType, int type);
}
