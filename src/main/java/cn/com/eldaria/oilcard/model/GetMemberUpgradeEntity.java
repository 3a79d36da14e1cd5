/*
 * Response model where Data is a list rather than an object, and each entry holds a FullName and a
 * Description string. getData() may be null or empty, so check it before iterating.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class GetMemberUpgradeEntity {

    private int Code;
    private String Message;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String FullName;
        private String Description;

        public String getFullName() {
            return FullName;
        }

        public String getDescription() {
            return Description;
        }
    }
}
