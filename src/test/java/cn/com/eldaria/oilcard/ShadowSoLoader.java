package cn.com.eldaria.oilcard;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco.initialize -> SoLoader.init(ctx, 0) dies under Robolectric (ApplicationInfo.nativeLibraryDir is null,
 * and the AAR's .so files are ARM/Android ones anyway). Registered in robolectric.properties together with
 * instrumentedPackages=com.facebook.soloader.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    public static void init(Context context, int flags) { }

    @Implementation
    public static void init(Context context, boolean nativeExopackage) { }

    @Implementation
    public static boolean loadLibrary(String shortName) { return true; }

    @Implementation
    public static boolean loadLibrary(String shortName, int loadFlags) { return true; }
}
