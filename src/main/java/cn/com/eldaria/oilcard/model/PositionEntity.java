/*
 * Response holder for a list of positions: Data wraps DataList, each entry naming a stock subject
 * by StockSubjectId and StockName. Balance, MarketValue, XiaoFei and KeTi all arrive as strings,
 * so any arithmetic on them needs parsing first, and parsing throws on null or non-numeric text.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class PositionEntity {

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
            private String StockSubjectId;
            private String StockName;
            private String Balance;
            private String MarketValue;
            private String XiaoFei;
            private String KeTi;

            /**
             * Builds a row with only type set and every string null, so code that formats or
             * parses a placeholder's values gets null and has to check type first.
             */
            public DataListBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getStockSubjectId() {
                return StockSubjectId;
            }

            public String getStockName() {
                return StockName;
            }

            public String getBalance() {
                return Balance;
            }

            public String getMarketValue() {
                return MarketValue;
            }

            public String getXiaoFei() {
                return XiaoFei;
            }

            public String getKeTi() {
                return KeTi;
            }
        }
    }
}
