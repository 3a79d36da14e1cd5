/*
 * Response model whose Data carries five buy levels and five sell levels, each level stored as a
 * pair of String fields with the suffixes _m and _n. Every value is a String, so any arithmetic
 * needs parsing by the caller, and the caller must handle null for any field that was never
 * filled.
 */
package cn.com.eldaria.oilcard.model;

public class GetBuyTop5SellTop5Entity {

    private int Code;
    private String Message;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Twenty fields laid out as Buy1..Buy5 and Sell1..Sell5, each with an _m and an _n member. The
     * level number is part of the field name, so there is no list or index to loop over, and a
     * caller that wants all five levels must call each getter.
     */
    public static class DataBean {

        private String Buy1_m;
        private String Buy1_n;
        private String Buy2_m;
        private String Buy2_n;
        private String Buy3_m;
        private String Buy3_n;
        private String Buy4_m;
        private String Buy4_n;
        private String Buy5_m;
        private String Buy5_n;
        private String Sell1_m;
        private String Sell1_n;
        private String Sell2_m;
        private String Sell2_n;
        private String Sell3_m;
        private String Sell3_n;
        private String Sell4_m;
        private String Sell4_n;
        private String Sell5_m;
        private String Sell5_n;

        /**
         * Getters come in _m/_n pairs for each level; Buy1_m belongs with Buy1_n, so mixing
         * members from different levels gives mismatched values.
         */
        public String getBuy1_m() {
            return Buy1_m;
        }

        public String getBuy1_n() {
            return Buy1_n;
        }

        public String getBuy2_m() {
            return Buy2_m;
        }

        public String getBuy2_n() {
            return Buy2_n;
        }

        public String getBuy3_m() {
            return Buy3_m;
        }

        public String getBuy3_n() {
            return Buy3_n;
        }

        public String getBuy4_m() {
            return Buy4_m;
        }

        public String getBuy4_n() {
            return Buy4_n;
        }

        public String getBuy5_m() {
            return Buy5_m;
        }

        public String getBuy5_n() {
            return Buy5_n;
        }

        public String getSell1_m() {
            return Sell1_m;
        }

        public String getSell1_n() {
            return Sell1_n;
        }

        public String getSell2_m() {
            return Sell2_m;
        }

        public String getSell2_n() {
            return Sell2_n;
        }

        public String getSell3_m() {
            return Sell3_m;
        }

        public String getSell3_n() {
            return Sell3_n;
        }

        public String getSell4_m() {
            return Sell4_m;
        }

        public String getSell4_n() {
            return Sell4_n;
        }

        public String getSell5_m() {
            return Sell5_m;
        }

        public String getSell5_n() {
            return Sell5_n;
        }
    }
}
