/*
 * Drives MainActivity's bottom tabs after a real login and checks each one against StubServer
 * data. It also covers a store whose banners fail, an empty news list, tabs without a user, and
 * the newer-version prompt at start and in settings. Helpers switch tabs and idle the main looper,
 * bind list rows through the adapter, and wait for dialogs that appear later.
 */
package cn.com.eldaria.oilcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import cn.com.eldaria.oilcard.activity.LoginActivity;
import cn.com.eldaria.oilcard.activity.LogoActivity;
import cn.com.eldaria.oilcard.activity.SettingActivity;
import cn.com.eldaria.oilcard.fragment.NewsFragment;
import cn.com.eldaria.oilcard.fragment.StoreFragment;
import stubserver.StubServer;

public class MainTabsTest extends AppTestCase {

    /**
     * ButterKnife's click gate is static and can outlive the previous test, so it is reopened here
     * before the first click.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void eachTabShowsTheServersData() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The store is found under tag "0" and the news list under tag "2", the positions of their
        // tabs.
        StoreFragment store = (StoreFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // Three items are a header row holding the banner pager and scrolling notice, followed by
        // two goods rows.
        await(() -> store.recyclerView.getAdapter().getItemCount() == 3);
        View head = row(store.recyclerView, 0);
        await(() -> text(head, R.id.tv_s).length() > 0);
        ViewPager banners = head.findViewById(R.id.vp_storeAuto);
        assertEquals(4, banners.getAdapter().getCount());
        store.onRefresh();
        // The count includes the request made when the tab first loaded, so 2 means onRefresh
        // asked once more.
        await(() -> StubServer.asked("GetStockSubjectPageList") == 2);
        banners.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // At page 3 of 0 to 3, only pages 2 and 3 should stay attached, which gives two child
        // views.
        assertEquals(2, banners.getChildCount());
        assertEquals("端午节期间交易时间安排", text(head, R.id.tv_s));
        assertEquals("中石化加油卡500元", text(row(store.recyclerView, 1), R.id.tv_goodsName));

        tab(main, R.id.rb_mainTab1);
        TabLayout tabs = main.findViewById(R.id.tab);
        // The category tabs arrive from the server, so the test waits until all three exist.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("大额加油卡", tabs.getTabAt(1).getText().toString());

        tab(main, R.id.rb_mainTab2);
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        await(() -> news.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("六月油价调整：汽油每吨下调120元", text(row(news.recyclerView, 0), R.id.tv_title));

        tab(main, R.id.rb_mainTab3);
        // The balances fill in after a request, so the test waits on the first before reading the
        // second.
        await(() -> "10000.00".equals(text(main.getWindow().getDecorView(), R.id.tv_custom_balance)));
        assertEquals("2000.00", text(main.getWindow().getDecorView(), R.id.tv_withdraw_balance));

        tab(main, R.id.rb_mainTab4);
        WebView web = main.findViewById(R.id.wv_h5);
        // The last tab's URL carries the id 1001 that the login stored.
        assertEquals("http://extend.oilcard.example/LuckDraw.html?UserId=1001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void storeListsItsGoodsWhenItsBannersFailToLoad() {
        loginDemoUser();
        // A row that the stand-in can't read makes it answer the banner request with an error.
        StubServer.state().table("RotateImages").add("unreadable");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment store = (StoreFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // Reaching three rows shows that a banner error does not stop the goods request.
        await(() -> store.recyclerView.getAdapter().getItemCount() == 3);
    }

    @Test
    public void newsTabWithoutNewsShowsItsEmptyTips() {
        loginDemoUser();
        // Emptying the News table before MainActivity starts makes GetPageNews return no rows.
        JsonArray news = StubServer.state().table("News");
        while (news.size() > 0) {
            news.remove(0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_mainTab2);
        NewsFragment fragment = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        // asked() idles for half a second, which lets the request finish before the row is bound.
        assertTrue(asked("GetPageNews") > 0);
        assertEquals("暂无资讯", text(row(fragment.recyclerView, 1), R.id.tv_emptyTips));
    }

    @Test
    public void tabsLeadToLoginWithoutUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a stored user, MainActivity starts LoginActivity as soon as it is set up, and
        // does so again when the balances tab is tapped.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab(main, R.id.rb_mainTab3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAtStartAndInSettingsAndDownloads() {
        loginDemoUser();
        // Going through the splash screen gives MainActivity the same intent a real launch does,
        // and the version prompt follows.
        startMain();
        Dialog prompt = awaitDialog(R.id.btn_versionUpdate);
        assertEquals("发现新版本 V1.0.1", text(prompt.getWindow().getDecorView(), R.id.tv_versionTitle));
        prompt.findViewById(R.id.btn_versionUpdate).performClick();
        Dialog download = awaitDialog(R.id.btn_install);
        // The download dialog counts as finished once its install button shows its label and is
        // selected.
        await(() -> "安装".equals(text(download.getWindow().getDecorView(), R.id.btn_install))
                && download.findViewById(R.id.btn_install).isSelected());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_Up).performClick();
        assertEquals("发现新版本 V1.0.1", text(awaitDialog(R.id.btn_versionUpdate).getWindow().getDecorView(), R.id.tv_versionTitle));
    }

    @Test
    public void sameVersionShowsNoPrompt() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Setting the installed versionName to the served 1.0.1 before any screen starts means no
        // version check finds anything newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.0.1";
        loginDemoUser();
        MainActivity main = startMain();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_Up).performClick();
        awaitToast("您已经是最新版本!");
        assertNull(main.getFragmentManager().findFragmentByTag("NewVersionDialog"));
        assertNull(setting.getFragmentManager().findFragmentByTag("NewVersionDialog"));
    }

    /** The splash, then the main screen it opens, as the app starts. */
    private static MainActivity startMain() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.findViewById(R.id.tv_skip).performClick();
        Intent next = shadowOf(logo).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static Dialog awaitDialog(int button) {
        // Only a dialog that holds the given button is accepted, so an older dialog still on
        // record is not mistaken for the one awaited.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(button) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position as the list draws it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creating and binding a holder by hand gives a row's views at any position without
        // waiting for layout. The view is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
