/*
 * Exercises login, registration, password reset and logout through the real screens against
 * StubServer. Input rules are read from the toast shown right after a click, while server replies
 * are awaited. The SMS code is read from each screen's private correctCode field once the code
 * request returns.
 */
package cn.com.eldaria.oilcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;

public class AccountTest extends AppTestCase {

    private static final String NEW_PHONE = "13900000001";

    @Test
    public void loginRefusesBadInputAndWrongPassword() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The local checks come in order: empty account, then phone format, then password length.
        // Each one fails before any request.
        assertEquals("账号不能为空", tap(a, R.id.tv_login));
        type(a, R.id.et_loginMobile, "12345");
        assertEquals("请输入正确的手机号码", tap(a, R.id.tv_login));
        type(a, R.id.et_loginMobile, PHONE);
        type(a, R.id.et_loginPassword, "123");
        assertEquals("密码太短了", tap(a, R.id.tv_login));
        type(a, R.id.et_loginPassword, "654321");
        click(a, R.id.tv_login);
        // Only the server can reject a wrong password, so its toast is awaited rather than read at
        // once.
        awaitToast("密码错误");
    }

    @Test
    public void loginStoresUser() {
        loginDemoUser();
        assertEquals("1001", userId());
        // Login must store the same id in both PreferencesUtil and SharedPreferencesUtil.
        assertEquals("1001", SharedPreferencesUtil.getUserId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void registerRefusesWrongCodeUnequalPasswordsAndUnreadAgreement() {
        RegisterActivity a = registerForm();
        type(a, R.id.et_regCode, "x");
        // The checks run code first, then password match, then agreement, so each correction
        // exposes the next toast.
        assertEquals("验证码错误", tap(a, R.id.tv_register));
        type(a, R.id.et_regCode, code(a));
        type(a, R.id.et_regPassword2, "222222");
        assertEquals("两次输入密码不一致", tap(a, R.id.tv_register));
        type(a, R.id.et_regPassword2, "111111");
        assertEquals("请仔细阅读协议", tap(a, R.id.tv_register));
    }

    @Test
    public void registerCreatesUserWhoCanLogIn() {
        RegisterActivity a = registerForm();
        type(a, R.id.et_regCode, code(a));
        type(a, R.id.et_regPassword2, "111111");
        // Ticking the agreement meets the last condition, so registration succeeds and the screen
        // finishes.
        click(a, R.id.ib_regAgree);
        click(a, R.id.tv_register);
        awaitToast("注册成功");
        assertTrue(a.isFinishing());
        // Logging in with the new phone proves the server kept the user.
        assertEquals(MainActivity.class.getName(), login(NEW_PHONE, "111111").getComponent().getClassName());
    }

    @Test
    public void resetPasswordBySmsCode() {
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(a, R.id.et_findMobile, PHONE);
        click(a, R.id.tv_getFindCode);
        // code() waits for the code request that tv_getFindCode sent before it reads correctCode.
        type(a, R.id.et_findCode, code(a));
        click(a, R.id.tv_next);
        type(a, R.id.et_findPassword, "654321");
        type(a, R.id.et_findPassword2, "654321");
        click(a, R.id.tv_findPassword);
        awaitToast("密码重置成功");
        assertTrue(a.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_loginMobile, PHONE);
        type(login, R.id.et_loginPassword, PASSWORD);
        click(login, R.id.tv_login);
        // After the reset the old password must fail and the new one must log in.
        awaitToast("密码错误");
        assertEquals(MainActivity.class.getName(), login(PHONE, "654321").getComponent().getClassName());
    }

    @Test
    public void logOutFromNewsSettingsAndCertify() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mainTab2);
        // The toolbar icon only appears once the tab has switched, so the test waits for it.
        await(() -> main.findViewById(R.id.toolbar_iconNext) != null);
        assertEquals(LoginActivity.class.getName(), confirmLogout(main, R.id.toolbar_iconNext).getComponent().getClassName());

        loginDemoUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), confirmLogout(setting, R.id.tv_exit).getComponent().getClassName());

        loginDemoUser();
        CertifyActivity certify = Robolectric.buildActivity(CertifyActivity.class).setup().get();
        Intent next = confirmLogout(certify, R.id.tv_certifyLogout);
        // The intent that logout starts is opened as MainActivity, which must then send the
        // logged-out user to LoginActivity.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent confirmLogout(Activity a, int button) {
        click(a, button);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirmDialog) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirmDialog).performClick();
        // Logout resets the stored user id to "default".
        assertEquals("default", userId());
        Intent next = shadowOf(a).getNextStartedActivity();
        // Only the first started activity is returned, and the rest are drained so later checks
        // start from an empty queue.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the main screen's permission request, left unanswered
        }
        return next;
    }

    private static RegisterActivity registerForm() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_regMobile, NEW_PHONE);
        click(a, R.id.tv_getRegCode);
        // The result is not used here: the call only waits for the code to arrive, and each caller
        // types its own code.
        code(a);
        type(a, R.id.et_regPassword, "111111");
        return a;
    }

    /** The code the screen got from the server's GetMobileCode, as the SMS would bring it. */
    private static String code(Activity a) {
        await(() -> correctCode(a) != null);
        return correctCode(a);
    }

    private static String correctCode(Activity a) {
        try {
            // getDeclaredField does not search superclasses, so every screen passed in must
            // declare correctCode itself.
            Field f = a.getClass().getDeclaredField("correctCode");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String tap(Activity a, int id) {
        click(a, id);
        // Only toasts shown during the click are caught this way; for a later toast this returns
        // an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** ButterKnife takes one click until its re-enabling runnable has run on the main looper. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // The gate is static, so it is reopened before every test in this class.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }
}
