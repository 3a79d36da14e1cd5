/*
 * Response holder whose Data carries three strings, UserId, BankCardId and FilePath. With no
 * setters or declared constructors, each stays null, and Code 0, unless filled by reflection.
 */
package cn.com.eldaria.oilcard.model;

public class SingleWordEntity {

    private int Code;
    private String Message;
    private DataEntity Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataEntity getData() {
        return Data;
    }

    public static class DataEntity {

        private String UserId;
        private String BankCardId;
        private String FilePath;

        public String getUserId() {
            return UserId;
        }

        public String getBankCardId() {
            return BankCardId;
        }

        public String getFilePath() {
            return FilePath;
        }
    }
}
