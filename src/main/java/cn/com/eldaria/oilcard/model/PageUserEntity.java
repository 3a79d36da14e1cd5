/*
 * Response holder for one page of users, where Data is the list of DataEntiity rows itself, with
 * no Rows wrapper in between. Each row holds HeadIcon, NickName, Mobile, CreateDate, FullName and
 * Income, all as strings, plus the local type.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class PageUserEntity {

    private int Code;
    private String Message;
    private List<DataEntiity> Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataEntiity> getData() {
        return Data;
    }

    public static class DataEntiity {

        // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
        private int type;
        private String HeadIcon;
        private String NickName;
        private String Mobile;
        private String CreateDate;
        private String FullName;
        private String Income;

        /**
         * Only type is assigned, so this builds a placeholder row whose text fields stay null; an
         * instance made without it keeps type 0, the data-row value. Income is text, so it needs
         * parsing before any arithmetic.
         */
        public DataEntiity(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public String getNickName() {
            return NickName;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getFullName() {
            return FullName;
        }

        public String getIncome() {
            return Income;
        }
    }
}
