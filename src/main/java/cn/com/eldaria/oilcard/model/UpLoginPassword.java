/*
 * Request body carrying a user id with the old and new login password, all plain strings set once.
 */
package cn.com.eldaria.oilcard.model;

public class UpLoginPassword {

    private String UserId;
    private String OldPassword;
    private String NewPassword;

    public UpLoginPassword(String userId, String oldPassword, String newPassword) {
        UserId = userId;
        OldPassword = oldPassword;
        NewPassword = newPassword;
    }
}
