/*
 * Models a response envelope with a numeric Code, a Message and a Data block holding three lists
 * of items, laid out to match the sample in the class note. It has no constructors, so instances
 * start empty and are filled through the setters, from the outer class down into DataEntiity and
 * its three item types. Items in the first two lists carry a selected flag that items in the third
 * list lack. Code that treats all three lists alike must not assume the flag exists.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

/**
 * The ALL key asks tools to silence every warning category for this class and its nested types.
 */
@SuppressWarnings("ALL")
public class StockTypeListEntity {

    /**
     * Code : 0
     * Message : 获取成功
     * Data : {"Reault1":[{"SortCode":1,"ItemId":"9d3f6972-6001-433a-89c4-2f24cf4fc47a","ItemDetailId":"7c4f4e6d-170d-4ac4-9bd9-968aa6146646","ItemName":"中石油","selected":false},{"SortCode":1,"ItemId":"9d3f6972-6001-433a-89c4-2f24cf4fc47a","ItemDetailId":"ab0089e9-a706-4602-ab71-c15e5425f0a0","ItemName":"中石化","selected":false}],"Reault2":[{"SortCode":1,"ItemId":"9871c2d8-b592-4256-9fb8-90b6c1d1487a","ItemDetailId":"6971cbe8-12a0-46cb-87a7-4fdae557b67d","ItemName":"直充","selected":false},{"SortCode":1,"ItemId":"9871c2d8-b592-4256-9fb8-90b6c1d1487a","ItemDetailId":"è„š","ItemName":"卡密充","selected":false}],"Reault3":[{"SortCode":1,"ItemId":"55db1d1a-6872-4350-a8fe-520b2482fb6f","ItemDetailId":"d5744a47-7cd0-4234-a427-654a96181cb9","ItemName":"90#汽油"},{"SortCode":1,"ItemId":"55db1d1a-6872-4350-a8fe-520b2482fb6f","ItemDetailId":"a06c7cab-27b7-4528-89b5-7855307d9884","ItemName":"93#汽油"}]}
     */

    private int Code;
    private String Message;
    /**
     * Null until setData is called, and getData returns that null, so callers must check it before
     * reaching the lists.
     */
    private DataEntiity Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataEntiity getData() {
        return Data;
    }

    public void setData(DataEntiity Data) {
        this.Data = Data;
    }

    /**
     * Groups the three item lists. Each list stays null until its setter runs, so iterating
     * getReault1, getReault2 or getReault3 without a null check fails on a response that omitted
     * that list.
     */
    public static class DataEntiity {
        private List<Reault1Entiity> Reault1;
        private List<Reault2Entiity> Reault2;
        /**
         * Reault3 holds Reault3Entiity items, which have no isSelected, so any selection state for
         * this list has to be kept outside these objects.
         */
        private List<Reault3Entiity> Reault3;

        public List<Reault1Entiity> getReault1() {
            return Reault1;
        }

        public void setReault1(List<Reault1Entiity> Reault1) {
            this.Reault1 = Reault1;
        }

        public List<Reault2Entiity> getReault2() {
            return Reault2;
        }

        public void setReault2(List<Reault2Entiity> Reault2) {
            this.Reault2 = Reault2;
        }

        public List<Reault3Entiity> getReault3() {
            return Reault3;
        }

        public void setReault3(List<Reault3Entiity> Reault3) {
            this.Reault3 = Reault3;
        }

        /**
         * An item of the third list: sort code, parent item id, detail id and display name. Unlike
         * the other two item types, it has no selected flag.
         */
        public static class Reault3Entiity {
            /**
             * SortCode : 1
             * ItemId : 55db1d1a-6872-4350-a8fe-520b2482fb6f
             * ItemDetailId : d5744a47-7cd0-4234-a427-654a96181cb9
             * ItemName : 90#汽油
             */

            private int SortCode;
            private String ItemId;
            private String ItemDetailId;
            private String ItemName;

            public String getItemId() {
                return ItemId;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public String getItemDetailId() {
                return ItemDetailId;
            }

            public void setItemDetailId(String ItemDetailId) {
                this.ItemDetailId = ItemDetailId;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public int getSortCode() {
                return SortCode;
            }

            public void setSortCode(int SortCode) {
                this.SortCode = SortCode;
            }
        }

        /**
         * Same shape as Reault1Entiity, field for field, but they are separate classes. A
         * Reault2Entiity cannot be placed in a Reault1 list, and a change to one shape has to be
         * repeated in the other by hand.
         */
        public static class Reault2Entiity {
            /**
             * SortCode : 1
             * ItemId : 9871c2d8-b592-4256-9fb8-90b6c1d1487a
             * ItemDetailId : 6971cbe8-12a0-46cb-87a7-4fdae557b67d
             * ItemName : 直充
             * selected : false
             */

            private int SortCode;
            private String ItemId;
            private String ItemDetailId;
            private String ItemName;
            /**
             * Defaults to false when never set, matching the sample, so an item reads as
             * unselected until setSelected(true) is called.
             */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getItemId() {
                return ItemId;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public String getItemDetailId() {
                return ItemDetailId;
            }

            public void setItemDetailId(String ItemDetailId) {
                this.ItemDetailId = ItemDetailId;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public int getSortCode() {
                return SortCode;
            }

            public void setSortCode(int SortCode) {
                this.SortCode = SortCode;
            }
        }

        /**
         * An item of the first list. In the sample, two items share one ItemId and differ only in
         * ItemDetailId and ItemName, so ItemId alone does not tell entries apart.
         */
        public static class Reault1Entiity {
            /**
             * SortCode : 1
             * ItemId : 9d3f6972-6001-433a-89c4-2f24cf4fc47a
             * ItemDetailId : 7c4f4e6d-170d-4ac4-9bd9-968aa6146646
             * ItemName : 中石油
             * selected : false
             */

            private int SortCode;
            private String ItemId;
            private String ItemDetailId;
            private String ItemName;
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getItemId() {
                return ItemId;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public String getItemDetailId() {
                return ItemDetailId;
            }

            public void setItemDetailId(String ItemDetailId) {
                this.ItemDetailId = ItemDetailId;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public int getSortCode() {
                return SortCode;
            }

            public void setSortCode(int SortCode) {
                this.SortCode = SortCode;
            }
        }
    }
}
