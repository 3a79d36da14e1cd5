/*
 * Holds a bank-card reply. Data wraps a Rows list with one RowsEntity per card, carrying holder,
 * bank, province, city, branch, card number and an integer Cardmark. Only getters are given, so
 * nothing here changes the values once they are set.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class BankCardEntity {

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

        /**
         * The cards sit one level down and are read as getData().getRows(). Either call can return
         * null when that level was never filled.
         */
        private List<RowsEntity> Rows;

        public List<RowsEntity> getRows() {
            return Rows;
        }

        public static class RowsEntity {

            private String Bankcardid;
            private String Username;
            private String Bankname;
            private String Province;
            private String City;
            private String Subbranch;
            private String Cardnumber;
            /**
             * Cardmark is the only numeric field. All other card details, including the card
             * number, are strings, so leading zeros are kept.
             */
            private int Cardmark;

            public String getBankcardid() {
                return Bankcardid;
            }

            public String getUsername() {
                return Username;
            }

            public String getBankname() {
                return Bankname;
            }

            public String getProvince() {
                return Province;
            }

            public String getCity() {
                return City;
            }

            public String getSubbranch() {
                return Subbranch;
            }

            public String getCardnumber() {
                return Cardnumber;
            }

            public int getCardmark() {
                return Cardmark;
            }
        }
    }
}
