/*
 * Response model whose Data.Rows holds rows that are each Parcelable, so a row can be flattened
 * into an Android Parcel and rebuilt through CREATOR. Unlike the address entries, the row also
 * writes its local type tag, so a placeholder row keeps its type through a round trip.
 * writeToParcel and the Parcel constructor must agree on field order: type first, then six
 * strings, four doubles and Iscollect. Any difference shifts values into the wrong fields.
 */
package cn.com.eldaria.oilcard.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GoodsEntity {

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

        private List<RowsEntity> Rows;

        public List<RowsEntity> getRows() {
            return Rows;
        }

        public static class RowsEntity implements Parcelable {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Stocksubjectid;
            private String Stockname;
            private String Filepath;
            private String Auctionunit;
            private String Salescycle;
            private String Introduction;
            private double Latestprice;
            private double Price;
            private double Retailprice;
            private double Liquidity;
            private int Iscollect;

            /**
             * Builds a row with only type set, as used for list placeholders. Its strings are
             * null, so a Parcel write then records null strings.
             */
            public RowsEntity(int type) {
                this.type = type;
            }

            /**
             * Reads type, then six strings, four doubles and Iscollect, matching writeToParcel
             * step for step.
             */
            protected RowsEntity(Parcel in) {
                type = in.readInt();
                Stocksubjectid = in.readString();
                Stockname = in.readString();
                Filepath = in.readString();
                Auctionunit = in.readString();
                Salescycle = in.readString();
                Introduction = in.readString();
                Latestprice = in.readDouble();
                Price = in.readDouble();
                Retailprice = in.readDouble();
                Liquidity = in.readDouble();
                Iscollect = in.readInt();
            }

            public int getType() {
                return type;
            }

            public String getStocksubjectid() {
                return Stocksubjectid;
            }

            public String getStockname() {
                return Stockname;
            }

            public String getFilepath() {
                return Filepath;
            }

            public String getAuctionunit() {
                return Auctionunit;
            }

            public String getSalescycle() {
                return Salescycle;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public double getLatestprice() {
                return Latestprice;
            }

            public double getPrice() {
                return Price;
            }

            public double getRetailprice() {
                return Retailprice;
            }

            public double getLiquidity() {
                return Liquidity;
            }

            /**
             * Iscollect is an int, not a boolean, so callers must compare it with a value; nothing
             * here limits it to 0 or 1.
             */
            public int getIscollect() {
                return Iscollect;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here is the contract with the Parcel constructor: type, Stocksubjectid
             * through Introduction, Latestprice, Price, Retailprice, Liquidity, Iscollect. A new
             * field must be appended at the same position in both methods.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(type);
                dest.writeString(Stocksubjectid);
                dest.writeString(Stockname);
                dest.writeString(Filepath);
                dest.writeString(Auctionunit);
                dest.writeString(Salescycle);
                dest.writeString(Introduction);
                dest.writeDouble(Latestprice);
                dest.writeDouble(Price);
                dest.writeDouble(Retailprice);
                dest.writeDouble(Liquidity);
                dest.writeInt(Iscollect);
            }

            /**
             * Android reads this static CREATOR field to rebuild rows. createFromParcel uses the
             * protected Parcel constructor, and newArray returns an array of nulls.
             */
            public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
                @Override
                public RowsEntity createFromParcel(Parcel source) {
                    return new RowsEntity(source);
                }

                @Override
                public RowsEntity[] newArray(int size) {
                    return new RowsEntity[size];
                }
            };
        }
    }
}
