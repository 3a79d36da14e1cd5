/*
 * Robolectric tests for the order list and order payment, built on ShopTest's static helpers for
 * making a cart, checking out, finding fragments by argument, waiting on list row counts and
 * reading started intents. The first test creates an unpaid order by cancelling the
 * payment-password dialog. It then changes that order's address, cancels it and confirms receipt
 * of a shipped one from MyOrderActivity's status pages. The second creates orders through
 * OrderPaymentActivity and checks the outcome for two payment options and for a product already
 * paid.
 */
package cn.com.eldaria.oilcard.activity;

import static cn.com.eldaria.oilcard.activity.ShopTest.cartWith;
import static cn.com.eldaria.oilcard.activity.ShopTest.checkout;
import static cn.com.eldaria.oilcard.activity.ShopTest.click;
import static cn.com.eldaria.oilcard.activity.ShopTest.fragment;
import static cn.com.eldaria.oilcard.activity.ShopTest.inDialog;
import static cn.com.eldaria.oilcard.activity.ShopTest.open;
import static cn.com.eldaria.oilcard.activity.ShopTest.row;
import static cn.com.eldaria.oilcard.activity.ShopTest.rowText;
import static cn.com.eldaria.oilcard.activity.ShopTest.rows;
import static cn.com.eldaria.oilcard.activity.ShopTest.started;
import static cn.com.eldaria.oilcard.activity.ShopTest.tap;
import static cn.com.eldaria.oilcard.activity.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import cn.com.eldaria.oilcard.AppTestCase;
import cn.com.eldaria.oilcard.R;

public class OrderTest extends AppTestCase {

    @Test
    public void ordersShowByStatusAndAreCancelledReaddressedReceivedAndTracked() {
        loginDemoUser();
        CreateOrderActivity checkout = checkout(cartWith("3001"));
        tap(checkout, R.id.tv_createOrder);
        // Cancelling the number-password dialog leaves the order created but unpaid.
        inDialog(R.id.tv_numPasswordCancel).performClick();

        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        // The counters tv_1 and tv_3 must each read 1 while tv_2 stays hidden.
        await(() -> "1".equals(text(orders, R.id.tv_1)) && "1".equals(text(orders, R.id.tv_3)));
        assertEquals(View.INVISIBLE, orders.findViewById(R.id.tv_2).getVisibility());
        // The unpaid page is the fragment whose "Status" argument is "0"; rows waits until its
        // list shows exactly one order.
        RecyclerView unpaid = rows((RecyclerView) fragment(orders, "Status", "0").getView().findViewById(R.id.rv_YDorder), 1);
        row(unpaid, 0).findViewById(R.id.tv_update_address).performClick();
        assertTrue(started(orders, AddressAdminActivity.class) != null);
        // The fragment is handed directly the result of the address picker, with request code 4101
        // and AddressId 5001, because the started screen never runs here.
        fragment(orders, "Status", "0").onActivityResult(4101, Activity.RESULT_OK, new Intent().putExtra("AddressId", "5001"));
        awaitToast("修改成功");
        row(unpaid, 0).findViewById(R.id.tv_cancel_order).performClick();
        inDialog(R.id.btn_confirmDialog).performClick();
        // Waiting for 0 rows means the list has switched to its empty view after the cancellation.
        rows(unpaid, 0);

        ((ViewPager) orders.findViewById(R.id.vp_myOrder)).setCurrentItem(3);
        // Pager page 3 is expected to hold the fragment whose Status argument is "2", with one
        // shipped order.
        RecyclerView shipped = rows((RecyclerView) fragment(orders, "Status", "2").getView().findViewById(R.id.rv_YDorder), 1);
        row(shipped, 0).findViewById(R.id.tv_view_logistics).performClick();
        LogisticsInfoActivity logistics = open(LogisticsInfoActivity.class, started(orders, LogisticsInfoActivity.class));
        // The logistics trace must show two entries, the first one an in-delivery step.
        RecyclerView trace = rows(logistics, R.id.traceRv, 2);
        assertTrue(rowText(trace, 0, R.id.accept_station_tv).contains("正在派送"));
        assertEquals("官方电话: 95338", text(logistics, R.id.express_phone_tv));
        // Clicking the first product row inside the order's nested rv_order list opens the order
        // detail.
        row((RecyclerView) row(shipped, 0).findViewById(R.id.rv_order), 0).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(orders, OrderDetailActivity.class));
        await(() -> text(detail, R.id.tv_kdTime).equals("物流订单号:SF1001234567"));
        // Confirming receipt empties the shipped list, and a reopened order screen must hide the
        // tv_3 counter.
        row(shipped, 0).findViewById(R.id.tv_confirm_receipt).performClick();
        inDialog(R.id.btn_confirmDialog).performClick();
        rows(shipped, 0);
        MyOrderActivity reopened = open(MyOrderActivity.class, new Intent());
        await(() -> reopened.findViewById(R.id.tv_3).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void valueAddedOrderIsCreatedAndItsWeChatOrAlipayPaymentEndsUnpaid() {
        loginDemoUser();
        // Sells commodity 2001 at 477.9; flag "1" marks this as the value-added order path.
        OrderPaymentActivity payment = open(OrderPaymentActivity.class, new Intent()
                .putExtra("sellingprice", 477.9).putExtra("commodityid", "2001").putExtra("flag", "1"));
        await(() -> text(payment, R.id.tv_accept_people).contains("李明"));
        // The default payment option needs an external app that is missing, so it ends with the
        // not-installed toast and the screen finishes, leaving one unpaid order counted in tv_1.
        click(payment.findViewById(R.id.tv_confirm_payment), "检查到您手机没有安装微信，请安装后使用该功能");
        assertTrue(payment.isFinishing());
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        await(() -> "1".equals(text(orders, R.id.tv_1)));

        // The same extras are reused for a second attempt through the other payment option.
        OrderPaymentActivity alipay = open(OrderPaymentActivity.class, payment.getIntent());
        await(() -> text(alipay, R.id.tv_accept_people).contains("李明"));
        tap(alipay, R.id.ll_Alipay_layout);
        tap(alipay, R.id.tv_confirm_payment);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] shown = new Intent[1];
        await(() -> (shown[0] = started(alipay, PaymentResultActivity.class)) != null);
        PaymentResultActivity result = open(PaymentResultActivity.class, shown[0]);
        // The result screen shows the amount as ¥477.9 and the failure state, not the success one.
        assertEquals("¥477.9", text(result, R.id.tv_line_day));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_payment_fail).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_payment_success).getVisibility());

        // Commodity 6001 with flag "2" is refused with the already-paid toast.
        OrderPaymentActivity paid = open(OrderPaymentActivity.class, new Intent()
                .putExtra("sellingprice", 478.0).putExtra("commodityid", "6001").putExtra("flag", "2"));
        tap(paid, R.id.ll_Alipay_layout);
        click(paid.findViewById(R.id.tv_confirm_payment), "该订单已支付");
    }
}
