/*
 * Response model whose Data is a list of address entries, each of which is Parcelable so it can be
 * written into an Android Parcel and rebuilt from it. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, ten strings and then one int; otherwise a rebuilt
 * entry gets its values shifted into the wrong fields. IsFlag is the only entry value with a
 * setter.
 */
package cn.com.eldaria.oilcard.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GetPageUserAddressEntity {

    private int Code;
    private String Message;
    private List<DataEntity> Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public static class DataEntity implements Parcelable {

        private String AddressId;
        private String Receiver;
        private String ReceivingPhone;
        private String ProvinceId;
        private String CityId;
        private String AreaId;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        private int IsFlag;

        /**
         * Reads in exactly the order that writeToParcel writes: ten strings, then IsFlag. A new
         * field must be added at the same position in both methods. This protected constructor is
         * the only one the class has.
         */
        protected DataEntity(Parcel in) {
            AddressId = in.readString();
            Receiver = in.readString();
            ReceivingPhone = in.readString();
            ProvinceId = in.readString();
            CityId = in.readString();
            AreaId = in.readString();
            Province = in.readString();
            City = in.readString();
            Area = in.readString();
            Address = in.readString();
            IsFlag = in.readInt();
        }

        public String getAddressId() {
            return AddressId;
        }

        public String getReceiver() {
            return Receiver;
        }

        public String getReceivingPhone() {
            return ReceivingPhone;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public String getCityId() {
            return CityId;
        }

        public String getAreaId() {
            return AreaId;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public String getAddress() {
            return Address;
        }

        public int getIsFlag() {
            return IsFlag;
        }

        /**
         * Changes the entry in place; a copy already written to a Parcel keeps its old value.
         */
        public void setIsFlag(int isFlag) {
            IsFlag = isFlag;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(AddressId);
            dest.writeString(Receiver);
            dest.writeString(ReceivingPhone);
            dest.writeString(ProvinceId);
            dest.writeString(CityId);
            dest.writeString(AreaId);
            dest.writeString(Province);
            dest.writeString(City);
            dest.writeString(Area);
            dest.writeString(Address);
            dest.writeInt(IsFlag);
        }

        /**
         * Android looks up this static CREATOR field to rebuild entries. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of the
         * requested size, filled with nulls.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
