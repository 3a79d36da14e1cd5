/*
 * Read-only holder of a logistics lookup answer: an int Code and a Message around a DataBean,
 * which pairs ExpName, Number and ExpPhone with a List of timed status entries. With no setters or
 * declared constructors, every field keeps its default (0 or null) unless filled by reflection.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class LogisticsQuery_AppEntity {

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

    public static class DataBean {

        private List<ListBean> List;
        private String ExpName;
        private String Number;
        private String ExpPhone;

        /**
         * Hands back the stored list itself, or null when none was set.
         */
        public List<ListBean> getList() {
            return List;
        }

        public String getExpName() {
            return ExpName;
        }

        public String getNumber() {
            return Number;
        }

        public String getExpPhone() {
            return ExpPhone;
        }

        public static class ListBean {

            private String Time;
            private String Status;

            public String getTime() {
                return Time;
            }

            public String getStatus() {
                return Status;
            }
        }
    }
}
