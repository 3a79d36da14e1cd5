/*
 * Request value holding Mobile and Type, which are set once and never exposed by getters.
 */
package cn.com.eldaria.oilcard.model;

public class GetMobileCode {

    private String Mobile;
    private String Type;

    public GetMobileCode(String mobile, String type) {
        Mobile = mobile;
        Type = type;
    }
}
