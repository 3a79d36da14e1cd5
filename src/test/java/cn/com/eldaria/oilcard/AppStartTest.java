/*
 * Boots the app under Robolectric and checks that the application object is OilCardApplication and
 * that the app_name resource resolves to the expected name.
 */
package cn.com.eldaria.oilcard;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithTheAppsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(OilCardApplication.class, app.getClass());
        assertEquals("油卡商城", app.getString(R.string.app_name));
    }
}
