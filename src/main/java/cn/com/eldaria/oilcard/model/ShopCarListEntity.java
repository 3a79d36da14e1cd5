/*
 * Response holder for shopping cart contents, with Data as a plain list of entries. Each entry
 * describes one product line by ids, name, image path, price, remark and copies, plus a local
 * selection flag. Only BuyCopies and type have setters, so those two are the only entry fields
 * that can change once built.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class ShopCarListEntity {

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

        private String ShopCarId;
        private int BuyCopies;
        private String ProductId;
        private String ProductName;
        // 1 = chosen for checkout, 0 = not; local only
        private int type;
        private String FilePath;
        private double Price;
        private String Remark;

        /**
         * Takes every field, type included; an entry made by reflection without this constructor
         * has type 0, meaning unselected.
         */
        public DataEntity(String shopCarId, int buyCopies, String productId, String productName, int type, String filePath, double price, String remark) {
            ShopCarId = shopCarId;
            BuyCopies = buyCopies;
            ProductId = productId;
            ProductName = productName;
            this.type = type;
            FilePath = filePath;
            Price = price;
            Remark = remark;
        }

        public String getShopCarId() {
            return ShopCarId;
        }

        public int getBuyCopies() {
            return BuyCopies;
        }

        /**
         * Stores the count as given, with no lower bound; zero or negative values are accepted
         * here.
         */
        public void setBuyCopies(int buyCopies) {
            BuyCopies = buyCopies;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getProductName() {
            return ProductName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFilePath() {
            return FilePath;
        }

        public double getPrice() {
            return Price;
        }
    }
}
