/*
 * Response holder for a list of withdrawals reached via Data and DataList. Each entry has a
 * WithdrawId, a CreateDate string, a double OperateValue, an int WithdrawMark and the local type.
 * WithdrawMark's values are not interpreted in this class.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class WithdrawListEntity {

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

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String WithdrawId;
            private String CreateDate;
            private double OperateValue;
            private int WithdrawMark;

            /**
             * Sets only type; WithdrawId and CreateDate stay null, OperateValue 0.0 and
             * WithdrawMark 0, and a reflection-made entry keeps type 0, the data-row value.
             */
            public DataListBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getWithdrawId() {
                return WithdrawId;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public double getOperateValue() {
                return OperateValue;
            }

            public int getWithdrawMark() {
                return WithdrawMark;
            }
        }
    }
}
