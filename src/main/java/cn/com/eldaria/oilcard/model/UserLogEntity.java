/*
 * Response holder for a page of log entries reached via Data and Rows, each with Logid, Title,
 * Content, Createdate, an int Readmark and the local type. Readmark is the one row field with a
 * setter, so a row's read state can be changed in memory after loading; UpdateLogRead pairs a user
 * id with such a Logid.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class UserLogEntity {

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
            private String Logid;
            private String Title;
            private String Content;
            private String Createdate;
            private int Readmark;

            /**
             * Sets only type; the text stays null and Readmark 0.
             */
            public RowsEntity(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getLogid() {
                return Logid;
            }

            public String getTitle() {
                return Title;
            }

            public String getContent() {
                return Content;
            }

            public String getCreatedate() {
                return Createdate;
            }

            public int getReadmark() {
                return Readmark;
            }

            /**
             * Changes only this object; nothing here sends the new value anywhere.
             */
            public void setReadmark(int readmark) {
                Readmark = readmark;
            }
        }
    }
}
