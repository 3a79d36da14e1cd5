/*
 * Declares a single callback with no arguments, onCallback, for a listener to implement.
 */
package cn.com.eldaria.oilcard.base;

public interface OnAdapterCallbackListener {

    void onCallback();
}
