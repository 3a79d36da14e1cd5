/*
 * Pairs an account with a new password as strings, set by the constructor and replaceable through
 * setters with no checks on either value.
 */
package cn.com.eldaria.oilcard.model;

public class ResetPassword {

    private String Account;
    private String NewPassword;

    /**
     * Accepts null or empty strings for both values without complaint.
     */
    public ResetPassword(String account, String newPassword) {
        Account = account;
        NewPassword = newPassword;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
