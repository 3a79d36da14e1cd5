/*
 * Request body holding only a user id, set by the constructor.
 */
package cn.com.eldaria.oilcard.model;

public class UserIdParam {

    private String UserId;

    public UserIdParam(String userId) {
        UserId = userId;
    }
}
