/*
 * Holds an area reply as a tree. Data lists the top-level areas, and each one nests its child
 * areas in ChirldData.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class AreaListEntity {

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

        private String AreaId;
        private String AreaName;
        /**
         * ChirldData has the same type as its parent, so nesting goes as deep as the filled data
         * does. Code that walks the tree should handle a null or empty list at the leaves.
         */
        private List<DataEntity> ChirldData;

        public String getAreaId() {
            return AreaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public List<DataEntity> getChirldData() {
            return ChirldData;
        }
    }
}
