/*
 * Drives the splash screen twice. With nobody logged in, tapping skip must start the login screen.
 * After the demo user logs in, a fresh splash that is left alone must start the main screen.
 */
package cn.com.eldaria.oilcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;

public class StartTest extends AppTestCase {

    @Test
    public void splashLeadsToLoginWithoutUserAndToMainWithOne() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.findViewById(R.id.tv_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());

        loginDemoUser();
        assertNotEquals("default", userId());
        ActivityController<LogoActivity> c = Robolectric.buildActivity(LogoActivity.class).setup();
        // Four seconds of main-looper time lets the delayed work posted by the splash run without
        // a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
