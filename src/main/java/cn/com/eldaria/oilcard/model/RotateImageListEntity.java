/*
 * Response holder for a rotating image list, with Data as a plain list of entries, each an image
 * path, an int IsExternalLink flag and an ObjectValue string.
 */
package cn.com.eldaria.oilcard.model;

import java.util.List;

public class RotateImageListEntity {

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

        private String ImageFilePath;
        private int IsExternalLink;
        private String ObjectValue;

        /**
         * Takes only the image path, so IsExternalLink stays 0 and ObjectValue stays null.
         */
        public DataEntity(String imageFilePath) {
            ImageFilePath = imageFilePath;
        }

        public String getImageFilePath() {
            return ImageFilePath;
        }

        public int getIsExternalLink() {
            return IsExternalLink;
        }

        public String getObjectValue() {
            return ObjectValue;
        }
    }
}
