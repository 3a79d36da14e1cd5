/*
 * Response holder for a page of withdrawal records reached through Data and Rows. Each row has
 * Description and Createdate text and a double Operatevalue, beside the local type used to mix
 * placeholder rows into the same list.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class PageUserWithdrawEntity {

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

        public static class RowsEntity {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Description;
            private String Createdate;
            private double Operatevalue;

            /**
             * Only type is set; the text stays null and Operatevalue 0.0, while a reflection-made
             * row keeps type 0, the data-row value.
             */
            public RowsEntity(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getDescription() {
                return Description;
            }

            public String getCreatedate() {
                return Createdate;
            }

            public double getOperatevalue() {
                return Operatevalue;
            }
        }
    }
}
