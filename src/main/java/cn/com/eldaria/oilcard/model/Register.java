/*
 * Holds registration input as strings, built through one of two constructors. Both fix
 * RegisterType to "Android" and assign the mark, account, password, open id, role type and
 * RecommendEnCode. The longer one also sets StoresMobile and RealName. Every other field has a
 * plain getter and setter, but RecommendEnCode has no accessor at all.
 */
package cn.com.eldaria.oilcard.model;

public class Register {

    private String RegisterMark;
    private String RegisterType;
    private String Account;
    private String Password;
    private String OpenId;
    private String RecommendEnCode;
    private String RoleType;
    private String RealName;
    private String StoresMobile;
    private String RecommendMobile;

    /**
     * With this constructor, RecommendMobile, StoresMobile and RealName stay null.
     */
    public Register(String registerMark, String account, String password, String openId, String recommendCode, String roleType) {
        RegisterMark = registerMark;
        // Fixed literal rather than a parameter, so setRegisterType is the only way to change it
        // afterwards.
        RegisterType = "Android";
        Account = account;
        Password = password;
        OpenId = openId;
        RecommendEnCode = recommendCode;
        RoleType = roleType;
    }

    /**
     * Takes two more arguments than the short constructor and also fills StoresMobile and
     * RealName.
     */
    public Register(String registerMark, String account, String password, String openId, String storesMobile, String recommendMobile, String roleType, String realName) {
        RegisterMark = registerMark;
        RegisterType = "Android";
        Account = account;
        Password = password;
        RecommendEnCode = recommendMobile;
        StoresMobile = storesMobile;
        OpenId = openId;
        RoleType = roleType;
        RealName = realName;
    }


    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getStoresMobile() {
        return StoresMobile;
    }

    public void setStoresMobile(String storesMobile) {
        StoresMobile = storesMobile;
    }

    public String getRecommendMobile() {
        return RecommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        RecommendMobile = recommendMobile;
    }

    public String getRegisterMark() {
        return RegisterMark;
    }

    public void setRegisterMark(String registerMark) {
        RegisterMark = registerMark;
    }

    public String getRegisterType() {
        return RegisterType;
    }

    /**
     * Replaces the "Android" value that both constructors set.
     */
    public void setRegisterType(String registerType) {
        RegisterType = registerType;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }


    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }
}
