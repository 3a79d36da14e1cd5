/*
 * Exercises the wallet screens against the stub server: withdrawals from the account and
 * consumption balances and their records, bank card management, recharge and VIP orders that stay
 * unpaid, setting and changing the payment password, and the purse overview. Each test logs in and
 * opens screens through open. It acts through click, type and the latest dialog, then waits for
 * the expected balance, rows or toast. withdrawScreen doubles as a balance check between steps.
 * The helpers at the end wrap card entry, the three-level address picker, reading the SMS code
 * held by the app, and view lookups.
 */
package cn.com.eldaria.oilcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.fragment.RechargeFragment;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.zy.IntroVIPActivity;
import stubserver.State;
import stubserver.StubServer;

public class WalletTest extends AppTestCase {

    @Test
    public void withdrawalLowersBalanceShowsInDetailsAndHistoryAndCancelGivesMoneyBack() {
        loginDemoUser();
        // The 300 withdrawal takes the balance from 2000.00 to 1700.00. Cancelling it from the
        // history brings back 2000.00.
        WithdrawActivity w = withdrawScreen(WithdrawActivity.class, "2000.00");
        withdraw(w, "300", PASSWORD);
        awaitToast("提现申请已提交");
        WithdrawActivity after = withdrawScreen(WithdrawActivity.class, "1700.00");
        assertEquals("记录", text(after, R.id.toolbar_next));
        click(after, R.id.toolbar_next);
        // open retargets the captured intent at WithdrawDetailsActivity.
        WithdrawDetailsActivity d = open(WithdrawDetailsActivity.class, shadowOf(after).getNextStartedActivity());
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            // Each tab fragment carries its index in its arguments. Tab 0 lists two records and
            // every other tab one.
            int tab = f.getArguments().getInt("type");
            await(() -> text(f.getView(), R.id.tv_accountItemType).equals("交易状态：申请中"));
            assertEquals(tab == 0 ? 2 : 1, list(f.getView()).getAdapter().getItemCount());
        }

        WithdrawHistoryActivity h = open(WithdrawHistoryActivity.class, null);
        await(() -> list(h).getAdapter().getItemCount() == 2 && "300.0".equals(text(h, R.id.tv_withdraw_much)));
        // getChildAt(0) is the first laid-out row, which is the new 300 withdrawal.
        list(h).getChildAt(0).findViewById(R.id.tv_withdrawal_cancel).performClick();
        confirm();
        awaitToast("撤消成功，金额已退回");
        await(() -> list(h).getAdapter().getItemCount() == 1);
        withdrawScreen(WithdrawActivity.class, "2000.00");

        // Fifteen copies of the first withdrawal get distinct ids "920" to "9214" ("92" followed
        // by i), giving the history enough rows to page.
        for (int i = 0; i < 15; i++) {
            JsonObject more = StubServer.state().rows("Withdraws").get(0).deepCopy();
            more.addProperty("WithdrawId", "92" + i);
            StubServer.state().table("Withdraws").add(more);
        }
        WithdrawHistoryActivity paged = open(WithdrawHistoryActivity.class, null);
        // Opening shows 16 rows. Scrolling to position 15 loads one more, and row 15 must show a
        // 300.0 amount.
        await(() -> list(paged).getAdapter().getItemCount() == 16);
        list(paged).scrollToPosition(15);
        await(() -> list(paged).getAdapter().getItemCount() == 17 && list(paged).findViewHolderForAdapterPosition(15) != null
                && "300.0".equals(text(list(paged).findViewHolderForAdapterPosition(15).itemView, R.id.tv_withdraw_much)));
    }

    @Test
    public void withdrawalOffTheRuleOrWithAWrongPasswordIsRefused() {
        loginDemoUser();
        WithdrawActivity w = withdrawScreen(WithdrawActivity.class, "2000.00");
        // Typing 5000 is cut back to 2000, the whole balance.
        type(w, R.id.et_withdrawNum, "5000");
        assertEquals("2000", text(w, R.id.et_withdrawNum));
        type(w, R.id.et_withdrawNum, "1000");
        // For 1000 the tip shows 999.97 received, so the screen deducts 0.03.
        assertEquals("实际到账：999.97元", text(w, R.id.tv_withdrawTip));
        // These amounts are refused before any password dialog appears, so no password is passed
        // and the toast is read at once rather than awaited.
        withdraw(w, "150", null);
        assertEquals("提现金额需为100的倍数", ShadowToast.getTextOfLatestToast());
        withdraw(w, "0", null);
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        // 100 passes the amount checks and reaches the password dialog, where the wrong password
        // is refused.
        withdraw(w, "100", "654321");
        awaitToast("提现密码错误");
    }

    @Test
    public void consumptionBalanceWithdrawalShowsInItsRecords() {
        loginDemoUser();
        // Withdrawing 500 from the 10000.00 consumption balance leaves 9500.00.
        withdraw(withdrawScreen(WithdrawOfCustomActivity.class, "10000.00"), "500", PASSWORD);
        awaitToast("提现申请已提交");
        WithdrawOfCustomActivity w = withdrawScreen(WithdrawOfCustomActivity.class, "9500.00");
        await(() -> "中国银行 (5678)".equals(text(w, R.id.tv_withdrawCard)));
        click(w, R.id.rl_withdrawCard);
        // Tapping the card row starts the card chooser.
        assertEquals(ChooseBankCardActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertEquals("记录", text(w, R.id.toolbar_next));
        click(w, R.id.toolbar_next);
        WithdrawOfCustomRecoredActivity r = open(WithdrawOfCustomRecoredActivity.class, shadowOf(w).getNextStartedActivity());
        await(() -> "消费余额提款".equals(text(r, R.id.tv_accountItemType)));
        assertEquals(1, list(r).getAdapter().getItemCount());
    }

    @Test
    public void bankCardsAreAddedEditedDeletedAndChosenForAWithdrawal() {
        loginDemoUser();
        // Two cards join the one the demo user already has, so the admin list shows three.
        addCard("工商银行", "6222000011112222");
        addCard("建设银行", "6227000033334444");
        BankAdminActivity b = open(BankAdminActivity.class, null);
        await(() -> list(b).getAdapter().getItemCount() == 3 && list(b).getChildCount() > 0);
        // Tapping a card opens the edit screen filled with that card's data, including its
        // address.
        list(b).getChildAt(0).performClick();
        AddBankCardActivity e = open(AddBankCardActivity.class, shadowOf(b).getNextStartedActivity());
        assertEquals("广东省|广州市", text(e, R.id.tv_Addr));
        type(e, R.id.et_ZbankName, "体育西路支行");
        click(e, R.id.tv_addBankCard);
        awaitToast("修改成功");

        // The first row's delete button needs confirmation, and then two cards remain.
        list(b).getChildAt(0).findViewById(R.id.ib_cardItemDel).performClick();
        confirm();
        awaitToast("删除成功");
        await(() -> list(b).getAdapter().getItemCount() == 2);

        WithdrawActivity w = withdrawScreen(WithdrawActivity.class, "2000.00");
        // The withdrawal screen now shows the card ending 2222.
        await(() -> "工商银行 (2222)".equals(text(w, R.id.tv_withdrawCard)));
        click(w, R.id.rl_withdrawCard);
        Intent choose = shadowOf(w).getNextStartedActivity();
        ChooseBankCardActivity c = open(ChooseBankCardActivity.class, choose);
        await(() -> list(c).getChildCount() == 2);
        list(c).getChildAt(1).performClick();
        // The chooser's result is delivered to the withdrawal screen by hand, which switches it to
        // the card ending 4444.
        shadowOf(w).receiveResult(choose, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("建设银行 (4444)", text(w, R.id.tv_withdrawCard));
    }

    @Test
    public void bankCardWithoutBankNameOrNumberIsRefused() {
        loginDemoUser();
        AddBankCardActivity a = open(AddBankCardActivity.class, null);
        // With every field empty, the first refusal concerns the bank name.
        click(a, R.id.tv_addBankCard);
        assertEquals("请输入开户行名称", ShadowToast.getTextOfLatestToast());
        // Choosing twice checks that the address picker can be reopened and walked again.
        chooseCity(a);
        chooseCity(a);
        // The edit intent carries an existing card as JSON. Clearing its number makes the number
        // check refuse it.
        Intent edit = new Intent().putExtra("isChange", true).putExtra("data",
                "{\"Bankcardid\":\"3001\",\"Bankname\":\"中国银行\",\"Province\":\"广东省\",\"City\":\"广州市\",\"Subbranch\":\"天河支行\",\"Cardnumber\":\"6217000012345678\"}");
        AddBankCardActivity e = open(AddBankCardActivity.class, edit);
        type(e, R.id.et_cardNum2, "");
        click(e, R.id.tv_addBankCard);
        assertEquals("请输入正确银行卡号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeMakesAnOrderThatStaysUnpaidAndTheBalanceStays() {
        loginDemoUser();
        RechargeActivity r = open(RechargeActivity.class, null);
        // With no amount chosen, the amount field is animated and no confirmation dialog appears.
        click(r, R.id.btn_recharge);
        assertNotNull(r.findViewById(R.id.et_rechargeMoney).getAnimation());
        assertEquals(null, dialog().findViewById(R.id.btn_confirmDialog));

        // A preset amount passes. After confirmation the stub never reports a payment, so the
        // order stays unpaid and the result dialog reports failure.
        click(r, R.id.tv_rechargeMoney3);
        click(r, R.id.btn_recharge);
        confirm();
        awaitToast("未收到支付结果，订单未支付");
        assertEquals("充值失败", text(dialog().getWindow().getDecorView(), R.id.tv_resultPayMessage));

        RechargeActivity typed = open(RechargeActivity.class, null);
        click(typed, R.id.et_rechargeMoney);
        // A lone dot is refused the same way as a missing amount.
        type(typed, R.id.et_rechargeMoney, ".");
        click(typed, R.id.btn_recharge);
        assertNotNull(typed.findViewById(R.id.et_rechargeMoney).getAnimation());
        type(typed, R.id.et_rechargeMoney, "88");
        click(typed, R.id.rb_rechargeAli);
        click(typed, R.id.btn_recharge);
        confirm();
        await(() -> "充值失败".equals(text(dialog().getWindow().getDecorView(), R.id.tv_resultPayMessage)) && dialog().isShowing());
        // The last PayOrders row is the order just made: 88.0 through the rb_rechargeAli option,
        // still unpaid.
        JsonObject order = StubServer.state().rows("PayOrders").get(StubServer.state().rows("PayOrders").size() - 1);
        assertEquals("88.0 支付宝 false", State.str(order, "Rechargemoney") + " " + State.str(order, "Rechargeinterface") + " " + State.str(order, "Paid"));
        // The balance is unchanged at 2000.00.
        withdrawScreen(WithdrawActivity.class, "2000.00");
    }

    @Test
    public void paymentPasswordIsSetFromTheWithdrawalScreenWhenNoneIsSet() {
        // This account has no payment password, so the withdrawal screen starts the password
        // screen by itself, with ll_withdrawUpdate hidden.
        login("13900000000", PASSWORD);
        WithdrawActivity w = open(WithdrawActivity.class, null);
        await(() -> shadowOf(w).peekNextStartedActivity() != null);
        PasswordWithdrawActivity p = open(PasswordWithdrawActivity.class, shadowOf(w).getNextStartedActivity());
        assertEquals(View.GONE, p.findViewById(R.id.ll_withdrawUpdate).getVisibility());
        String code = smsCode(p);
        // The typed code always differs from the received one: 111111 when that code is 000000,
        // otherwise 000000.
        type(p, R.id.et_withdrawCode, code.equals("000000") ? "111111" : "000000");
        click(p, R.id.tv_updateWithdrawPwd);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The received code then sets the password.
        setPassword(p, code, "654321");
    }

    @Test
    public void paymentPasswordIsChangedFromTheSecurityCentre() {
        loginDemoUser();
        // The security centre reaches the same password screen, so the same steps change the
        // password.
        SecurityActivity s = open(SecurityActivity.class, null);
        click(s, R.id.tv_withdrawPassword);
        PasswordWithdrawActivity p = open(PasswordWithdrawActivity.class, shadowOf(s).getNextStartedActivity());
        setPassword(p, smsCode(p), "246810");
    }

    @Test
    public void purseShowsBalanceAndRechargeAndWithdrawalRecords() {
        loginDemoUser();
        MyPurseActivity m = open(MyPurseActivity.class, null);
        // The purse shows the balance as soon as it is built, without waiting.
        assertEquals("2000.00", text(m, R.id.tv_Balance));
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            // Each fragment's first row names its record: a payment channel in the recharge
            // fragment and a withdrawal to the card ending 5678 in the other.
            String row = f instanceof RechargeFragment ? "支付宝" : "提现到中国银行(5678)";
            await(() -> row.equals(text(f.getView(), R.id.tv_text)));
        }
        assertEquals(2, m.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void vipLevelsShowAndTheWeChatPaidUpgradeLeavesTheLevel() {
        loginDemoUser();
        // The stored user's role type is passed as the vipLevel extra, as a string.
        MemberUpgradeActivity m = open(MemberUpgradeActivity.class,
                new Intent().putExtra("vipLevel", "" + PreferencesUtil.getUserInfo(RuntimeEnvironment.getApplication()).getRoleType()));
        await(() -> "VIP5".equals(text(m, R.id.tv_vip_level4)));
        assertEquals("升级成为Vip2", text(m, R.id.tv_become_vip));
        click(m, R.id.tv_become_vip);
        confirm();
        // The upgrade first records a 299.0 pay order, then shows the toast for a missing WeChat
        // app.
        awaitToast("检查到您手机没有安装微信，请安装后使用该功能");
        JsonObject order = StubServer.state().rows("PayOrders").get(StubServer.state().rows("PayOrders").size() - 1);
        assertEquals("299.0", State.str(order, "Rechargemoney"));
        // Reloading the withdrawal screen refreshes the stored user, so the role type read next is
        // current and is still 0.
        withdrawScreen(WithdrawActivity.class, "2000.00");
        assertEquals(0, PreferencesUtil.getUserInfo(RuntimeEnvironment.getApplication()).getRoleType());

        click(m, R.id.tv_intro_vip);
        IntroVIPActivity intro = open(IntroVIPActivity.class, shadowOf(m).getNextStartedActivity());
        // The intro page's back control finishes it.
        click(intro, R.id.ll_back);
        assertTrue(intro.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass retargets any intent, whether a bare new Intent() or one captured from
        // getNextStartedActivity, at the screen. A null intent stays null.
        return Robolectric.buildActivity(screen, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Opens a withdrawal screen and waits until it shows this balance (reloaded from the server; it also refreshes the stored user). */
    private static <T extends Activity> T withdrawScreen(Class<T> screen, String balance) {
        T w = open(screen, null);
        await(() -> balance.equals(text(w, R.id.tv_withdraw_Quota)));
        return w;
    }

    /**
     * Types the amount and submits. A password is typed into the latest dialog with no confirm
     * press; the callers' toast waits show that typing it is enough.
     */
    private static void withdraw(Activity w, String amount, String password) {
        type(w, R.id.et_withdrawNum, amount);
        click(w, R.id.tv_withdraw);
        if (password != null) {
            ((TextView) dialog().findViewById(R.id.et_numPassword)).setText(password);
        }
    }

    /**
     * Fills the bank, branch and number, picks the address, submits and waits for the success
     * toast.
     */
    private static void addCard(String bank, String number) {
        AddBankCardActivity a = open(AddBankCardActivity.class, null);
        type(a, R.id.et_bankName, bank);
        type(a, R.id.et_ZbankName, "天河支行");
        type(a, R.id.et_cardNum2, number);
        chooseCity(a);
        click(a, R.id.tv_addBankCard);
        awaitToast("绑定成功");
    }

    /**
     * Opens the address picker and taps province, city and district in turn. Before each tap it
     * waits until that level's label is in the latest dialog.
     */
    private static void chooseCity(Activity a) {
        click(a, R.id.ll_addr);
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            await(() -> item(place) != null);
            item(place).performClick();
        }
    }

    /**
     * Looks in the latest dialog's address list for a child whose text matches exactly. It returns
     * null when there is no dialog, no list or no match, which the waiting caller reads as not yet
     * loaded. Every child is cast to TextView.
     */
    private static View item(String place) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup items = d == null ? null : (ViewGroup) d.findViewById(R.id.ll_addressList);
        for (int i = 0; items != null && i < items.getChildCount(); i++) {
            if (place.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                return items.getChildAt(i);
            }
        }
        return null;
    }

    /** Asks for the SMS code as the user does and returns the code the app received for it. */
    private static String smsCode(PasswordWithdrawActivity p) {
        // Tapping the request button makes the app fetch a code and keep it in correctCode, which
        // is null until then.
        click(p, R.id.tv_getWithdrawCode);
        await(() -> field(p, "correctCode") != null);
        return field(p, "correctCode");
    }

    /**
     * Reads a String field declared on the object's own class, not on its superclasses, by
     * reflection. Lookup and access failures become an AssertionError.
     */
    private static String field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (String) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screen finishing marks success. The toast and the stored user's payment password are
     * then checked against the new value.
     */
    private static void setPassword(PasswordWithdrawActivity p, String code, String password) {
        type(p, R.id.et_withdrawCode, code);
        type(p, R.id.et_newWithdrawPwd, password);
        type(p, R.id.et_newWithdrawPwdConfirm, password);
        click(p, R.id.tv_updateWithdrawPwd);
        await(p::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(password, PreferencesUtil.getUserInfo(RuntimeEnvironment.getApplication()).getWithdrawPassword());
    }

    /**
     * Idles the main looper first, so work posted by earlier actions has run and the view is in
     * its current state.
     */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Idles like click and returns the newest dialog, or null if none has been shown.
     */
    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        dialog().findViewById(R.id.btn_confirmDialog).performClick();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_store);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_store);
    }

    private static String text(Activity a, int id) {
        // Searches the activity window's decor view, so views in the toolbar are found as well as
        // the content.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the first view with this id (in a list: of the first row), or "". */
    private static String text(View root, int id) {
        // Unlike TradeTest's version, any view that is not a TextView yields "" rather than
        // failing a cast.
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }
}
