/*
 * Runs the shopping and ordering screens against the stub backend and checks both what the screens
 * show and the rows left in the backend's tables. Most tests first log in a fresh user through the
 * login screen, so carts and orders from one test never show up in another. Rows are seeded or
 * edited straight in the backend state, always under its lock. Rows added only for one test are
 * removed in finally blocks, so later tests see the usual goods and comments. Started activities
 * are mostly read from Robolectric's shadow rather than run, unless a test opens the intent
 * itself.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.core.app.MainApplication;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product pages, the cart, a store page and the order list. */
public class ShoppingOrderTest extends BackendTestBase {

    /**
     * Counts the users created so far; it is incremented before use, so the first user gets phone
     * "13555000001" and id "t5u1". It is static and never reset, so ids stay unique for every test
     * in the run.
     */
    private static int users = 0;

    /**
     * Passes the goods id as the "shopId" extra, then waits until the name field is filled,
     * meaning the product details have arrived. Callers can read the other detail fields right
     * after this returns.
     */
    private static ActShopParticulars product(String goodsId) throws Exception {
        ActShopParticulars page = open(ActShopParticulars.class, new Intent().putExtra("shopId", goodsId));
        waitFor(() -> !text(page, R.id.act_shop_name).isEmpty());
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out so its rows exist; returns the row at position. */
    private static View row(ListView list, int position) {
        // The list has no real window under Robolectric, so it is measured at exactly 480x2000 and
        // laid out to create its child views. The position is a child index, which matches the
        // adapter position only while the list is scrolled to the top. It returns null past the
        // last child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    /** A new user (no cart, no orders) logged in through the login screen; returns its id. */
    private static String loginNewUser() throws Exception {
        BackendState state = backend.state();
        // The four-digit, zero-padded counter keeps each phone number distinct, and the password
        // below is the same one typed into the login form.
        String phone = String.format("1355500%04d", ++users);
        String userId = "t5u" + users;
        synchronized (state) {
            state.table("users").add(new JSONObject(true).fluentPut("userId", userId).fluentPut("phone", phone)
                    .fluentPut("password", "123456").fluentPut("nickname", phone).fluentPut("type", "1")
                    .fluentPut("epurse", "0"));
        }
        // Logs in through the real screen rather than by setting a session, so the app stores
        // whatever login state it keeps itself.
        ActLogin login = open(ActLogin.class, new Intent());
        View root = login.getWindow().getDecorView();
        type(root, R.id.act_login_shoujihao, phone);
        type(root, R.id.act_login_mima, "123456");
        click(root, R.id.act_login_button);
        // The login screen finishing itself is taken as the sign that the login went through.
        waitFor(login::isFinishing);
        return userId;
    }

    /**
     * Returns the rows whose userId matches, in table order; tests that index the result by
     * position rely on that order. With no match it returns an empty list. Filtering and
     * collecting both run under the state lock.
     */
    private static List<JSONObject> records(String table, String userId) {
        synchronized (backend.state()) {
            return backend.state().table(table).stream().filter(r -> userId.equals(r.getString("userId")))
                    .map(JSONObject::new).collect(Collectors.toList());
        }
    }

    /** An unpaid order of the user at store 500, put straight into the backend. */
    private static String unpaidOrder(String userId) {
        synchronized (backend.state()) {
            // The id comes from the user id, for example "t5o" + "t5u1" gives "t5ot5u1" and order
            // number "Tt5ot5u1", so there is one such order per user. Its price of 25 is what the
            // payment screen is later expected to receive.
            String id = "t5o" + userId;
            backend.state().table("orders").add(new JSONObject(true).fluentPut("id", id).fluentPut("userId", userId)
                    .fluentPut("storeid", "500").fluentPut("storename", "朝阳精洗车坊").fluentPut("orderno", "T" + id)
                    .fluentPut("price", "25").fluentPut("status", "1").fluentPut("type", "21")
                    .fluentPut("ordertypename", "洗车").fluentPut("createtime", "2026-12-10 10:00:00"));
            return id;
        }
    }

    @Test
    public void cartFromProductPagesToOrderList() throws Exception {
        String userId = loginNewUser();
        ActShopParticulars wash = product("510");
        View root = wash.getWindow().getDecorView();
        // One press of add must raise the quantity field to 2 before anything is put in the cart.
        click(root, R.id.act_shop_particulars_add);
        assertEquals("2", text(wash, R.id.act_shop_particulars_quantity));
        click(root, R.id.act_goods_detail_car);
        // The badge on each product page shows the cart's row count: 1 after the first product and
        // 2 after the second.
        waitFor(() -> text(wash, R.id.act_shop_particulars_number).equals("1"));
        ActShopParticulars wax = product("512");
        click(wax.getWindow().getDecorView(), R.id.act_goods_detail_car);
        waitFor(() -> text(wax, R.id.act_shop_particulars_number).equals("2"));

        ActShoppingCar cart = open(ActShoppingCar.class, new Intent());
        View carRoot = cart.getWindow().getDecorView();
        ListView list = (ListView) cart.findViewById(R.id.refreshing_listView);
        waitFor(() -> text(cart, R.id.actionBar_title).equals("购物车（2）"));
        assertEquals("170.0", text(cart, R.id.act_shopping_car_sum));
        // Pressing plus on the second row is checked against the second cart record, so row order
        // and table order must match.
        click(row(list, 1), R.id.number_select_jia);
        waitForToast("修改成功");
        assertEquals("2", records("carts", userId).get(1).getString("number"));

        // The left action-bar button switches delete mode on; it is pressed again after the delete
        // to switch it off before committing.
        click(carRoot, R.id.actionBar_menuLeft);
        list.performItemClick(row(list, 0), 0, 0);
        click(carRoot, R.id.act_shopping_btn_delete);
        waitFor(() -> text(cart, R.id.actionBar_title).equals("购物车（1）"));
        click(carRoot, R.id.actionBar_menuLeft);
        // Committing the remaining row opens the payment screen with the total, and the cart
        // records are gone afterwards.
        click(carRoot, R.id.act_shopping_car_commit);
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent payment = shadowOf(cart).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), payment.getComponent().getClassName());
        assertEquals("240.00", payment.getStringExtra("payMoney"));
        assertTrue(records("carts", userId).isEmpty());

        ActDingDanGuanLi orders = open(ActDingDanGuanLi.class, new Intent());
        waitFor(() -> text(orders, R.id.act_order_list_size).equals("共1笔"));
        View order = row((ListView) orders.findViewById(R.id.act_dingdanguanli_list), 0);
        assertEquals("朝阳精洗车坊", ((TextView) order.findViewById(R.id.act_shangjia)).getText().toString());
        // The order list row must carry the same order number that was handed to the payment
        // screen.
        assertEquals(payment.getStringExtra("ordernumber"), ((TextView) order.findViewById(R.id.act_dingdanbianhao)).getText().toString());
    }

    @Test
    public void orderChosenGoodsFromStorePage() throws Exception {
        String userId = loginNewUser();
        // The store id is 500, the same store the seeded orders use. The extras give its category,
        // type and location.
        ActCarwashStore store = open(ActCarwashStore.class, new Intent().putExtra("id", "500")
                .putExtra("shangPuFenLei", "洗车").putExtra("shangPuType", "1").putExtra("shangPinFenLeiType", "21")
                .putExtra("lat", "39.914").putExtra("log", "116.458").putExtra("isShop", true));
        ListView goods = (ListView) store.findViewById(R.id.refreshing_listView);
        waitFor(() -> text(store, R.id.actionBar_title).equals("朝阳精洗车坊") && goods.getAdapter() != null
                && goods.getAdapter().getCount() == 3);
        // The coupon line is filled in later than the goods, so the test waits for it separately.
        waitFor(() -> text(store, R.id.act_carwash_daijinquan_text).equals("暂无可用代金券"));
        assertEquals("4.5分", text(store, R.id.act_store_fenshu));

        // Choosing the first goods row and pressing the bottom button places the order straight
        // from the store page. It sets the app-wide pay type to "DIAN_PU" and records exactly one
        // order.
        click(row(goods, 0), R.id.act_carwashstore_select_layout);
        click(store.getWindow().getDecorView(), R.id.act_body_button);
        waitFor(() -> shadowOf(store).peekNextStartedActivity() != null);
        Intent payment = shadowOf(store).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), payment.getComponent().getClassName());
        assertEquals("朝阳精洗车坊商品", payment.getStringExtra("orderName"));
        assertEquals("DIAN_PU", MainApplication.getInstance().getPayType());
        assertEquals(1, records("orders", userId).size());
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        String userId = loginNewUser();
        String orderId = unpaidOrder(userId);
        // The coupon starts out marked used ("1"). The same object is added to the table, so
        // reading it at the end sees whatever the backend wrote into that row.
        JSONObject coupon = new JSONObject(true).fluentPut("id", "c" + orderId).fluentPut("userId", userId).fluentPut("used", "1");
        synchronized (backend.state()) {   // the order was made with this coupon
            backend.state().table("coupons").add(coupon);
            backend.state().table("orders").stream().filter(o -> orderId.equals(o.getString("id"))).findFirst().get()
                    .put("couponId", coupon.getString("id"));
        }
        ActDingDanGuanLi orders = open(ActDingDanGuanLi.class, new Intent());
        waitFor(() -> text(orders, R.id.act_order_list_size).equals("共1笔"));
        click(row((ListView) orders.findViewById(R.id.act_dingdanguanli_list), 0), R.id.act_dingdanguanli_checkBox);
        // The order is chosen with its row checkbox first; the cancel button works on the chosen
        // orders.
        click(orders.getWindow().getDecorView(), R.id.act_order_list_pay_quit);
        waitForToast("订单已取消");
        waitFor(() -> text(orders, R.id.act_order_list_size).equals("共0笔"));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.act_order_tip).getVisibility());
        JSONObject order = records("orders", userId).get(0);
        assertEquals(orderId, order.getString("id"));
        // Cancelling keeps the order row but sets its status to "0", drops it from the list and
        // shows the empty tip. It also puts the linked coupon back to unused.
        assertEquals("0", order.getString("status"));
        assertEquals("0", coupon.getString("used"));
    }

    @Test
    public void orderListPaysOpensStoreAndReviews() throws Exception {
        String userId = loginNewUser();
        String orderId = unpaidOrder(userId);
        ActDingDanGuanLi orders = open(ActDingDanGuanLi.class, new Intent());
        waitFor(() -> text(orders, R.id.act_order_list_size).equals("共1笔"));
        View order = row((ListView) orders.findViewById(R.id.act_dingdanguanli_list), 0);
        click(order, R.id.act_dingdanguanli_checkBox);
        click(orders.getWindow().getDecorView(), R.id.act_order_list_pay);
        // The payment start is read without waiting, so pressing pay must start the screen at
        // once. It passes the order id, the price 25 and sets pay type "ORDER".
        Intent payment = shadowOf(orders).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), payment.getComponent().getClassName());
        assertEquals(orderId, payment.getStringExtra("orderId"));
        assertEquals("25", payment.getStringExtra("payMoney"));
        assertEquals("ORDER", MainApplication.getInstance().getPayType());

        click(order, R.id.item_act_order_list_see_mall);
        Intent storeIntent = shadowOf(orders).getNextStartedActivity();
        // The store intent built by the list is opened for real, to check that it carries enough
        // to load the store title.
        ActCarwashStore store = open(ActCarwashStore.class, storeIntent);
        waitFor(() -> text(store, R.id.actionBar_title).equals("朝阳精洗车坊"));

        synchronized (backend.state()) {
            // Moving the order to status "2" in the backend lets it appear under the
            // awaiting-review tab once that tab loads.
            backend.state().table("orders").stream().filter(o -> orderId.equals(o.getString("id"))).findFirst().get().put("status", "2");
        }
        click(orders.getWindow().getDecorView(), R.id.act_chexiandingdan_daipinjia);
        ListView list = (ListView) orders.findViewById(R.id.act_dingdanguanli_list);
        waitFor(() -> list.getAdapter().getCount() == 1);   // the tab empties the list until its orders come
        click(row(list, 0), R.id.act_dingdanguanli_daipingjiaButton);
        Intent review = shadowOf(orders).getNextStartedActivity();
        assertEquals(ActOrderComment.class.getName(), review.getComponent().getClassName());
        assertEquals(orderId, review.getStringExtra("objectId"));
    }

    @Test
    public void productCommentsShowTwoThenAll() throws Exception {
        // Only the login matters here; the user's id is not needed.
        loginNewUser();
        ActShopParticulars page = product("510");
        // The count label shows all 3 comments, while the list first holds only 2. The newest
        // comment comes first with its score "4.5分".
        assertEquals("3", text(page, R.id.act_shop_pingjia_number));
        ListView comments = (ListView) page.findViewById(R.id.act_shop_particulars_list);
        waitFor(() -> comments.getAdapter() != null);
        assertEquals(2, comments.getAdapter().getCount());
        View newest = row(comments, 0);
        assertEquals("第二次来了，依然满意。", ((TextView) newest.findViewById(R.id.act_shop_particulars_evaluate)).getText().toString());
        assertEquals("4.5分", ((TextView) newest.findViewById(R.id.act_shop_particulars_fenshu)).getText().toString());
        // Asking for more comments shows all 3 and hides the button.
        click(page.getWindow().getDecorView(), R.id.act_goods_detail_more_comment);
        assertEquals(3, comments.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.act_goods_detail_more_comment).getVisibility());
    }

    @Test
    public void addingToCartLoggedOutOpensLogin() throws Exception {
        // No user is logged in for this test.
        ActShopParticulars page = product("511");
        // The screen started while the page loaded is drained first, so the next read returns only
        // the one started by the cart button.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        shadowOf(page).getNextStartedActivity();   // the cart count asked while logged out answers 4: login
        click(page.getWindow().getDecorView(), R.id.act_goods_detail_car);
        assertEquals(ActLogin.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartOrderRules() throws Exception {
        String userId = loginNewUser();
        ActShoppingCar empty = open(ActShoppingCar.class, new Intent());
        waitFor(() -> text(empty, R.id.actionBar_title).equals("购物车（0）"));
        // Committing an empty cart must start nothing and create no order.
        click(empty.getWindow().getDecorView(), R.id.act_shopping_car_commit);
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(records("orders", userId).isEmpty());

        // One unpaid order makes the commit refuse: a toast, the order list opens, and the cart
        // row stays in place.
        unpaidOrder(userId);
        ActShopParticulars wash = product("510");
        click(wash.getWindow().getDecorView(), R.id.act_goods_detail_car);
        waitFor(() -> text(wash, R.id.act_shop_particulars_number).equals("1"));
        ActShoppingCar cart = open(ActShoppingCar.class, new Intent());
        waitFor(() -> text(cart, R.id.actionBar_title).equals("购物车（1）"));
        click(cart.getWindow().getDecorView(), R.id.act_shopping_car_commit);
        waitForToast("您还有未支付的订单，请先支付或取消");
        assertEquals(ActDingDanGuanLi.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, records("carts", userId).size());
    }

    /**
     * Same store extras as the store-page test, but without "shangPuType", and with the store id
     * given by the caller.
     */
    private static Intent storeIntent(String id) {
        return new Intent().putExtra("id", id).putExtra("shangPuFenLei", "洗车").putExtra("shangPinFenLeiType", "21")
                .putExtra("lat", "39.914").putExtra("log", "116.458").putExtra("isShop", true);
    }

    @Test
    public void storePageWithoutDetailsOrWithAFailedOrderStaysOpen() throws Exception {
        String userId = loginNewUser();
        // Store 420 has goods but no details, so the details request fails with a toast. Choosing
        // goods, ordering and calling must then start nothing.
        ActCarwashStore lost = open(ActCarwashStore.class, storeIntent("420"));   // goods of a store without details
        ListView goods = (ListView) lost.findViewById(R.id.refreshing_listView);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        waitForToast("加载失败");
        click(row(goods, 0), R.id.act_carwashstore_select_layout);
        click(lost.getWindow().getDecorView(), R.id.act_body_button);
        click(lost.getWindow().getDecorView(), R.id.act_carwash_dianhua);
        assertNull(shadowOf(lost).getNextStartedActivity());

        ActCarwashStore store = open(ActCarwashStore.class, storeIntent("500"));
        ListView list = (ListView) store.findViewById(R.id.refreshing_listView);
        waitFor(() -> text(store, R.id.actionBar_title).equals("朝阳精洗车坊") && list.getAdapter() != null);
        click(row(list, 0), R.id.act_carwashstore_select_layout);
        List<JSONObject> table = backend.state().table("goods");
        JSONObject wash = table.stream().filter(g -> "510".equals(g.getString("id"))).findFirst().get();
        // The position is kept so the goods can be put back at the same index, keeping the table
        // order later tests rely on.
        int at = table.indexOf(wash);
        synchronized (backend.state()) {   // taken off sale while the page is open
            table.remove(at);
        }
        try {
            click(store.getWindow().getDecorView(), R.id.act_body_button);
            // The order request finds the goods gone and answers with a toast; nothing starts and
            // no order row is written.
            waitForToast("商品不存在");
        } finally {
            synchronized (backend.state()) {
                table.add(at, wash);
            }
        }
        assertNull(shadowOf(store).getNextStartedActivity());
        assertTrue(records("orders", userId).isEmpty());
    }

    @Test
    public void storePageRefreshesAfterAFailedLoadLoadsMoreAndRebindsRows() throws Exception {
        // A goods row of store 500 with only an id and a store id is enough to make the first
        // goods request fail.
        JSONObject broken = new JSONObject(true).fluentPut("id", "x").fluentPut("storeid", "500");
        synchronized (backend.state()) {   // the first goods request fails on the server
            backend.state().table("goods").add(broken);
        }
        ActCarwashStore store;
        try {
            store = open(ActCarwashStore.class, storeIntent("500"));
            // The load is over once the latest dialog is no longer showing; only then is the
            // broken row removed.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            synchronized (backend.state()) {
                backend.state().table("goods").remove(broken);
            }
        }
        ListView list = (ListView) store.findViewById(R.id.refreshing_listView);
        // Pulling to refresh after the failed load must fill the list with the store's 3 goods.
        StoreListTest.pull(store, false);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ListAdapter adapter = list.getAdapter();
        // Passing row 1's view as the convertView for position 2 rebinds it the way scrolling
        // would. That checks the original-price field and label are set again rather than left as
        // row 1 had them.
        View recycled = adapter.getView(2, adapter.getView(1, null, list), list);   // from 511 (no original price) to 512
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.act_carwashstore_yuanjiaPrice).getVisibility());
        assertEquals("限时价:", ((TextView) recycled.findViewById(R.id.act_carwashstore_xianshijiaText)).getText().toString());

        loginNewUser();
        ActCarwashStore care = open(ActCarwashStore.class, storeIntent("611"));
        ListView goods = (ListView) care.findViewById(R.id.refreshing_listView);
        // Store 611 starts with a page of 10 goods. The pull with true brings it to 12, whose row
        // 10 is the first of the new page; the pull with false brings it back to 10.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 10);
        StoreListTest.pull(care, true);
        waitFor(() -> goods.getAdapter().getCount() == 12);
        assertEquals("座椅靠枕", ((TextView) row(goods, 10).findViewById(R.id.act_carwashstore_projectName)).getText().toString());
        click(row(goods, 0), R.id.act_carwashstore_select_layout);
        StoreListTest.pull(care, false);
        waitFor(() -> goods.getAdapter().getCount() == 10);
        // A choice made before the refresh does not survive it, so ordering shows the
        // nothing-to-pay toast.
        click(care.getWindow().getDecorView(), R.id.act_body_button);   // the refreshed list has nothing chosen
        assertEquals("没有可支付的内容!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productPageQuantityReviewImageAndOrdersItCannotMake() throws Exception {
        String userId = loginNewUser();
        // Score "8" and an image name are given so the single comment on goods 512 loads a
        // picture; the test waits until the image has a drawable.
        JSONObject review = new JSONObject(true).fluentPut("id", "t5r").fluentPut("goodsid", "512").fluentPut("member", "1")
                .fluentPut("nickname", "车主小王").fluentPut("content", "打蜡很亮。").fluentPut("score", "8")
                .fluentPut("image", "goods510.png").fluentPut("createtime", "2026-12-07 10:00:00");
        synchronized (backend.state()) {
            backend.state().table("comments").add(review);
        }
        ActShopParticulars wax;
        try {
            wax = product("512");
            ListView comments = (ListView) wax.findViewById(R.id.act_shop_particulars_list);
            waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
            ImageView image = (ImageView) row(comments, 0).findViewById(R.id.act_shop_particulars_image);
            waitFor(() -> image.getDrawable() != null);
        } finally {
            synchronized (backend.state()) {
                backend.state().table("comments").remove(review);
            }
        }
        View root = wax.getWindow().getDecorView();
        // With the quantity field cleared, both subtract and add leave it at "1" instead of
        // failing on the empty text.
        type(root, R.id.act_shop_particulars_quantity, "");
        click(root, R.id.act_shop_particulars_subtract);
        assertEquals("1", text(wax, R.id.act_shop_particulars_quantity));
        type(root, R.id.act_shop_particulars_quantity, "");
        click(root, R.id.act_shop_particulars_add);
        assertEquals("1", text(wax, R.id.act_shop_particulars_quantity));
        // A quantity of "0" is sent to buy now, which answers with the goods-not-found toast and
        // starts nothing.
        type(root, R.id.act_shop_particulars_quantity, "0");
        click(root, R.id.act_goods_detail_buy_now);
        waitForToast("商品不存在");
        assertNull(shadowOf(wax).getNextStartedActivity());

        // Goods whose store id "t5s" matches no store; both buying and navigating start nothing,
        // and the page has no location to navigate to.
        JSONObject orphan = new JSONObject(true).fluentPut("id", "t5g").fluentPut("name", "无店商品").fluentPut("storeid", "t5s")
                .fluentPut("type", "21").fluentPut("typename", "洗车").fluentPut("price", "10").fluentPut("exprice", "");
        synchronized (backend.state()) {
            backend.state().table("goods").add(orphan);
        }
        try {
            ActShopParticulars page = product("t5g");
            click(page.getWindow().getDecorView(), R.id.act_goods_detail_buy_now);
            click(page.getWindow().getDecorView(), R.id.act_shop_dinwei);
            assertEquals("没有目标位置信息，无法开启导航", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            synchronized (backend.state()) {
                backend.state().table("goods").remove(orphan);
            }
        }
        // None of the failed attempts above may leave an order row for the user.
        assertTrue(records("orders", userId).isEmpty());
    }

    @Test
    public void cartRowsFollowDeleteModeAndChoicesEndWithADelete() throws Exception {
        String userId = loginNewUser();
        synchronized (backend.state()) {
            for (String goods : new String[]{"510", "511", "512"}) {
                // Three cart rows, one per goods with count 1, are seeded straight into the
                // backend rather than through product pages.
                backend.state().table("carts").add(new JSONObject(true).fluentPut("id", "t5c" + userId + goods)
                        .fluentPut("userId", userId).fluentPut("goods", goods).fluentPut("number", "1"));
            }
        }
        ActShoppingCar cart = open(ActShoppingCar.class, new Intent());
        View root = cart.getWindow().getDecorView();
        ListView list = (ListView) cart.findViewById(R.id.refreshing_listView);
        waitFor(() -> text(cart, R.id.actionBar_title).equals("购物车（3）"));
        click(root, R.id.actionBar_menuLeft);
        // A row bound fresh after delete mode was switched on must show its checkbox too, not only
        // the rows already on screen.
        View last = list.getAdapter().getView(2, null, list);   // a row first bound after the others
        assertEquals(View.VISIBLE, last.findViewById(R.id.act_violate_condition_point_checkbox).getVisibility());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.act_violate_condition_point_checkbox).getVisibility());
        click(root, R.id.act_shopping_btn_delete);
        waitFor(() -> text(cart, R.id.actionBar_title).equals("购物车（2）"));
        // After a delete the chosen count goes back to 0, and the row that moves up into position
        // 0 is not left checked.
        assertEquals("删除（0）", text(cart, R.id.act_shopping_btn_delete));
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.act_violate_condition_point_checkbox)).isChecked());
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("删除（1）", text(cart, R.id.act_shopping_btn_delete));
        click(root, R.id.act_shopping_btn_delete);
        waitFor(() -> text(cart, R.id.actionBar_title).equals("购物车（1）"));
        // Deleting the first row twice removes 510 and then 511, leaving only 512.
        assertEquals("512", records("carts", userId).get(0).getString("goods"));

        click(root, R.id.actionBar_menuLeft);
        View left = row(list, 0);
        // After leaving delete mode, the count is cleared; minus then plus on the empty value must
        // still send an update that succeeds.
        type(left, R.id.number_select_value, "");   // a cleared count
        click(left, R.id.number_select_jian);
        click(left, R.id.number_select_jia);
        waitForToast("修改成功");
    }

    @Test
    public void beautyStoreShowsItsGoodsAndOrdersTheChosenOne() throws Exception {
        String userId = loginNewUser();
        // The beauty store takes only the store id and the user's position; the distance shown is
        // "0.69公里" from these coordinates.
        ActHairdressingStore store = open(ActHairdressingStore.class, new Intent().putExtra("id", "500")
                .putExtra("lat", "39.92").putExtra("log", "116.46"));
        ListView goods = (ListView) store.findViewById(R.id.refreshing_listView);
        waitFor(() -> text(store, R.id.actionBar_title).equals("朝阳精洗车坊") && goods.getAdapter() != null
                && goods.getAdapter().getCount() == 3);
        assertEquals("0.69公里", text(store, R.id.act_carwash_lucheng));

        click(row(goods, 0), R.id.act_carwashstore_select_layout);
        click(store.getWindow().getDecorView(), R.id.act_body_button);
        waitFor(() -> records("orders", userId).size() == 1);
        // The order's first goods entry must be 510, which ties list row 0 to goods 510.
        assertEquals("510", records("orders", userId).get(0).getJSONArray("goodsList").getJSONObject(0).getString("goodsId"));
    }
}
