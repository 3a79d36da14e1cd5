/*
 * Request body that carries a single logistics code, fixed at construction.
 */
package cn.com.eldaria.oilcard.model;

public class LogisticsQuery_App {

    private String LogisticsCode;

    public LogisticsQuery_App(String logisticsCode) {
        LogisticsCode = logisticsCode;
    }
}
