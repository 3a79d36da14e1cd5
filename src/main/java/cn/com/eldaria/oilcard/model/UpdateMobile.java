/*
 * Holds a user id and the new mobile number, set once by the constructor; the fields are private
 * and have no accessors.
 */
package cn.com.eldaria.oilcard.model;

public class UpdateMobile {

    /**
     * UserId : 用户Id
     * NewMobile : 新手机号码
     */

    private String UserId;
    private String NewMobile;

    public UpdateMobile(String userId, String newMobile) {
        UserId = userId;
        NewMobile = newMobile;
    }
}
