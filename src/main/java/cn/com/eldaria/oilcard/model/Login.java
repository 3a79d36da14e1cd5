/*
 * Request body for login: LoginMark, Account and Password are set by both constructors, while
 * RoleType is set only by the four-argument one and otherwise stays null.
 */
package cn.com.eldaria.oilcard.model;

public class Login {

    private String LoginMark;
    private String Account;
    private String Password;
    private String RoleType;

    public Login(String loginMark, String account, String password) {
        LoginMark = loginMark;
        Account = account;
        Password = password;
    }

    public Login(String loginMark, String account, String password, String roleType) {
        LoginMark = loginMark;
        Account = account;
        Password = password;
        RoleType = roleType;
    }
}
