/*
 * Walks the signed-in user's pages: pickup applications and their history, messages, the invite
 * page with its QR code and team, the news and web pages, and a WeChat share result. Shared
 * helpers come from MeTest. The local ones submit a form through the password dialog, open a
 * ViewPager tab's fragment, and wait for a list to lay out a given number of rows. Every test logs
 * in first except the share-result one, and the invite test registers its referred user before
 * logging in.
 */
package cn.com.eldaria.oilcard.activity;

import static cn.com.eldaria.oilcard.activity.MeTest.click;
import static cn.com.eldaria.oilcard.activity.MeTest.confirmLatestAlert;
import static cn.com.eldaria.oilcard.activity.MeTest.dialog;
import static cn.com.eldaria.oilcard.activity.MeTest.next;
import static cn.com.eldaria.oilcard.activity.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.wxapi.WXEntryActivity;
import cn.com.eldaria.oilcard.zy.view.WebViewActivity;
import stubserver.StubServer;

public class MePagesTest extends AppTestCase {

    /**
     * This is the holding the pickup screens receive in the "data" extra. Balance 10 with nothing
     * frozen is what caps a pickup at 10 below.
     */
    private static final String POSITION = "{\"StockSubjectId\":\"2001\",\"StockName\":\"中石化加油卡500元\",\"Code\":\"600001\",\"Balance\":10,\"FreezeShares\":0,\"Quantity\":1}";

    @Test
    public void pickUpByMailIsRecordedAndTakenOffTheHolding() {
        loginDemoUser();
        PickupApplicationProtocalActivity protocol = Robolectric.buildActivity(PickupApplicationProtocalActivity.class,
                new Intent().putExtra("data", POSITION)).setup().get();
        click(protocol.findViewById(R.id.tv_next_step));
        // Next is refused with the agreement toast until the box is ticked.
        assertEquals("请仔细阅读协议", ShadowToast.getTextOfLatestToast());
        click(protocol.findViewById(R.id.ib_regAgree));
        click(protocol.findViewById(R.id.tv_next_step));
        PickUpApplicationActivity a = next(protocol, PickUpApplicationActivity.class);
        // The amount starts at the whole balance, 10.
        assertEquals("10", text(a, R.id.et_pickup_num));
        type(a, R.id.et_pickup_num, "11");
        click(a.findViewById(R.id.tv_submit));
        // Eleven exceeds the balance and is refused before any request is sent.
        assertEquals("最多只能提现10", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_pickup_num, "4");
        click(a.findViewById(R.id.tv_pickup_type));
        // The pickup-type dialog is a fragment tagged ShoppingIdeasDialog; mail is chosen here and
        // self collection for th2 below.
        click(dialog(a, "ShoppingIdeasDialog").findViewById(R.id.tv_malling));
        type(a, R.id.tv_input_address, "广州市天河区体育西路1号");
        click(a.findViewById(R.id.tv_select_date));
        // The date field opens an alert, and confirmLatestAlert accepts it with its preset date.
        confirmLatestAlert();
        type(a, R.id.et_enter_person, "李明");
        type(a, R.id.et_contact_inphone, PHONE);
        submitWithPassword(a, R.id.tv_submit, "654321");
        // The server checks the payment password before it files anything, so the right password
        // still succeeds after a wrong one.
        awaitToast("支付密码错误");
        submitWithPassword(a, R.id.tv_submit, PASSWORD);
        awaitToast("提货申请已提交");
        assertTrue(a.isFinishing());

        THApply1Activity th1 = Robolectric.buildActivity(THApply1Activity.class,
                new Intent().putExtra("productId", "2001").putExtra("title", "")).setup().get();
        click(th1.findViewById(R.id.ib_regAgree));
        click(th1.findViewById(R.id.tv_next));
        THApply2Activity th2 = next(th1, THApply2Activity.class);
        type(th2, R.id.et_pickup_num, "7");
        click(th2.findViewById(R.id.tv_pickup_type));
        click(dialog(th2, "ShoppingIdeasDialog").findViewById(R.id.btn_self_collection));
        click(th2.findViewById(R.id.et_pickup_date));
        confirmLatestAlert();
        type(th2, R.id.et_pickup_person, "李明");
        type(th2, R.id.et_pickup_phone, PHONE);
        submitWithPassword(th2, R.id.tv_next, PASSWORD);
        // After 4 of the 10 were taken by mail, only 6 remain, so asking for 7 is refused with a
        // message naming 6.
        awaitToast("持仓不足，最多可提6");

        click(th2.findViewById(R.id.toolbar_iconNext));
        TakeHistoryActivity history = next(th2, TakeHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_store);
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("中石化加油卡500元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
        // The history holds only the accepted mail pickup of 4, not the refused one.
        assertEquals("4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals("邮寄", ((TextView) list.getChildAt(0).findViewById(R.id.tv_receiptmethod)).getText().toString());

        for (int i = 0; i < 19; i++) {
            // Nineteen copies of the stored application make 20 in all.
            StubServer.state().table("PickupApplications").add(StubServer.state().rows("PickupApplications").get(0).deepCopy());
        }
        RecyclerView twenty = Robolectric.buildActivity(TakeHistoryActivity.class).setup().get().findViewById(R.id.rv_store);
        await(() -> twenty.getAdapter().getItemCount() == 21);
        twenty.scrollToPosition(20);
        // The 21st adapter item, at position 20, is a footer that shows its end text once scrolled
        // into view.
        await(() -> twenty.findViewHolderForAdapterPosition(20) != null
                && "没有更多了".equals(((TextView) twenty.findViewHolderForAdapterPosition(20).itemView).getText().toString()));
        // The count stays 21 after scrolling, so reaching the end adds no rows.
        assertEquals(21, twenty.getAdapter().getItemCount());
    }

    @Test
    public void messagesAreListedAndMarkingOneReadIsStored() {
        loginDemoUser();
        RecyclerView logs = list(Robolectric.buildActivity(MessageActivity.class).setup().get(), 0, 2);
        assertEquals("会员升级", ((TextView) logs.getChildAt(0).findViewById(R.id.tv_logItemTitle)).getText().toString());
        // An unread entry has its marker selected.
        assertTrue(logs.getChildAt(0).findViewById(R.id.iv_logItemRead).isSelected());
        int unread = colour(logs.getChildAt(0));
        click(logs.getChildAt(0));
        assertFalse(logs.getChildAt(0).findViewById(R.id.iv_logItemRead).isSelected());
        // Clicking the entry clears the marker and changes the marker's colour.
        assertNotEquals(unread, colour(logs.getChildAt(0)));

        MessageActivity again = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("page", 1)).setup().get();
        // A new screen opened on page 1 still shows the entry as read, so the read state outlived
        // the first screen.
        assertFalse(list(again, 0, 2).getChildAt(0).findViewById(R.id.iv_logItemRead).isSelected());
        RecyclerView notices = list(again, 1, 2);
        assertEquals("端午节期间交易时间安排", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_notice_message_content)).getText().toString());

        login("13700000000", PASSWORD);
        int before = asked("GetPageUserLog");
        RecyclerView none = fragment(Robolectric.buildActivity(MessageActivity.class).setup().get(), 0).getView().findViewById(R.id.rv_store);
        // asked() waits half a second each time, so exactly one more request means opening the
        // page asked once.
        assertEquals(before + 1, asked("GetPageUserLog"));
        // For this user without entries, the adapter's first item has view type 200000.
        assertEquals(200000, none.getAdapter().getItemViewType(0));
    }

    @Test
    public void invitePageShowsCodeAndQrAndTheTeamShowsAUserRegisteredWithTheReferrersPhone() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_regMobile, "13900000003");
        click(reg.findViewById(R.id.tv_getRegCode));
        type(reg, R.id.et_regCode, MeTest.awaitCode(reg, null));
        type(reg, R.id.et_regPassword, PASSWORD);
        type(reg, R.id.et_regPassword2, PASSWORD);
        // The demo phone is entered as referrer, so the demo user's team should later list this
        // new user.
        type(reg, R.id.et_recommand_regMobile, PHONE);
        click(reg.findViewById(R.id.ib_regAgree));
        click(reg.findViewById(R.id.tv_register));
        awaitToast("注册成功");

        loginDemoUser();
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        assertEquals(0xFFF08938, ((ColorDrawable) a.findViewById(R.id.toolbar_text).getBackground()).getColor());
        View invite = fragment(a, 0).getView();
        // The invite text fills in after a request, so the test waits for it.
        await(() -> ((TextView) invite.findViewById(R.id.tv_text)).getText().toString().startsWith("邀请好友注册"));
        assertEquals("BF0005", ((TextView) invite.findViewById(R.id.tv_inviteQRString)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_inviteQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://promo.example/WebUser/Registered/BF0005", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        click(invite.findViewById(R.id.tv_share));
        // Sharing starts an intent that wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://promo.example/WebUser/Registered/BF0005"));
        RecyclerView team = list(a, 1, 2);
        // The team list has two rows, and the new referral is the second.
        assertEquals("13900000003", ((TextView) team.getChildAt(1).findViewById(R.id.tv_userItemMobile)).getText().toString());
    }

    @Test
    public void newsTabListsArticlesAndOneOpensInAWebPage() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 2)).setup().get();
        // The "page" extra 2 opens MainActivity on the news tab, tag "2".
        RecyclerView news = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.rv_store);
        await(() -> news.getAdapter().getItemCount() == 3 && news.getChildCount() >= 2);
        assertEquals("六月油价调整：汽油每吨下调120元", ((TextView) news.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        click(news.getChildAt(1));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals("加油卡充值优惠活动开始", article.getStringExtra("title"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, article).setup().get();
        assertEquals("加油卡充值优惠活动开始", text(page, R.id.toolbar_title));
        // The clicked article's title reaches the toolbar, and the page loads that article's
        // detail URL.
        assertEquals("http://pages.service.example/news/Detail/4002", shadowOf((WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl());
    }

    @Test
    public void webPagesLoadTheirUrlAndShowTheirTitle() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 4)).setup().get();
        // The "page" extra 4 opens the last tab, whose URL carries user id 1001.
        assertEquals("http://extend.oilcard.example/LuckDraw.html?UserId=1001", shadowOf((WebView) main.findViewById(R.id.wv_h5)).getLastLoadedUrl());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.ll_about));
        H5Activity about = next(settings, H5Activity.class);
        assertEquals("关于我们", text(about, R.id.toolbar_title));
        assertEquals(0xFFF08938, ((ColorDrawable) about.findViewById(R.id.toolbar_text).getBackground()).getColor());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.wv_h5)).getLastLoadedUrl().startsWith("http://pages.example/news/AppSynopsis/"));
        click(settings.findViewById(R.id.tv_help));
        // The help entry must start H5Activity with its own title extra.
        assertEquals("使用帮助", next(settings, H5Activity.class).getIntent().getStringExtra("title"));

        WebViewActivity.intentMe(settings, "http://extend.example/rules.html");
        WebViewActivity web = next(settings, WebViewActivity.class);
        WebView view = web.findViewById(R.id.wv_h5);
        assertEquals("http://extend.example/rules.html", shadowOf(view).getLastLoadedUrl());
        // WebViewActivity receives only a URL, so its toolbar title must come from the page.
        // Calling the chrome client's onReceivedTitle directly checks that path.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "活动规则");
        assertEquals("活动规则", web.toolbar.getTitle().toString());
    }

    @Test
    public void aWeChatShareResultIsShownAndTheScreenCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // Builds the reply a WeChat share sends back: the cancel code goes into a bundle with the
        // SDK's token key, and MMessageActV2 sends it to this app's package, which starts an
        // activity.
        MMessageActV2.send(from, args);
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        // Opening WXEntryActivity with that intent must show the cancel toast and finish the
        // screen.
        assertTrue(wx.isFinishing());
    }

    private static void submitWithPassword(Activity a, int submit, String password) {
        // Clearing older toasts first means awaitToast only sees replies to this submission.
        ShadowToast.reset();
        click(a.findViewById(submit));
        View input = dialog(a, "InputDialog");
        ((TextView) input.findViewById(R.id.et_inputPassword)).setText(password);
        click(input.findViewById(R.id.tv_inputConfirm));
    }

    private static int colour(View logRow) {
        // The marker's drawable changes with its state; getCurrent() gives the gradient for the
        // present state, and its colour tells read from unread.
        return ((GradientDrawable) ((ImageView) logRow.findViewById(R.id.iv_logItemRead)).getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    private static Fragment fragment(android.support.v4.app.FragmentActivity a, int tab) {
        // Idling first lets the pager build its pages, so instantiateItem yields the fragment at
        // that tab.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.vp);
        return (Fragment) vp.getAdapter().instantiateItem(vp, tab);
    }

    private static RecyclerView list(android.support.v4.app.FragmentActivity a, int tab, int rows) {
        RecyclerView list = fragment(a, tab).getView().findViewById(R.id.rv_store);
        // Waiting until as many rows are laid out as the adapter holds lets callers reach each row
        // through getChildAt.
        await(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }
}
