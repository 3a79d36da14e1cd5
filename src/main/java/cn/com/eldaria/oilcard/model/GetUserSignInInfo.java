/*
 * Request value holding a UserId and a Type string, with no getters.
 */
package cn.com.eldaria.oilcard.model;

public class GetUserSignInInfo {

    private String UserId;
    private String Type;

    public GetUserSignInInfo(String userId, String type) {
        UserId = userId;
        Type = type;
    }
}
