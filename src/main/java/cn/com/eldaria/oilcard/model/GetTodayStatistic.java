/*
 * Carries a role type and a user id for a statistics request, storing both as Strings even when
 * the role arrives as an int.
 */
package cn.com.eldaria.oilcard.model;

/*
* 获取个人账户账户
*
* */
public class GetTodayStatistic {

    private String RoleType; //用户role type
    private String UserId; //用户id


    public GetTodayStatistic(int RoleType,String UserId) {
        // Concatenation with an empty string turns the int into text, so 2 becomes "2".
        this.RoleType = RoleType+"";
        this.UserId = UserId;
    }


    /* 参数未使用，RoleType与UserId均传default */
    public GetTodayStatistic(int RoleType) {
        this.RoleType = "default";
        this.UserId = "default";
    }





    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String RoleType) {
        this.RoleType = RoleType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
