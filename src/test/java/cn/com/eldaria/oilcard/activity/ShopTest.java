/*
 * Robolectric tests for shopping: product pages, cart, balance checkout, addresses, the home and
 * mall tabs, search, favourites and the product detail, plus the static helpers that OrderTest
 * imports. Most helpers act, then idle the main looper or wait on a condition, because server
 * responses and row layout arrive asynchronously. started drains the shared queue of started
 * intents and keeps the last match. rows waits for an adapter to reach a row count or its empty
 * view, inDialog searches shown dialogs from the newest, and fragment finds a fragment by one
 * argument. The tests chain these: cartWith feeds checkout, which feeds the payment dialog.
 */
package cn.com.eldaria.oilcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.fragment.ShopMallFragment;
import stubserver.StubServer;
import cn.com.eldaria.oilcard.model.GetPageUserAddressEntity;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;
import cn.com.eldaria.oilcard.zy.view.WebViewActivity;

public class ShopTest extends AppTestCase {

    /**
     * The intent's class is set to type, so callers may pass a bare intent or one taken from
     * started; setup runs the activity through resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The last intent that started this screen (the started list is shared by all activities). */
    static Intent started(Activity a, Class<?> type) {
        Intent found = null;
        // Each call removes one entry, so this empties the queue and keeps the last match. For a
        // queue A, B, A2 looked up for A's class, the result is A2, and a second call finds
        // nothing until something new starts.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            found = i.intent.getComponent() != null && type.getName().equals(i.intent.getComponent().getClassName()) ? i.intent : found;
        }
        return found;
    }

    /** A tap, then the looper runs (ButterKnife ignores a second tap in the same frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v, String toast) {
        // Toasts are reset first, so a toast shown earlier cannot satisfy the wait.
        ShadowToast.reset();
        v.performClick();
        awaitToast(toast);
    }

    /** The text of the view with this id, after a frame has laid out the rows that hold it ("" while none does). */
    static String text(Activity a, int id) {
        // Advancing 20 ms lets pending layout put the view in place, which is why null is read as
        // empty text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /** The view with this id in the topmost shown dialog that has one. */
    static View inDialog(int id) {
        // The array holds the result because the lambda cannot assign a local variable.
        View[] found = new View[1];
        await(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // The search runs from the newest shown dialog to the oldest, skips dismissed ones and
            // stops at the first that holds the id.
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list once it shows this many rows (headers included), or its empty view for 0. */
    static RecyclerView rows(Activity a, int id, int count) {
        return rows((RecyclerView) a.findViewById(id), count);
    }

    static RecyclerView rows(RecyclerView rv, int count) {
        await(() -> {
            int n = rv.getAdapter().getItemCount();
            // A last item of view type 200000 counts as the empty view. For count 0 the wait ends
            // on that marker; otherwise it needs exactly count items and no marker. For example,
            // count 2 passes with two normal items but not with one marker item.
            boolean empty = n > 0 && rv.getAdapter().getItemViewType(n - 1) == 200000;
            return count == 0 ? empty : !empty && n == count;
        });
        // Another 100 ms lets the new rows lay out before callers ask for their holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling first makes the holder for this position bound and laid out, so
        // findViewHolderForAdapterPosition can return it.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cart after these goods were added from their pages. */
    static ShoppingCartActivity cartWith(String... productIds) {
        // Each page must load its description before the add button is used, and each add must
        // show the cart toast before the next page opens.
        for (String productId : productIds) {
            GoodsInfoActivity goods = open(GoodsInfoActivity.class, new Intent().putExtra("productId", productId));
            await(() -> text(goods, R.id.tv_goodsDescription).length() > 0);
            click(goods.findViewById(R.id.tv_add), "已加入购物车");
        }
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent());
        // A fresh cart is opened and must show exactly one row per id passed.
        rows(cart, R.id.rv, productIds.length);
        return cart;
    }

    /** Check-out of the whole cart, once it shows the default address. */
    static CreateOrderActivity checkout(ShoppingCartActivity cart) {
        // Everything is selected before paying, so the whole cart goes to checkout.
        tap(cart, R.id.tv_cartSelectAll);
        tap(cart, R.id.tv_cartPay);
        CreateOrderActivity order = open(CreateOrderActivity.class, started(cart, CreateOrderActivity.class));
        await(() -> text(order, R.id.tv_accept_people).contains("李明"));
        return order;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Picks province, city and county in the ChooseAddressDialog. */
    static void chooseArea(String... names) {
        // One name per level, in order. The list is fetched again for each level because the
        // dialog rebuilds it after every pick; a name with no matching child clicks nothing.
        for (String name : names) {
            LinearLayout list = (LinearLayout) inDialog(R.id.ll_addressList);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                    list.getChildAt(i).performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void pay(String password) {
        ((TextView) inDialog(R.id.et_numPassword)).setText(password);
    }

    @Test
    public void checkoutCreatesTheOrderAndPaysFromTheBalance() {
        loginDemoUser();
        ShoppingCartActivity cart = cartWith("3001");
        CreateOrderActivity order = checkout(cart);
        type(order, R.id.et_leave_message, "请尽快发货");
        tap(order, R.id.tv_createOrder);
        pay("123456");
        awaitToast("购买成功");
        // The order screen finishes with RESULT_OK, and passing that result to the cart makes it
        // reload, so it shows its empty view.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        shadowOf(cart).receiveResult(order.getIntent(), Activity.RESULT_OK, null);
        rows(cart, R.id.rv, 0);

        CreateOrderActivity second = checkout(cartWith("3001"));
        // After the first purchase, the stored commodity account must read 1715.00 when the second
        // checkout opens.
        assertEquals("1715.00", PreferencesUtil.getUserInfo(second).getCommodityAccount());
        tap(second, R.id.tv_createOrder);
        // A wrong password must be refused with its own toast.
        pay("654321");
        awaitToast("支付密码错误");
    }

    @Test
    public void cartShowsTotalsChangesQuantitiesAndChecksOutTheSelected() {
        loginDemoUser();
        ShoppingCartActivity cart = cartWith("3001", "3002");
        RecyclerView rv = rows(cart, R.id.rv, 2);
        tap(cart, R.id.tv_cartSelectAll);
        // With both goods selected the total is 763.0; unselecting row 1 leaves 285.0, so that row
        // contributes 478.0.
        assertEquals("\u00a5763.0", text(cart, R.id.tv_totalPrice));
        row(rv, 1).findViewById(R.id.ib_cartItemSelect).performClick();
        assertEquals("\u00a5285.0", text(cart, R.id.tv_totalPrice));
        row(rv, 0).findViewById(R.id.tv_cartItemNum).performClick();
        ((TextView) inDialog(R.id.et_cartItemNum)).setText("");
        inDialog(R.id.btn_confirmDialog).performClick();
        assertEquals("1", ((TextView) inDialog(R.id.et_cartItemNum)).getText().toString());
        ((TextView) inDialog(R.id.et_cartItemNum)).setText("3");
        click(inDialog(R.id.btn_confirmDialog), "修改成功");
        // The quantity of 3 is saved, so the cart later asks 3 × 285.0 = 855.0 for this item.
        assertEquals("3", rowText(rv, 0, R.id.tv_cartItemNum));
        // The minus button on row 1, at quantity 1, deletes the row.
        click(row(rv, 1).findViewById(R.id.iv_cartItemMinus), "删除成功");

        ShoppingCartActivity reopened = open(ShoppingCartActivity.class, new Intent());
        rv = rows(reopened, R.id.rv, 1);
        assertEquals("3", rowText(rv, 0, R.id.tv_cartItemNum));
        // After reopening, this click selects the remaining row, so checkout carries only product
        // 3001 and its 855.0 total.
        row(rv, 0).findViewById(R.id.ib_cartItemSelect).performClick();
        tap(reopened, R.id.tv_cartPay);
        Intent checkout = started(reopened, CreateOrderActivity.class);
        assertTrue(checkout.getStringExtra("data").contains("\"ProductId\":\"3001\""));
        assertEquals(855.0, checkout.getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void productPageAddsToCartAndBuysNow() {
        loginDemoUser();
        GoodsInfoActivity goods = open(GoodsInfoActivity.class, new Intent().putExtra("productId", "3002"));
        await(() -> text(goods, R.id.tv_goodsDescription).equals("中石油加油卡500元"));
        assertEquals("¥ 478.00", text(goods, R.id.tv_goodsPrice));
        click(goods.findViewById(R.id.tv_add), "已加入购物车");
        tap(goods, R.id.tv_buy);
        // The plus button is clicked and idled before the quantity dialog opens.
        inDialog(R.id.iv_cartItemPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog(R.id.tv_cartItemNum).performClick();
        ((TextView) inDialog(R.id.et_cartItemNum)).setText("21");
        inDialog(R.id.btn_confirmDialog).performClick();
        // A quantity of 21 is refused with the out-of-stock toast and the dialog stays open.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        ((TextView) inDialog(R.id.et_cartItemNum)).setText("2");
        inDialog(R.id.btn_confirmDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog(R.id.tv_buyNow).performClick();
        Intent[] checkout = new Intent[1];
        await(() -> (checkout[0] = started(goods, CreateOrderActivity.class)) != null);
        // Buy-now marks the checkout with isNeedDelete and sends the chosen 2 copies in its data.
        assertTrue(checkout[0].getBooleanExtra("isNeedDelete", false));
        assertTrue(checkout[0].getStringExtra("data").contains("\"BuyCopies\":2"));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultDeletedAndChosen() {
        loginDemoUser();
        AddressAdminActivity admin = open(AddressAdminActivity.class, new Intent());
        // The demo user starts with one address.
        rows(admin, R.id.rv_store, 1);
        tap(admin, R.id.tv_addAddress);
        Intent add = started(admin, AddressEditActivity.class);
        AddressEditActivity edit = open(AddressEditActivity.class, add);
        // The toolbar's next icon is hidden when adding and shown when editing an existing
        // address.
        assertEquals(View.GONE, edit.findViewById(R.id.toolbar_iconNext).getVisibility());
        // Fields are checked in order: the receiver first, then the phone.
        click(edit.findViewById(R.id.btn_commitAddress), "请填写收货人");
        type(edit, R.id.et_addressRealName, "王芳");
        click(edit.findViewById(R.id.btn_commitAddress), "请填写手机");
        type(edit, R.id.et_addressMobile, "13900000001");
        type(edit, R.id.et_addressAddress, "文三路1号");
        tap(edit, R.id.ll_userInfoAddress);
        chooseArea("浙江省", "杭州市", "西湖区");
        click(edit.findViewById(R.id.btn_commitAddress), "添加成功");
        shadowOf(admin).receiveResult(add, Activity.RESULT_OK, null);
        RecyclerView rv = rows(admin, R.id.rv_store, 2);
        // The detail line joins province, city, county and street with two spaces.
        assertEquals("浙江省  杭州市  西湖区  文三路1号", rowText(rv, 1, R.id.tv_addressDetail));

        row(rv, 1).findViewById(R.id.tv_addressEdit).performClick();
        Intent change = started(admin, AddressEditActivity.class);
        AddressEditActivity editing = open(AddressEditActivity.class, change);
        assertEquals(View.VISIBLE, editing.findViewById(R.id.toolbar_iconNext).getVisibility());
        type(editing, R.id.et_addressAddress, "文三路2号");
        click(editing.findViewById(R.id.btn_commitAddress), "修改成功");
        shadowOf(admin).receiveResult(change, Activity.RESULT_OK, null);
        // Both the row count and the text are checked inside one wait, since the list reloads
        // after the result.
        await(() -> rowText(rows(admin, R.id.rv_store, 2), 1, R.id.tv_addressDetail).endsWith("西湖区  文三路2号"));

        // The new address becomes the default, so deleting row 0, the old one, leaves it as the
        // only row.
        click(row(rv, 1).findViewById(R.id.tv_addressItemDefault), "修改成功");
        row(rv, 0).findViewById(R.id.tv_addressDelete).performClick();
        inDialog(R.id.btn_confirmDialog).performClick();
        rows(admin, R.id.rv_store, 1);
        AddressAdminActivity reopened = open(AddressAdminActivity.class, new Intent());
        // A reopened screen must show the remaining address as the default.
        assertTrue(row(rows(reopened, R.id.rv_store, 1), 0).findViewById(R.id.tv_addressItemDefault).isSelected());
        // Clicking an address in the first screen picks it: the screen returns RESULT_OK with the
        // address as the parcelable "AddrData".
        row(rv, 0).findViewById(R.id.ll_addressInfo).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(admin).getResultCode());
        assertEquals("王芳", ((GetPageUserAddressEntity.DataEntity) shadowOf(admin).getResultIntent().getParcelableExtra("AddrData")).getReceiver());
    }

    /**
     * Collects the top-level fragments and the children of those added, then keeps the last whose
     * argument equals value and that has a view. Because value.equals is used, the Integer 1 and
     * the String "1" do not match.
     */
    static Fragment fragment(FragmentActivity a, String arg, Object value) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                all.addAll(f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<>());
            }
            for (Fragment f : all) {
                found[0] = f.getArguments() != null && value.equals(f.getArguments().get(arg)) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void homeShowsBannersNoticesAndRecommendedGoodsAndOpensSearchAndMall() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_mainTab0);
        ViewPager banners = main.findViewById(R.id.vp_storeAuto);
        // At least two banners are needed for the rotation checked below.
        await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() >= 2);
        // The list shows three rows; the width check means row 0, the header, spans the full list.
        RecyclerView rv = rows(main, R.id.rv_store, 3);
        assertEquals(rv.getWidth(), row(rv, 0).getWidth());
        assertEquals("中石化加油卡500元", rowText(rv, 1, R.id.tv_goodsName));
        await(() -> text(main, R.id.tv_s).equals("端午节期间交易时间安排"));
        tap(main, R.id.rb_mainTab1);
        tap(main, R.id.rb_mainTab0);
        // Coming back to tab 0 must make the request named here again.
        asked("GetStockSubjectPageList");
        // Advancing 4100 ms lets the timed rotation move on: the notice must change and the banner
        // must reach item 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals("平台系统升级公告", text(main, R.id.tv_s));
        assertEquals(2, banners.getCurrentItem());
        tap(main, R.id.tv_s);
        // Tapping the notice opens the message screen on page 1.
        assertEquals(1, started(main, MessageActivity.class).getIntExtra("page", 0));
        TextView search = main.findViewById(R.id.toolbar_searchBox);
        search.setText("中石油");
        // The search action carries the typed text as the searchKey extra.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("中石油", started(main, StoreSearchActivity.class).getStringExtra("searchKey"));
        tap(main, R.id.tv_home1);
        // The shortcut tv_home1 switches to tab 1.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mainTab1)).isChecked());
    }

    @Test
    public void searchListsMatchesOrShowsTheEmptyState() {
        loginDemoUser();
        StoreSearchActivity search = open(StoreSearchActivity.class, new Intent().putExtra("searchKey", "中石化"));
        RecyclerView rv = rows(search, R.id.rv_store, 2);
        assertEquals("中石化加油卡200元", rowText(rv, 1, R.id.tv_goodsName));
        type(search, R.id.toolbar_searchBox, "柴油");
        tap(search, R.id.toolbar_textRight);
        // A term with no match must show the empty view.
        rows(search, R.id.rv_store, 0);
    }

    @Test
    public void mallFiltersByLabelAndCollectedGoodsAreRemovedFromFavourites() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_mainTab1);
        TabLayout tabs = main.findViewById(R.id.tab);
        // The mall tab shows three label tabs once its data loads.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("大额加油卡", tabs.getTabAt(1).getText().toString());
        // The fragment is found by the Integer argument 1, matching the second tab.
        View big = fragment(main, "type", 1).getView();
        RecyclerView rv = rows((RecyclerView) big.findViewById(R.id.rv_store), 3);
        RecyclerView labels = big.findViewById(R.id.rv_Label1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Label 0 narrows the three goods to two.
        labels.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows(rv, 2);
        click(row(rv, 1).findViewById(R.id.iv_collection), "收藏成功");

        MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
        rv = rows(mine, R.id.rv_store, 1);
        // The collected item must show up as the only favourite.
        assertEquals("中石油加油卡1000元", rowText(rv, 0, R.id.tv_goodsName));
        // toolbar_next switches to edit mode, where items can be selected and deleted after the
        // confirm dialog.
        tap(mine, R.id.toolbar_next);
        row(rv, 0).findViewById(R.id.iv_selected).performClick();
        tap(mine, R.id.tv_delete);
        inDialog(R.id.btn_confirmDialog).performClick();
        rows(rv, 0);
    }

    @Test
    public void mallHomeShowsDistributionGoodsWithRetailPriceAndSalesCycleUnderAFullWidthHeader() {
        loginDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopMallFragment mall = new ShopMallFragment();
        // commitNow adds the fragment at once, so its view exists for the lookups below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, mall).commitNow();
        RecyclerView rv = rows((RecyclerView) mall.getView().findViewById(R.id.rv_store), 3);
        assertEquals(rv.getWidth(), row(rv, 0).getWidth());
        assertEquals("零售价: 300.00元/张", rowText(rv, 1, R.id.tv_retail_price));
        assertEquals("销售周期: 30天", rowText(rv, 1, R.id.tv_sale_circle));

        // One more row is added to the server's RotateImages table, and a new mall fragment must
        // still list its three rows.
        StubServer.state().table("RotateImages").add("unreadable");
        ShopMallFragment failed = new ShopMallFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, failed).commitNow();
        rows((RecyclerView) failed.getView().findViewById(R.id.rv_store), 3);
    }

    @Test
    public void goodsFavouritedOnItsPageShowInGoodsCollectionUntilDeleted() {
        loginDemoUser();
        GoodsInfoActivity goods = open(GoodsInfoActivity.class, new Intent().putExtra("productId", "3001"));
        await(() -> text(goods, R.id.tv_goodsDescription).length() > 0);
        click(goods.findViewById(R.id.tv_GoodsInfoSC), "收藏成功");
        // The favourite icon stays selected after the server answers.
        await(() -> goods.findViewById(R.id.tv_GoodsInfoSC).isSelected());
        GoodsCollectionActivity collection = open(GoodsCollectionActivity.class, new Intent());
        RecyclerView rv = rows(collection, R.id.rv_store, 1);
        assertEquals("中石化加油卡300元", rowText(rv, 0, R.id.tv_storeItemName));
        // The first toolbar_next enters edit mode and selects through the row click; the second
        // asks to delete the selection.
        tap(collection, R.id.toolbar_next);
        row(rv, 0).performClick();
        tap(collection, R.id.toolbar_next);
        inDialog(R.id.btn_confirmDialog).performClick();
        rows(rv, 0);
    }

    @Test
    public void productPageShowsTheServersFiguresAndFavouritesSharesAndOpensMore() {
        loginDemoUser();
        ShopInfoActivity2 page = open(ShopInfoActivity2.class, new Intent().putExtra("productId", "2001"));
        await(() -> text(page, R.id.tv_stock_name).equals("中石化加油卡500元"));
        // Favouriting from this page adds one entry to MyCollectionActivity.
        click(page.findViewById(R.id.iv_sc), "收藏成功");
        MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
        rows(mine, R.id.rv_store, 1);
        tap(page, R.id.iv_fx);
        // Sharing opens the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        tap(page, R.id.rl_gdcs);
        ShopMoreInfoActivity more = open(ShopMoreInfoActivity.class, started(page, ShopMoreInfoActivity.class));
        // The detail figures come from the server: 60 in total, 5 frozen and 55 available.
        assertTrue(text(more, R.id.tv_xj).startsWith("现价：477.9"));
        assertEquals("当前总量：60张", text(more, R.id.tv_dqzl));
        assertEquals("冻结：5张", text(more, R.id.tv_dj));
        assertEquals("可用：55张", text(more, R.id.tv_ky));
        assertEquals("市值：28674元", text(more, R.id.tv_sz));
        assertEquals("中石化广州天河加油站", text(page, R.id.tv_detail));
        tap(page, R.id.tv_into);
        assertEquals("http://zktest.example/shop_detail/8001.html", started(page, WebViewActivity.class).getStringExtra("url"));
        tap(page, R.id.tv_sjdh);
        // With no map app installed, the navigation choice ends in a toast.
        inDialog(R.id.btn_openAlbum).performClick();
        awaitToast("您尚未安装百度地图");
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once the map package is registered with the shadow package manager, the same choice
        // starts an intent carrying the shop address.
        shadowOf(page.getPackageManager()).installPackage(baidu);
        tap(page, R.id.tv_sjdh);
        inDialog(R.id.btn_openAlbum).performClick();
        assertEquals("广东省广州市天河区天河路200号", shadowOf(page).getNextStartedActivity().getData().getQueryParameter("address"));
        tap(page, R.id.rb2);
        // The second tab moves the pager to page 1, whose fragment view is a WebView that loads
        // the goods-detail page.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp)).getCurrentItem());
        WebView web = (WebView) page.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("http://shop-test.example/goods_detail/2001.html", shadowOf(web).getLastLoadedUrl());
    }
}
