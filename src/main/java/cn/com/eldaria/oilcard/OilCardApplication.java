/*
 * Initializes Fresco once per process, before any activity's image views load pictures.
 */
package cn.com.eldaria.oilcard;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class OilCardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
