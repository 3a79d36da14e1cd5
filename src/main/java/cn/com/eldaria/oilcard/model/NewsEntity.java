/*
 * Response holder for a page of news reached through Data and Rows. Each row carries Newsid,
 * Fullhead, Filepath and Createdate as text and an int Pv, plus the local type that lets
 * placeholder rows share the list with real ones.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class NewsEntity {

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
            private String Newsid;
            private String Fullhead;
            private String Filepath;
            private String Createdate;
            private int Pv;

            /**
             * Builds a placeholder row: only type is set, so every news field stays null and Pv
             * stays 0. An instance made without this constructor, as by reflection, keeps type 0,
             * the data-row value.
             */
            public RowsEntity(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getNewsid() {
                return Newsid;
            }

            public String getFullhead() {
                return Fullhead;
            }

            public String getFilepath() {
                return Filepath;
            }

            public String getCreatedate() {
                return Createdate;
            }

            public int getPv() {
                return Pv;
            }
        }
    }
}
