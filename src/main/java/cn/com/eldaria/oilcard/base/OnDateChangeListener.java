/*
 * Declares one callback that hands a listener a date given as a String.
 */
package cn.com.eldaria.oilcard.base;

public interface OnDateChangeListener {
    /**
     * 用于日期改变的监听
     */
    void onDateChange(String date);
}
