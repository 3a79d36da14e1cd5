/*
 * Request body pairing a user id with one log id, both fixed at construction.
 */
package cn.com.eldaria.oilcard.model;

public class UpdateLogRead {

    private String UserId;
    private String LogId;

    public UpdateLogRead(String userId, String logId) {
        UserId = userId;
        LogId = logId;
    }
}
