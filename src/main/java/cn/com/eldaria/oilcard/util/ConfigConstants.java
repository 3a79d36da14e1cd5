/*
 * Holds payment app ids and reports how many bytes Fresco's image disk cache takes.
 */
package cn.com.eldaria.oilcard.util;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class ConfigConstants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";

    /** Bytes in Fresco's main disk cache. */
    public static long cacheSize() {
        // Fresco must be initialised before this is called.
        return ImagePipelineFactory.getInstance().getMainFileCache().getSize();
    }
}
