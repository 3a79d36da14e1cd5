/*
 * Robolectric tests that drive the account tab and the profile, security, phone-binding and
 * identity screens against the test backend, checking both what the screen shows and what is still
 * there after the screen is rebuilt. Each test logs in, builds activities with Robolectric, clicks
 * views and then idles the main looper so posted work runs, and uses await or awaitToast to wait
 * for asynchronous responses. A launched screen is not started by the framework: the test takes
 * the next started intent from the launching activity's shadow and builds the target itself.
 * Results travel back through receiveResult. The package-private static helpers at the end keep
 * this click-then-idle and read-intent pattern in one place.
 */
package cn.com.eldaria.oilcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

public class MeTest extends AppTestCase {

    @Test
    public void meTabShowsTheAccountAndEveryEntryOpensItsScreen() {
        // The account data loads asynchronously, so nothing is read before the VIP level shows;
        // the phone and balance checks depend on the same response.
        loginDemoUser();
        // The "page" extra of 3 is the value the assertions below expect to open the account tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 3)).setup().get();
        await(() -> "VIP1".equals(text(main, R.id.tv_vip_level)));
        assertEquals(PHONE, text(main, R.id.tv_userPhone));
        assertEquals("10000.00", text(main, R.id.tv_custom_balance));
        // For this user all six position and order rows must stay hidden.
        for (int row : new int[]{R.id.ll_position_layout, R.id.ll_position_layout2, R.id.ll_position_layout3, R.id.ll_order, R.id.ll_order2, R.id.ll_order3}) {
            assertEquals(View.GONE, main.findViewById(row).getVisibility());
        }
        // ids and opens are paired by index: ids holds 20 views and opens 14 classes, so clicks 0
        // to 13 must each start their matching screen, and clicks 14 to 19 must start nothing
        // (expected null).
        int[] ids = {2131755710, 2131755708, 2131755742, 2131755743, 2131755745, 2131755744, 2131755712, 2131755719, 2131755557,
                2131755720, 2131755740, 2131755741, 2131755721, 2131755715, 2131755722, 2131755728, 2131755734, 2131755724, 2131755730, 2131755736};
        Class<?>[] opens = {UserInfoActivity.class, SettingActivity.class, MyCollectionActivity.class, BankAdminActivity.class,
                SecurityActivity.class, HistoryTransactionActivity.class, MemberUpgradeActivity.class, RechargeActivity.class,
                WithdrawActivity.class, MyTransactionActivity.class, TakeHistoryActivity.class, RecommendActivity.class,
                AllGoodsActivity.class, WithdrawOfCustomActivity.class};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty loop above drains intents queued during setup, so getNextStartedActivity below
        // only sees what each click starts.
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            // Reading the intent removes it from the queue, so each pass sees only the intent from
            // its own click, and a click that starts nothing reads null.
            Intent started = shadowOf(main).getNextStartedActivity();
            // For example, i = 2 expects MyCollectionActivity, and i = 15 is past the end of opens
            // and expects null.
            assertEquals(i < opens.length ? opens[i].getName() : null, started == null ? null : started.getComponent().getClassName());
        }
        // With checkActivities(true), Robolectric throws when no installed activity resolves an
        // intent, so the external launch in the next click fails as it would on a device without
        // that app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The click is expected both to copy the support id to the clipboard and to show the
        // not-installed toast.
        click(main.findViewById(2131755746));
        assertTrue(ShadowToast.showedToast("检查到您手机没有安装微信，请安装后使用该功能"));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support_wx_id", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Each field is edited through its own screen or dialog, then a fresh UserInfoActivity must
     * show every value, which proves they came from storage and not from the first instance's
     * views.
     */
    @Test
    public void profileChangesAreStoredAndShowAfterReopening() throws Exception {
        loginDemoUser();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waiting for the seeded nickname keeps the edits from racing the first load.
        await(() -> "小明".equals(text(a, R.id.tv_userInfoName)));
        // An empty nickname is refused with a prompt toast; the edit screen stays open, so
        // editField skips its result check.
        editField(a, R.id.tv_userInfoName, "", "请输入昵称");
        editField(a, R.id.tv_userInfoName, "阿明", "修改成功");
        editField(a, R.id.tv_userEmails, "aming@example.com", "修改成功");
        click(a.findViewById(R.id.ll_sex));
        // The gender picker is a DialogFragment found by its tag.
        click(dialog(a, "UploadSexDialog").findViewById(R.id.btn_gril));
        awaitChange();
        click(a.findViewById(R.id.ll_birthday));
        ((DatePicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).updateDate(2000, 4, 20);
        // DatePicker months are zero-based, so updateDate(2000, 4, 20) comes back as 2000-05-20.
        confirmLatestAlert();
        awaitChange();
        // The birthday alert is kept so the wait below can tell when the address picker, a new
        // alert, has replaced it.
        AlertDialog birthday = ShadowAlertDialog.getLatestAlertDialog();
        click(a.findViewById(R.id.ll_userInfoAddress));
        // The address alert's positive button only becomes visible once its area data is loaded,
        // so the test waits for both a new dialog and a visible button before confirming.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != birthday
                && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        confirmLatestAlert();
        awaitChange();
        click(a.findViewById(R.id.ll_userInfoHead));
        // Opening the album starts a pick intent. The test answers it with a real 40x40 PNG in the
        // cache directory, so the upload has decodable image data.
        click(dialog(a, "UploadImgDialog").findViewById(R.id.btn_openAlbum));
        Intent pick = shadowOf(a).getNextStartedActivity();
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        // receiveResult delivers the file URI to onActivityResult as if the picker had returned
        // it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        awaitToast("修改成功");

        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(() -> "阿明".equals(text(again, R.id.tv_userInfoName)));
        assertEquals("aming@example.com", text(again, R.id.tv_userEmails));
        assertEquals("女", text(again, R.id.tv_userInfoGender));
        assertEquals("2000-05-20", text(again, R.id.tv_userbirthdayId));
        assertEquals("北京市 北京市 朝阳区", text(again, R.id.tv_userInfoAddress));
        assertTrue(PreferencesUtil.getUserInfo(again).getHeadIcon().startsWith("/Upload/HeadIcon/"));
    }

    @Test
    public void birthdayIsKeptForAUserWhoHadNone() {
        // This seeded user has no birthday, shown as the unset placeholder until one is saved.
        login("13700000000", PASSWORD);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(() -> "强子".equals(text(a, R.id.tv_userInfoName)));
        assertEquals("未设置", text(a, R.id.tv_userbirthdayId));
        click(a.findViewById(R.id.ll_birthday));
        ((DatePicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).updateDate(2001, 0, 2);
        confirmLatestAlert();
        awaitChange();
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(() -> "强子".equals(text(again, R.id.tv_userInfoName)));
        assertEquals("2001-01-02", text(again, R.id.tv_userbirthdayId));
    }

    @Test
    public void loginPasswordChangeRefusesAWrongOldOneAndThenLogsInWithTheNewOne() {
        // A wrong old password must be refused while the screen stays open. After only the old
        // field is corrected (the new fields keep their text), the change must succeed, finish the
        // screen and let the new password log in.
        loginDemoUser();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        click(security.findViewById(R.id.tv_password));
        PasswordLoginActivity a = next(security, PasswordLoginActivity.class);
        type(a, R.id.et_oldLoginPwd, "000000");
        type(a, R.id.et_newLoginPwd, "654321");
        type(a, R.id.et_newLoginPwdConfirm, "654321");
        click(a.findViewById(R.id.tv_updateLoginPwd));
        awaitToast("原密码错误");
        type(a, R.id.et_oldLoginPwd, PASSWORD);
        click(a.findViewById(R.id.tv_updateLoginPwd));
        awaitToast("密码修改成功");
        assertTrue(a.isFinishing());
        // Here login returns an Intent, and its component must be MainActivity.
        assertEquals(MainActivity.class.getName(), login(PHONE, "654321").getComponent().getClassName());
    }

    @Test
    public void phoneIsChangedWithCodesToTheOldAndTheNewNumber() {
        loginDemoUser();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        click(security.findViewById(R.id.tv_mobile));
        ReplaceMobileActivity a = next(security, ReplaceMobileActivity.class);
        assertEquals(PHONE, text(a, R.id.tv_phone));
        click(a.findViewById(R.id.tv_getReplaceCode));
        // The code sent to the old number is read from the activity's correctCode field; null as
        // previous accepts any code.
        String oldCode = awaitCode(a, null);
        type(a, R.id.et_replaceCode, oldCode);
        click(a.findViewById(R.id.tv_next_step));
        // The second step, for the new number, only shows once the first code is accepted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_2).getVisibility());
        type(a, R.id.et_bindMobile, "13900000001");
        click(a.findViewById(R.id.tv_getRegCode));
        // Passing oldCode makes awaitCode wait for a different code, the one sent to the new
        // number, so the old value cannot be reused.
        type(a, R.id.et_bindCode, awaitCode(a, oldCode));
        click(a.findViewById(R.id.tv_bind));
        awaitToast("手机号修改成功");
        // A successful change sends the user back to MainActivity, and the new number must then
        // log in with the unchanged password.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), login("13900000001", PASSWORD).getComponent().getClassName());
    }

    @Test
    public void phoneIsBoundByCodeAndRealNameWithIdNumberIsStored() {
        loginDemoUser();
        BindMobileForCodeActivity bind = Robolectric.buildActivity(BindMobileForCodeActivity.class,
                new Intent().putExtra("title", "绑定手机号")).setup().get();
        type(bind, R.id.et_bindMobile, "13900000002");
        click(bind.findViewById(R.id.tv_getRegCode));
        type(bind, R.id.et_bindCode, awaitCode(bind, null));
        click(bind.findViewById(R.id.tv_bind));
        awaitToast("修改成功");
        // After binding, the screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        click(security.findViewById(R.id.tv_RealName));
        // The real-name row answers with the already-verified toast at once, so it is read without
        // waiting.
        assertEquals("您已实名认证", ShadowToast.getTextOfLatestToast());
        CertifyActivity certify = Robolectric.buildActivity(CertifyActivity.class).setup().get();
        type(certify, R.id.et_certifyName, "王五");
        type(certify, R.id.et_certifyId, "12345");
        click(certify.findViewById(R.id.tv_certify));
        // A 5-character ID is refused locally, before any request, so this toast is also read at
        // once.
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        // An 18-character number ending in X passes the local check and goes to the server.
        type(certify, R.id.et_certifyId, "11010119900307123X");
        click(certify.findViewById(R.id.tv_certify));
        awaitToast("认证成功");
        assertEquals(Activity.RESULT_OK, shadowOf(certify).getResultCode());
        SecurityActivity reopened = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        // The stored user info is refreshed asynchronously, so the test waits for the ID before
        // checking the phone and name beside it.
        await(() -> "11010119900307123X".equals(PreferencesUtil.getUserInfo(reopened).getIDCard()));
        assertEquals("13900000002", PreferencesUtil.getUserInfo(reopened).getMobile());
        assertEquals("王五", PreferencesUtil.getUserInfo(reopened).getRealName());
    }

    /**
     * Clicks a profile row, builds the edit screen from the intent that row started, submits the
     * value and waits for the given toast. Resetting the toasts afterwards stops the next wait
     * from matching this one. Only if the edit screen finished does its result go back to the
     * UserInfoActivity, and the row must then show the new value. A refused value leaves the
     * screen open and returns nothing.
     */
    private static void editField(UserInfoActivity a, int row, String value, String toast) {
        click(a.findViewById(row));
        Intent intent = shadowOf(a).getNextStartedActivity();
        UpdateNickOrEmailsOrQQActivity edit = Robolectric.buildActivity(UpdateNickOrEmailsOrQQActivity.class, intent).setup().get();
        type(edit, R.id.et_userNIckName, value);
        click(edit.findViewById(R.id.tv_submit));
        awaitToast(toast);
        ShadowToast.reset();
        if (edit.isFinishing()) {
            shadowOf(a).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals(value, text(a, row));
        }
    }

    /**
     * Waits for the shared success toast, then clears it so the next change needs a toast of its
     * own.
     */
    private static void awaitChange() {
        awaitToast("修改成功");
        ShadowToast.reset();
    }

    /**
     * Reads the activity's private correctCode field by reflection and waits until it is non-null
     * and not equal to previous, so two codes in a row can be told apart. The type of the returned
     * value is inferred from the caller.
     */
    static String awaitCode(Activity a, String previous) {
        await(() -> ReflectionHelpers.getField(a, "correctCode") != null && !ReflectionHelpers.getField(a, "correctCode").equals(previous));
        return ReflectionHelpers.getField(a, "correctCode");
    }

    /**
     * The screen is built from the started intent itself, so its extras reach the new activity.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The looper is idled first so the pending fragment transaction commits and the dialog exists.
     * The decor view is returned so findViewById reaches the dialog's buttons.
     */
    static View dialog(Activity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    static void confirmLatestAlert() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Idling after the click runs the handlers the click posted before the next assertion.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
