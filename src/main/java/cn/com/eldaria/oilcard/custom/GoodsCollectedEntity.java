/*
 * Holds the reply listing collected products. Code and Message describe the call, and Data lists
 * the products.
 */
package cn.com.eldaria.oilcard.custom;

import java.util.List;

/**
 * MyFavorateGoods reply.
 */
public class GoodsCollectedEntity {
    /**
     * Only getters are given for these fields; no code here assigns them.
     */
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

    public static class DataEntity {
        private String ProductId;
        private String ProductName;
        private String ProductImg;
        /**
         * Price is kept as a string, so any arithmetic on it needs parsing first.
         */
        private String Price;
        private int type;
        /**
         * Unlike the other fields, checked has a setter, so a list can mark products as selected
         * locally; it starts false.
         */
        private boolean checked;

        public String getProductId() {
            return ProductId;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public String getPrice() {
            return Price;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
