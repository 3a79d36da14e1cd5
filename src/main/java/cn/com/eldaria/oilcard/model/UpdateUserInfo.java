package cn.com.eldaria.oilcard.model;

/**
 * Sets one field of the user's profile: Field names it (e.g. "NickName", "Gender", "HeadIcon")
 * and Value holds the new text.
 */
public class UpdateUserInfo {

    private String UserId;
    private String Field;
    private String Value;

    public UpdateUserInfo(String userId, String field, String value) {
        UserId = userId;
        Field = field;
        Value = value;
    }
}
