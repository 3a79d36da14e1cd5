/*
 * Exercises the trading screens end to end against the stub server: placing, filling and
 * cancelling orders in the trading hub, refusals for bad input, the quote page with its order book
 * and charts, open orders, holdings, paged trade history, and two single-item order screens. Each
 * test logs in, builds activities with Robolectric and clicks real views. It then waits until
 * text, row counts, request counts or toasts reach the expected values. Some tests edit
 * stub-server state directly, either to add data (extra orders and trades) or to force a case
 * (closed trading hours). The static helpers at the end locate fragments, rows and dialogs and
 * wrap the repeated order and password steps.
 */
package cn.com.eldaria.oilcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.tifezh.kchartlib.chart.adapter.BaseKChartAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.fragment.BuyFragment;
import cn.com.eldaria.oilcard.fragment.KMHFragment;
import cn.com.eldaria.oilcard.fragment.KOthersFragment;
import cn.com.eldaria.oilcard.fragment.MonthFragment;
import cn.com.eldaria.oilcard.fragment.QuotationFragment;
import cn.com.eldaria.oilcard.fragment.SellerFragment;
import cn.com.eldaria.oilcard.fragment.WeekFragment;
import cn.com.eldaria.oilcard.fragment.WithdrawalFragment;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;
import cn.com.eldaria.oilcard.zy.TradeActivity;
import stubserver.StubServer;

public class TradeTest extends AppTestCase {

    /**
     * Phone number of a second account, logged in with the shared PASSWORD, whose sell order fills
     * against the demo user's buy.
     */
    private static final String SELLER = "13700000000";

    @Test
    public void hubBuyIsOpenThenAnotherUsersSellTradesPartAndTheRestIsCancelled() {
        loginDemoUser();
        // hub(0) is paired with the buy tab; fragment finds the BuyFragment among all top-level
        // fragments the hub holds, whichever tab is showing.
        BuyFragment buy = fragment(hub(0), BuyFragment.class);
        pickStock(buy);
        // A buy of 2 at 478, so that the later sell of 1 leaves exactly 1 unit open to cancel.
        order(buy.etSellerPrice, buy.etSellerNum, R.id.tv_withdraw_submit, "478", "2", "123456");
        awaitToast("委托成功");
        // A fresh hub of type 2 supplies the open-order list that the new buy must reach.
        RecyclerView open = fragment(hub(2), WithdrawalFragment.class).getView().findViewById(R.id.rv_head_list);
        await(() -> "478.0".equals(text(row(open, 0), R.id.tv_tender_price)));

        login(SELLER, PASSWORD);
        SellerFragment sell = fragment(hub(1), SellerFragment.class);
        // Row 1's pickup button selects the held item before the sell order is typed; the refusal
        // test takes the same step.
        row(sell.rvSeller, 1).findViewById(R.id.tv_pickup_goods).performClick();
        order(sell.etSellerPrice, sell.etSellerNum, R.id.tv_Seller_submit, "478", "1", "123456");
        awaitToast("委托成功，已全部成交");
        // The wait polls the stored user's commodity account, so it ends only after the app has
        // rewritten that user following the fill.
        await(() -> "976.57".equals(PhoneUtil.getUserInfo(RuntimeEnvironment.getApplication()).getCommodityAccount()));

        loginDemoUser();
        RecyclerView rest = fragment(hub(2), WithdrawalFragment.class).getView().findViewById(R.id.rv_head_list);
        // One of the two units bought has been dealt, so the order is still open with 1 filled.
        await(() -> "1".equals(text(row(rest, 0), R.id.tv_deal_with)));
        row(rest, 0).findViewById(R.id.tv_cancle).performClick();
        // Cancelling asks for confirmation first; awaitDialog returns the newest showing dialog
        // once it contains the confirm button.
        awaitDialog(R.id.btn_confirmDialog).findViewById(R.id.btn_confirmDialog).performClick();
        awaitToast("撤单成功");
        // A null cancel button on row 0 is the sign that the order is no longer open.
        await(() -> row(rest, 0).findViewById(R.id.tv_cancle) == null);
        SellerFragment mine = fragment(hub(1), SellerFragment.class);
        // Holdings and balance share one condition, so the wait ends only when both have been
        // refreshed.
        await(() -> "11".equals(text(row(mine.rvSeller, 1), R.id.tv_position_num))
                && "9522.00".equals(PhoneUtil.getUserInfo(RuntimeEnvironment.getApplication()).getBalanceAccount()));
    }

    @Test
    public void hubRefusesOverBalanceWrongPasswordOverHoldingAndClosedHours() {
        loginDemoUser();
        BuyFragment buy = fragment(hub(0), BuyFragment.class);
        pickStock(buy);
        // A lone dot is typed first so the price field's handling of a non-number runs before
        // order replaces it with a real price.
        buy.etSellerPrice.setText(".");
        // 100 units at 478 comes to 47800, which the demo account cannot cover, so the
        // insufficient-balance toast is expected.
        order(buy.etSellerPrice, buy.etSellerNum, R.id.tv_withdraw_submit, "478", "100", "123456");
        awaitToast("余额不足");
        // The same kind of order with a wrong payment password fails at the password check
        // instead.
        order(buy.etSellerPrice, buy.etSellerNum, R.id.tv_withdraw_submit, "478", "1", "654321");
        awaitToast("支付密码错误");

        SellerFragment sell = fragment(hub(1), SellerFragment.class);
        row(sell.rvSeller, 1).findViewById(R.id.tv_pickup_goods).performClick();
        // 11 units is more than the holding; the quote-page test shows 10 as sellable, so the
        // sellable-quantity toast is expected.
        order(sell.etSellerPrice, sell.etSellerNum, R.id.tv_Seller_submit, "478", "11", "123456");
        awaitToast("可卖数量不足");

        // Moving the stub's trading end time to midnight puts the current time outside trading
        // hours. The next submit then shows the closed-hours dialog in place of the order
        // confirmation.
        StubServer.state().object("TradeTime").addProperty("End", "00:00");
        // No field is changed, so the values from the refused sell are submitted again.
        sell.etSellerPrice.getRootView().findViewById(R.id.tv_Seller_submit).performClick();
        assertTrue(text(awaitDialog(R.id.btn_versionUpdate).getWindow().getDecorView(), R.id.tv_versionTitle).startsWith("当前为非交易时间"));
    }

    @Test
    public void quotePageShowsFiguresChartsBookAndHandsBackBuy() {
        loginDemoUser();
        TransactionDetailsActivity hub = hub(0);
        BuyFragment buy = fragment(hub, BuyFragment.class);
        // Tapping the item row starts the quote page. The captured intent is then replayed into a
        // real GuPiaoDeticalActivity, so both the title extra and the page itself are checked.
        row(buy.rvSeller, 1).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals("中石化加油卡500元", intent.getStringExtra("title"));
        GuPiaoDeticalActivity a = Robolectric.buildActivity(GuPiaoDeticalActivity.class, intent).setup().get();
        QuotationFragment quote = fragment(a, QuotationFragment.class);
        await(() -> "中石化加油卡500元".equals(text(quote.getView(), R.id.tv_name)) && !"".equals(text(quote.getView(), R.id.tv_notice)));
        assertEquals("张", text(quote.getView(), R.id.tv_danwei));
        // The chart web view loads a URL ending in the item id 2001.
        assertTrue(shadowOf((WebView) quote.getView().findViewById(R.id.wv_h5)).getLastLoadedUrl().endsWith("/2001"));
        KMHFragment kmh = child(quote, KMHFragment.class);
        await(() -> "480.00".equals(text(kmh.getView(), R.id.tv_seller_price_1)) && "475.00".equals(text(kmh.getView(), R.id.tv_buy_price_1)));
        // The minute chart starts with one point, read from its private points list.
        assertEquals(1, points(kmh.getView().findViewById(R.id.minuteChartView)));
        // rb_1 inside the inner fragment switches it to the trade records list.
        kmh.getView().findViewById(R.id.rb_1).performClick();
        await(() -> "476.47".equals(text(row(kmh.getView().findViewById(R.id.rv), 0), R.id.tv_Price)));
        RecyclerView trades = kmh.getView().findViewById(R.id.rv);
        // Scrolling to row 10 makes the list load more rows, and the wait expects 13 in total.
        row(trades, 10);
        await(() -> trades.getAdapter().getItemCount() == 13);
        ReflectionHelpers.callInstanceMethod(kmh, "loadData"); // what its timer calls
        // After a refresh through loadData, scrolling to the same row must not fetch a duplicate
        // page. The endpoint has been asked 4 times and the list still holds 13 rows.
        row(trades, 10);
        assertEquals(4, asked("PlatformBuySellRecords"));
        assertEquals(13, trades.getAdapter().getItemCount());

        // rb_1 on the outer page switches to the chart in minuteChartView1, which must reach 12
        // points.
        quote.getView().findViewById(R.id.rb_1).performClick();
        await(() -> points(a.findViewById(R.id.minuteChartView1)) == 12);
        // Expected bar counts for the second, third and fourth tabs, matched by index to tabs and
        // to the chart fragment classes.
        int[] bars = {7, 2, 1};
        int[] tabs = {R.id.rb_2, R.id.rb_3, R.id.rb_4};
        List<Class<? extends Fragment>> charts = Arrays.asList(KOthersFragment.class, WeekFragment.class, MonthFragment.class);
        for (int i = 0; i < 3; i++) {
            quote.getView().findViewById(tabs[i]).performClick();
            Fragment f = child(quote, charts.get(i));
            // Copied into a local because the lambda can capture only effectively final values;
            // bars[i] reads the loop counter, which changes.
            int n = bars[i];
            // The bar count comes from the chart view's private adapter field. The null check
            // covers a chart fragment whose view has not been created yet.
            await(() -> f.getView() != null && ((BaseKChartAdapter) ReflectionHelpers.getField(f.getView().findViewById(R.id.kchart_view), "adapter")).getCount() == n);
        }
        // The buy button finishes the page with RESULT_OK and a result naming item 2001 with type
        // 0.
        quote.getView().findViewById(R.id.tv_buy).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2001", shadowOf(a).getResultIntent().getStringExtra("stocksubjectid"));
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("type", -1));
        // receiveResult delivers that result to the hub as if the quote page had returned it. This
        // fills the buy form with the item and its best sell price, 480.00.
        shadowOf(hub).receiveResult(intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        await(() -> "480.00".equals(buy.tvSellerPrice1.getText().toString()));
        assertEquals("中石化加油卡500元600001", buy.etStock.getText().toString());

        SellerFragment sell = fragment(hub, SellerFragment.class);
        // Tapping the holding row itself, not its pickup button, opens the quote page for the held
        // item.
        row(sell.rvSeller, 1).findViewById(R.id.ll).performClick();
        Intent held = shadowOf(hub).getNextStartedActivity();
        GuPiaoDeticalActivity b = Robolectric.buildActivity(GuPiaoDeticalActivity.class, held).setup().get();
        QuotationFragment quote2 = fragment(b, QuotationFragment.class);
        await(() -> "中石化加油卡500元".equals(text(quote2.getView(), R.id.tv_name)) && !"".equals(text(quote2.getView(), R.id.tv_notice)));
        // The sell button's result, handed back to the hub, puts the held item on the sell form,
        // which shows 10 sellable and accepts an order at 490.
        quote2.getView().findViewById(R.id.tv_sale).performClick();
        shadowOf(hub).receiveResult(held, Activity.RESULT_OK, shadowOf(b).getResultIntent());
        await(() -> "可卖：10".equals(sell.tvCanSeller.getText().toString()));
        order(sell.etSellerPrice, sell.etSellerNum, R.id.tv_Seller_submit, "490", "1", "123456");
        awaitToast("委托成功");
    }

    @Test
    public void tradeRecordsOfAnItemWithNoDealsAskOnce() {
        loginDemoUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuPiaoDeticalActivity.class).putExtra("stocksubjectid", "2002").putExtra("title", "中石油加油卡1000元");
        GuPiaoDeticalActivity a = Robolectric.buildActivity(GuPiaoDeticalActivity.class, intent).setup().get();
        KMHFragment kmh = child(fragment(a, QuotationFragment.class), KMHFragment.class);
        kmh.getView().findViewById(R.id.rb_1).performClick();
        assertEquals(1, asked("PlatformBuySellRecords"));
        assertEquals(200000, ((RecyclerView) kmh.getView().findViewById(R.id.rv)).getAdapter().getItemViewType(0));

        intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("productId", "2002");
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        shop.findViewById(R.id.rb_cj).performClick();
        // The shop info screen asks twice more for the same item, making 3 requests in all, and
        // shows the same single row type.
        assertEquals(3, asked("PlatformBuySellRecords"));
        assertEquals(200000, ((RecyclerView) shop.findViewById(R.id.rv)).getAdapter().getItemViewType(0));
    }

    @Test
    public void myOpenOrdersListAndCancel() {
        login(SELLER, PASSWORD);
        MyTransactionActivity a = Robolectric.buildActivity(MyTransactionActivity.class).setup().get();
        // The second account starts with two open orders, and the first is priced 475.
        await(() -> "475.0".equals(text(row(a.rvHead, 0), R.id.tv_tender_price)) && a.rvHead.getAdapter().getItemCount() == 2);
        row(a.rvHead, 0).findViewById(R.id.tv_cancle).performClick();
        awaitDialog(R.id.btn_confirmDialog).findViewById(R.id.btn_confirmDialog).performClick();
        awaitToast("撤单成功");
        // After the cancel, one order remains, priced 480.
        await(() -> a.rvHead.getAdapter().getItemCount() == 1 && "480.0".equals(text(row(a.rvHead, 0), R.id.tv_tender_price)));

        loginDemoUser();
        // The count is read before the screen opens, so the assertion isolates the single request
        // this screen makes while loading.
        int before = asked("RevokeBuySell");
        MyTransactionActivity none = Robolectric.buildActivity(MyTransactionActivity.class).setup().get();
        assertEquals(before + 1, asked("RevokeBuySell"));
        // The demo user has no open orders, so row 0 is of the 200000 type.
        assertEquals(200000, none.rvHead.getAdapter().getItemViewType(0));
    }

    @Test
    public void holdingsListOpensTheItem() {
        loginDemoUser();
        // The demo user holds a single item. Tapping it starts ShopInfoActivity2 with product id
        // 2001.
        AllGoodsActivity a = Robolectric.buildActivity(AllGoodsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_store);
        await(() -> "中石化加油卡500元".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopInfoActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("productId"));
    }

    @Test
    public void recordsPageThroughHistoryAndShowDatedOrdersDealsAndTotals() {
        loginDemoUser();
        HistoryTransactionActivity history = Robolectric.buildActivity(HistoryTransactionActivity.class).setup().get();
        RecyclerView all = history.findViewById(R.id.rv_store);
        // The full history shows 11 rows first. Scrolling to row 10 loads more until there are 13.
        await(() -> all.getAdapter().getItemCount() == 11);
        row(all, 10);
        await(() -> all.getAdapter().getItemCount() == 13);

        // Each dated call picks a start date, so these counts and the 5215.28 total hold for that
        // date. Type 1 and type 0 select the screens' two variants.
        assertEquals(3, dated(CommissionedActivity.class, 1).getAdapter().getItemCount());
        assertEquals(13, dated(DealDataListActivity.class, 1).getAdapter().getItemCount());
        RecyclerView bought = dated(BuyAndSellHistoryActivity.class, 0);
        assertEquals(12, bought.getAdapter().getItemCount());
        assertEquals("5215.28", text(bought.getRootView(), R.id.tv_allPrice));
    }

    @Test
    public void recordsOfExactlyOneFullPageStopAtTheEmptyNextPage() {
        loginDemoUser();
        // Stamping the copies with the current time places them among the records that the screens
        // opened below list.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < 15; i++) {
            // deepCopy keeps each added row a separate object, so setting its time leaves the demo
            // user's first order and the first trade row unchanged.
            JsonObject order = StubServer.state().find("Orders", "UserId", userId()).deepCopy();
            order.addProperty("CreateDate", now);
            StubServer.state().table("Orders").add(order);
            JsonObject trade = StubServer.state().rows("Trades").get(0).deepCopy();
            trade.addProperty("Time", now);
            StubServer.state().table("Trades").add(trade);
        }
        List<Class<? extends Activity>> screens = Arrays.asList(CommissionedActivity.class, DealDataListActivity.class, BuyAndSellHistoryActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "当日").putExtra("type", 0);
            RecyclerView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.rv_store);
            await(() -> list.getAdapter().getItemCount() > 15);
            // Scrolling to the last row makes the screen ask for its next page.
            row(list, list.getAdapter().getItemCount() - 1);
        }
        // With one screen reading GetCommissionRecords and two reading GetTransactionRecord, these
        // totals amount to two requests per screen: the first page and one empty next page, after
        // which paging stops.
        assertEquals(2, asked("GetCommissionRecords"));
        assertEquals(4, asked("GetTransactionRecord"));
    }

    @Test
    public void tradeScreenBuysAgainstTheBestSell() {
        loginDemoUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeActivity.class).putExtra("productId", "2001").putExtra("type", 1)
                .putExtra("pricetxt", "￥470.00~500.00").putExtra("img", "http://assets.example/a.png").putExtra("defaultPrice", "477.90");
        TradeActivity a = Robolectric.buildActivity(TradeActivity.class, intent).setup().get();
        // rl_level1 is the first sell level of the trade screen. Its price must reach 480.00
        // before the buy button is pressed.
        View best = a.findViewById(R.id.rl_level1);
        await(() -> "￥480.00".equals(text(best, R.id.tv_jg)));
        best.findViewById(R.id.bt_trade).performClick();
        pay("123456");
        awaitToast("委托成功，已全部成交");
        // The fill leaves 4 for sale at that level.
        await(() -> "卖1 出售数量:4".equals(text(best, R.id.tv_info)));
    }

    @Test
    public void shopInfoShowsFiguresBookAndTakesAnOrder() {
        loginDemoUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("productId", "2001");
        ShopInfoActivity a = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        await(() -> "中石化加油卡500元".equals(a.toolbarTitle.getText().toString()) && "480.00".equals(a.tvSellerPrice1.getText().toString()));
        assertEquals("¥ 477.9/张", a.tvPrice.getText().toString());
        // A lone dot and the minus button exercise the price field with a non-number. The looper
        // is idled so the click's posted work runs before the real price is typed.
        type(a, R.id.tv_buy_in_price, ".");
        a.findViewById(R.id.iv_buy_in_price_Minus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.tv_buy_in_price, "470");
        type(a, R.id.tv_buy_in_num, "1");
        a.findViewById(R.id.tv_withdraw_buy).performClick();
        pay("123456");
        awaitToast("委托成功");
        // The new order at 470 appears as the second buy level.
        await(() -> "470.00".equals(a.tvBuyPrice2.getText().toString()));
    }

    /**
     * Opens a dated records screen and waits for its first rows. It then opens the start-date
     * picker, sets a date, confirms, and waits until more than two rows are listed.
     */
    private static RecyclerView dated(Class<? extends Activity> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "历史").putExtra("type", type);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_store);
        await(() -> list.getChildCount() > 0);
        a.findViewById(R.id.ll_startTimeLayout).performClick();
        // The DatePicker is taken as the first child of the dialog's view and updated directly,
        // with no scrolling of its fields.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).updateDate(2024, 5, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive-button click run, including the reload for
        // the new date, before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> list.getAdapter().getItemCount() > 2);
        return list;
    }

    /**
     * Waits for the dialog that holds the password field, types the password and confirms. Callers
     * use it right after an order or trade confirmation.
     */
    private static void pay(String password) {
        Dialog input = awaitDialog(R.id.et_inputPassword);
        ((TextView) input.findViewById(R.id.et_inputPassword)).setText(password);
        input.findViewById(R.id.tv_inputConfirm).performClick();
    }

    private static int points(View chart) {
        // Reads the chart's private points list by reflection; a ClassCastException follows if the
        // field is not a List.
        return ((List<?>) ReflectionHelpers.getField(chart, "points")).size();
    }

    /**
     * Waits until the parent's child fragment manager holds an instance of the type, then returns
     * the first one. Querying the manager again after the wait finds what the wait saw.
     */
    private static <T> T child(Fragment parent, Class<T> type) {
        await(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * The tests pair type 0, 1 and 2 with the buy, sell and open-order fragments. setup runs the
     * activity through its whole start-up lifecycle.
     */
    private static TransactionDetailsActivity hub(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
    }

    /**
     * Typing part of the name starts the search, and a non-null mList marks the results as
     * arrived.
     */
    private static void pickStock(BuyFragment buy) {
        buy.etStock.setText("中石化加油卡500");
        await(() -> ReflectionHelpers.getField(buy, "mList") != null);
        RecyclerView list = buy.rvSearchStock;
        // The result list is measured and laid out by hand at 1080 by 1000, so it has a child at
        // index 0 to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).performClick();
        // The best sell price reaching 480.00 shows that the chosen item has loaded.
        await(() -> "480.00".equals(buy.tvSellerPrice1.getText().toString()));
    }

    /** Types price and quantity, submits, confirms the order dialog and enters the payment password. */
    private static void order(TextView price, TextView num, int submit, String p, String n, String password) {
        price.setText(p);
        num.setText(n);
        // Toasts recorded before this point are cleared, so an earlier order's toast cannot
        // satisfy this order's toast check.
        ShadowToast.reset();
        price.getRootView().findViewById(submit).performClick();
        // The order confirmation must be accepted before the password dialog appears.
        awaitDialog(R.id.tv_sure_btn).findViewById(R.id.tv_sure_btn).performClick();
        pay(password);
    }

    /** The row at this adapter position, once the list has it and has laid it out. */
    static View row(RecyclerView list, int position) {
        // Waiting for the count first keeps scrollToPosition inside the list. The row is not bound
        // at once, which is why a view holder is awaited next.
        await(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The newest dialog counts only when it is showing and contains the view. This skips an older
     * dialog, for example the order confirmation when the password dialog is wanted.
     */
    static Dialog awaitDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Looks only at the activity's top-level fragments and does not wait. It fails with an
     * AssertionError naming the class when none matches.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // The assignment casts to TextView, so the id must belong to one; a missing view yields
        // "".
        TextView view = root.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }
}
