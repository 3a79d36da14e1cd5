/*
 * Extracts only the resultStatus value from a raw payment result string, leaving it null when the
 * input is null or has no such piece.
 */
package cn.com.eldaria.oilcard.model;

/**
 * Alipay's answer, e.g. "resultStatus={9000};memo={};result={...}"; 9000 means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus")) {
                // For resultStatus={9000}, indexOf gives 13, so substring(14, 18) yields 9000; a
                // later matching piece overwrites an earlier one.
                resultStatus = param.substring(param.indexOf("{") + 1, param.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
