/*
 * Outer class with no state of its own, wrapping a DataEntity that holds a TypeName string and a
 * FilePath string.
 */
package cn.com.eldaria.oilcard.model;

public class StoreGVEntity {

    public static class DataEntity {

        private String TypeName;
        private String FilePath;

        public String getTypeName() {
            return TypeName;
        }

        public String getFilePath() {
            return FilePath;
        }
    }
}
