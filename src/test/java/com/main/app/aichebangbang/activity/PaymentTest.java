/*
 * Exercises payment through ActPayment for a membership upgrade paid from the wallet, a whole-car
 * order paid through Alipay, and a store order bought with a coupon. It also covers the order
 * detail and review screens and the red-packet and coupon lists. Each test logs in a fresh user
 * and seeds that user's wallet or rows with setUser and addRecord, then checks what the screens
 * show and the stored order, user, coupon and comment rows. Helpers chain screens by following the
 * intent each one starts: orderMembership and buy lead from the offer page to ActPayment, while
 * openChit and openDetail stop on a chosen coupon or an order's detail.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.xutils.core.app.MainApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends UserTestBase {

    /** ActMemberUpgrade → ActPrePayWeb (its page) → buy → ActPayment with the new order, balance shown. */
    private ActPayment orderMembership() throws Exception {
        ActMemberUpgrade upgrade = open(ActMemberUpgrade.class, null);
        click(upgrade.getWindow().getDecorView(), R.id.act_upgrade_ok);
        // The upgrade button starts ActPrePayWeb, and buy takes that page on to payment.
        return buy(follow(upgrade, ActPrePayWeb.class));
    }

    private ActPayment buy(ActPrePayWeb page) throws Exception {
        click(page.getWindow().getDecorView(), R.id.act_pre_pay_ok);
        // The buy tap sends a request first, so the page's next activity is awaited before it is
        // followed.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ActPayment payment = follow(page, ActPayment.class);
        // Waiting for the balance prefix keeps the exact balance checks in the tests from running
        // before the wallet has loaded.
        waitFor(() -> text(payment, R.id.hongbao_yuE).startsWith("余额:"));
        return payment;
    }

    private static JSONObject order(String id) {
        return record("orders", "id", id);
    }

    @Test
    public void membershipPaidFromCreditedWallet() throws Exception {
        loginNewUser();
        // A wallet of 300 against a price of 298.00: paying leaves 300 − 298 = 2.00, and the order
        // status goes from 1 to 5.
        setUser("epurse", "300");
        ActPayment payment = orderMembership();
        String orderId = payment.getIntent().getStringExtra("orderId");
        assertEquals("298.00", payment.getIntent().getStringExtra("payMoney"));
        assertEquals("1", order(orderId).getString("status"));
        assertEquals("余额:300.00元", text(payment, R.id.hongbao_yuE));

        View root = payment.getWindow().getDecorView();
        click(root, R.id.payment_hongbao);
        click(root, R.id.payment_ok_button);
        waitForToast("支付成功");
        assertTrue(payment.isFinishing());
        assertEquals("2.00", record("users", "userId", userId).getString("epurse"));
        assertEquals("5", order(orderId).getString("status"));
        assertEquals("4", record("users", "userId", userId).getString("gradesort"));
    }

    @Test
    public void shortWalletIsRefused() throws Exception {
        loginNewUser();
        // 100 is below the 298.00 price, so the wallet payment is refused.
        setUser("epurse", "100");
        ActPayment payment = orderMembership();
        View root = payment.getWindow().getDecorView();
        click(root, R.id.payment_hongbao);
        click(root, R.id.payment_ok_button);
        // The toast is read right after the tap with no wait, so the refusal must happen without a
        // backend round trip; status and wallet stay 1 and 100.
        assertEquals("你的余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order(payment.getIntent().getStringExtra("orderId")).getString("status"));
        assertEquals("100", record("users", "userId", userId).getString("epurse"));
    }

    /** The whole-car page: Alipay answers unpaid (nothing confirmed), then a test's paid answer is confirmed. */
    @Test
    public void wholeCarOrderThroughAlipay() throws Exception {
        loginNewUser();
        // The extras give the title, the create method name and the page to load; the test checks
        // the title and that the WebView loaded exactly this url.
        Intent intent = new Intent().putExtra("title", "全车托管介绍").putExtra("method", "createWholeCarOrder")
                .putExtra("name", "全车托管").putExtra("url", "http://127.0.0.1:18080/carmanagerservice/interfaca?method=wholeCarPage");
        ActPrePayWeb page = open(ActPrePayWeb.class, intent);
        assertEquals("全车托管介绍", text(page, R.id.actionBar_title));
        assertEquals(intent.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.act_pre_pay_web)).getLastLoadedUrl());
        ActPayment payment = buy(page);
        assertEquals("QUAN_CHE_TUO_GUAN", MainApplication.getInstance().getPayType());
        String orderId = payment.getIntent().getStringExtra("orderId");
        assertEquals("1980.00", payment.getIntent().getStringExtra("payMoney"));

        View root = payment.getWindow().getDecorView();
        click(root, R.id.payment_alipay);
        // The first Alipay answer is unpaid: a failure toast, the order still at status 1, and the
        // screen kept open for another try.
        click(root, R.id.payment_ok_button);
        waitForToast("支付失败");
        assertEquals("1", order(orderId).getString("status"));
        assertFalse(payment.isFinishing());

        PayTask.answerNextPayAsPaid();
        Thread.sleep(5000);   // ActPayment ignores a second tap within 5 s
        click(root, R.id.payment_ok_button);
        waitForToast("支付成功");
        assertTrue(payment.isFinishing());
        assertEquals("5", order(orderId).getString("status"));
        // The paid answer is confirmed through payWholeCarOrder, which the order records as
        // confirmedBy.
        assertEquals("payWholeCarOrder", order(orderId).getString("confirmedBy"));
    }

    private ActChit openChit(String couponId) throws Exception {
        // A coupon pick started from store 420 for goods 410 and 411, one of each.
        Intent intent = new Intent().putExtra("isStoreStart", "1").putExtra("objectId", "420").putExtra("name", "测试洗车店")
                .putExtra("type", "1").putExtra("typename", "洗车").putExtra("goodsIds", "410,411").putExtra("numbers", "1,1");
        ActChit chit = open(ActChit.class, intent);
        ListView list = (ListView) chit.findViewById(R.id.act_personage_hongbao_list);
        waitFor(() -> list.getAdapter() != null);
        // The given coupon must be the first row; tapping it creates the store order.
        assertEquals(couponId, ((com.main.app.aichebangbang.bean.response.ChitResponse.DataEntity) list.getAdapter().getItem(0)).getId());
        list.performItemClick(null, 0, 0);
        return chit;
    }

    private JSONObject addCoupon(String mainamount) {
        // nanoTime makes the ids of repeated calls differ; the far due time keeps the coupon
        // valid.
        return addRecord("coupons", new JSONObject(true).fluentPut("id", "c" + System.nanoTime()).fluentPut("storeid", "420")
                .fluentPut("storename", "测试洗车店").fluentPut("mainamount", mainamount).fluentPut("amount", "10")
                .fluentPut("gettime", "2026-01-01 00:00:00").fluentPut("duetime", "2099-12-31 23:59:59").fluentPut("type", "1"));
    }

    @Test
    public void couponOrderGoesToPayment() throws Exception {
        loginNewUser();
        JSONObject coupon = addCoupon("50");
        ActChit chit = openChit(coupon.getString("id"));
        waitFor(() -> shadowOf(chit).peekNextStartedActivity() != null);
        Intent next = shadowOf(chit).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), next.getComponent().getClassName());
        // Payment expects 100.00, an order name made of the store name plus 商品, and pay type
        // DIAN_PU; the order references the coupon, which is then marked used.
        assertEquals("100.00", next.getStringExtra("payMoney"));
        assertEquals("测试洗车店商品", next.getStringExtra("orderName"));
        assertEquals("DIAN_PU", MainApplication.getInstance().getPayType());
        JSONObject order = order(next.getStringExtra("orderId"));
        assertEquals(coupon.getString("id"), order.getString("couponId"));
        assertEquals("1", record("coupons", "id", coupon.getString("id")).getString("used"));
    }

    private JSONObject addOrder(String status) {
        // Two goods at 30.00 and 80.00, one of each, so the order price is 30 + 80 = 110.00.
        JSONArray goods = new JSONArray();
        goods.add(new JSONObject(true).fluentPut("goodsId", "410").fluentPut("goodsname", "精洗套餐").fluentPut("goodsprice", "30.00")
                .fluentPut("goodsexprice", "45.00").fluentPut("goodsimage", "").fluentPut("number", "1"));
        goods.add(new JSONObject(true).fluentPut("goodsId", "411").fluentPut("goodsname", "打蜡").fluentPut("goodsprice", "80.00")
                .fluentPut("goodsexprice", "100.00").fluentPut("goodsimage", "").fluentPut("number", "1"));
        return addRecord("orders", new JSONObject(true).fluentPut("id", "o" + System.nanoTime()).fluentPut("kind", "store")
                .fluentPut("orderno", "NO" + System.nanoTime()).fluentPut("price", "110.00").fluentPut("status", status)
                .fluentPut("createtime", "2026-12-01 10:00:00").fluentPut("storeid", "420").fluentPut("goodsList", goods));
    }

    private ActOrderDetailWait openDetail(JSONObject order) throws Exception {
        Intent intent = new Intent().putExtra("objectId", order.getString("id")).putExtra("orderno", order.getString("orderno"))
                .putExtra("status", order.getString("status")).putExtra("orderId", order.getString("id")).putExtra("orderTypeName", "洗车");
        ActOrderDetailWait detail = open(ActOrderDetailWait.class, intent);
        // Waits for the 110.00 price, then checks that row 1 is the second good and that the pay
        // button is visible.
        waitFor(() -> "110.00".equals(text(detail, R.id.act_order_detail_price)));
        ListView goods = (ListView) detail.findViewById(R.id.act_order_detail_lv);
        assertEquals("打蜡", ((android.widget.TextView) goods.getAdapter().getView(1, null, goods)
                .findViewById(R.id.item_act_order_detail_wash_car)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.act_order_detail_pay).getVisibility());
        return detail;
    }

    @Test
    public void orderDetailThenReviewStored() throws Exception {
        loginNewUser();
        JSONObject unpaid = addOrder("1");
        ActOrderDetailWait detail = openDetail(unpaid);
        assertEquals("待付款", text(detail, R.id.act_order_detail_status));
        // With status 1 the button pays: the payment intent carries the price and the first good's
        // name.
        click(detail.getWindow().getDecorView(), R.id.act_order_detail_pay);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals("110.00", pay.getStringExtra("payMoney"));
        assertEquals("精洗套餐", pay.getStringExtra("orderName"));

        JSONObject paid = addOrder("2");
        // With status 2 the same button reads 评价 and opens the review screen.
        detail = openDetail(paid);
        assertEquals("评价", text(detail, R.id.act_order_detail_pay));
        click(detail.getWindow().getDecorView(), R.id.act_order_detail_pay);
        ActOrderComment comment = follow(detail, ActOrderComment.class);
        waitFor(() -> "精洗套餐".equals(text(comment, R.id.act_order_comment_name)));
        View root = comment.getWindow().getDecorView();
        click(root, R.id.act_order_comment_commit);
        // Committing before any rating or text shows this prompt at once.
        assertEquals("请先评论！", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) comment.findViewById(R.id.ratingbar_service)).getChildAt(2).performClick();
        type(root, R.id.act_order_comment_content, "洗得很干净");
        click(root, R.id.act_order_comment_commit);
        confirmDialog("恭喜，评论成功！");
        assertTrue(comment.isFinishing());
        JSONObject stored = record("comments", "orderId", paid.getString("id"));
        assertEquals("洗得很干净", stored.getString("content"));
        assertEquals("6", stored.getString("serviceScore"));
        assertEquals("10", stored.getString("score"));
        // A comment row keyed by goods id 411 also points to this order, and the order moves to
        // status 5.
        assertEquals(paid.getString("id"), record("comments", "goodsid", "411").getString("orderId"));
        assertEquals("5", order(paid.getString("id")).getString("status"));
    }

    @Test
    public void redPacketsAndBalance() throws Exception {
        loginNewUser();
        // A wallet of 12.5 is shown with two decimals, as 12.50元.
        setUser("epurse", "12.5");
        for (String amount : new String[]{"5", "8.8", "3"}) {
            // Three packets; only the one with amount 3 gets a past due time, and the test expects
            // it as row 2, marked expired.
            addRecord("redenvelopes", new JSONObject(true).fluentPut("amount", amount).fluentPut("type", "1")
                    .fluentPut("gettime", "2026-01-01 00:00:00").fluentPut("duetime", amount.equals("3") ? "2026-06-30 00:00:00" : "2099-06-30 00:00:00"));
        }
        ActPersonageHongBao packets = open(ActPersonageHongBao.class, null);
        ListView list = (ListView) packets.findViewById(R.id.act_personage_hongbao_list);
        waitFor(() -> list.getAdapter() != null && "12.50元".equals(text(packets, R.id.act_hongbao_yue)));
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("已到期", text(row, R.id.act_validity_text));
        // Rebinds row 1 into the expired row's view: amount, date and label must all be replaced,
        // so nothing of the expired state remains.
        list.getAdapter().getView(1, row, list);   // the expired row's view, recycled for a valid packet
        assertEquals("8.80", ((android.widget.TextView) row.findViewById(R.id.act_number_text)).getText().toString());
        assertEquals("2099-06-30", ((android.widget.TextView) row.findViewById(R.id.act_validity_date)).getText().toString());
        assertEquals("有效期至", text(row, R.id.act_validity_text));
        // Runs the main looper's pending tasks before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An expired coupon is shown so, keeps nothing of it when its row is reused, and its refused order stays here. */
    @Test
    public void expiredCouponShownAndItsOrderRefused() throws Exception {
        loginNewUser();
        // Giving the first coupon a past due time makes it expired; the second coupon keeps the
        // far due time.
        JSONObject expired = addCoupon("50").fluentPut("duetime", "2026-06-30 23:59:59");
        addCoupon("50");
        ActChit chit = openChit(expired.getString("id"));
        // Tapping the expired coupon shows the expiry toast and, as the last line checks, starts
        // no activity.
        waitForToast("代金券已过期");
        ListView list = (ListView) chit.findViewById(R.id.act_personage_hongbao_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已到期", text(row, R.id.act_chit_timeText));
        // Rebinding row 1 into row 0's view must replace the expired label with the valid one and
        // its date.
        list.getAdapter().getView(1, row, list);
        assertEquals("有效期至", text(row, R.id.act_chit_timeText));
        assertEquals("2099-12-31", text(row, R.id.act_chit_time));
        assertEquals(null, shadowOf(chit).getNextStartedActivity());
    }
}
