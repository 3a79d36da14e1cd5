/*
 * Response holder for one user's profile, reached through Data. DataEntity is read-only: it
 * carries identity and contact text, a region split into province, city and county id/name pairs,
 * the role as an int RoleType with a RoleName string, and account figures. No setters exist, so
 * every field keeps its default unless filled by reflection.
 */
package cn.com.eldaria.oilcard.model;

public class UserInfoEntity {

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
        /**
         * EnCode is held as received; nothing here relates it to UserId or Mobile.
         */
        private String EnCode;
        private String Mobile;
        private String RealName;
        private String NickName;
        private String HeadIcon;
        /**
         * Gender and Birthday are kept as free text, with no format enforced here.
         */
        private String Gender;
        private String Birthday;
        private String Email;
        private String IDCard;
        /**
         * Each region level has an id and a name that are read separately; nothing here keeps the
         * two consistent.
         */
        private String ProvinceId;
        private String ProvinceName;
        private String CityId;
        private String CityName;
        private String CountyId;
        private String CountyName;
        private String WithdrawPassword;
        /**
         * RoleType is an int here, while Login sends RoleType as a string.
         */
        private int RoleType;
        private String RoleName;
        /**
         * Fee, TotalAssets and Balance arrive as strings, so any arithmetic on them needs parsing,
         * which throws on null or non-numeric text.
         */
        private String Fee;
        private String TotalAssets;
        private String CommodityAccount;
        private String BalanceAccount;
        private String Balance;

        public String getUserId() {
            return UserId;
        }

        public String getEnCode() {
            return EnCode;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getRealName() {
            return RealName;
        }

        public String getNickName() {
            return NickName;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public String getGender() {
            return Gender;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getEmail() {
            return Email;
        }

        public String getIDCard() {
            return IDCard;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getCityId() {
            return CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public String getCountyId() {
            return CountyId;
        }

        public String getCountyName() {
            return CountyName;
        }

        public String getWithdrawPassword() {
            return WithdrawPassword;
        }

        public int getRoleType() {
            return RoleType;
        }

        public String getRoleName() {
            return RoleName;
        }

        public String getFee() {
            return Fee;
        }

        public String getTotalAssets() {
            return TotalAssets;
        }

        public String getCommodityAccount() {
            return CommodityAccount;
        }

        public String getBalanceAccount() {
            return BalanceAccount;
        }

        public String getBalance() {
            return Balance;
        }
    }
}
