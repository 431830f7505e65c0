/*
 * Covers the rescue screen and the designated-driving screens, using the location and list helpers
 * of StoreListTest. placeDevice sets the device position, and rows, names, rowText, tapRow and
 * pull read or drive a screen's store list. Help requests, orders, stores and users are read or
 * changed in backend.state() tables under that object's lock. Tests run with and without a
 * position, and two of them expect rows to return -1 when none is set. The drive-record tests
 * follow the intent to ActPayment and pay it from a wallet the test sets directly.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.main.app.aichebangbang.activity.StoreListTest.LAT;
import static com.main.app.aichebangbang.activity.StoreListTest.LNG;
import static com.main.app.aichebangbang.activity.StoreListTest.names;
import static com.main.app.aichebangbang.activity.StoreListTest.open;
import static com.main.app.aichebangbang.activity.StoreListTest.placeDevice;
import static com.main.app.aichebangbang.activity.StoreListTest.pull;
import static com.main.app.aichebangbang.activity.StoreListTest.rowText;
import static com.main.app.aichebangbang.activity.StoreListTest.rows;
import static com.main.app.aichebangbang.activity.StoreListTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Roadside rescue (nearby shops, a request for help) and designated driving (stores, drive records). */
public class RescueTest extends BackendTestBase {

    private static List<JSONObject> helpRequests() {
        synchronized (backend.state()) {
            // List.copyOf takes an unmodifiable snapshot while the lock is held, so sizes and rows
            // can be compared after it is released.
            return List.copyOf(backend.state().table("helpRequests"));
        }
    }

    @Test
    public void rescueListsTheTwoShopsNearTheDeviceWithTheirServices() throws Exception {
        // Near this position exactly two rescue shops are listed, in this order, and the first
        // shows its services, price and score.
        placeDevice(LAT, LNG);
        ActRescue rescue = open(ActRescue.class, new Intent());
        waitFor(() -> rows(rescue) == 2);
        assertEquals(List.of("渝中道路救援", "江北拖车救援"), names(rescue, R.id.act_rescue_name));
        assertEquals("拖车", rowText(rescue, 0, R.id.item_act_rescure_title1));
        assertEquals("200", rowText(rescue, 0, R.id.act_rescue_exchangeMoney));
        assertEquals("搭电", rowText(rescue, 0, R.id.item_act_rescure_title2));
        assertEquals("4.5分", rowText(rescue, 0, R.id.act_rescue_fenshu));
    }

    @Test
    public void helpRequestIsStoredWithItsKindAndNeedOfACar() throws Exception {
        login("13800000001");
        placeDevice(LAT, LNG);
        ActRescue rescue = open(ActRescue.class, new Intent());
        View root = rescue.getWindow().getDecorView();
        click(root, R.id.act_rescue_askForhelp);
        // Asking for help before choosing whether a car is needed gives this toast at once.
        assertEquals("请选择是否需要用车", ShadowToast.getTextOfLatestToast());

        click(root, R.id.act_rescue_layout);
        // The kind popup is kept in the private field myPopup, read by reflection to reach its
        // list.
        Field popupField = ActRescue.class.getDeclaredField("myPopup");
        popupField.setAccessible(true);
        ListView kinds = (ListView) ((PopupWindow) popupField.get(rescue)).getContentView().findViewById(R.id.refreshing_popup_listView);
        // Picks entry 2 of the kind list; the stored content joins that kind and the need-car
        // choice with a comma.
        kinds.performItemClick(kinds.getAdapter().getView(2, null, kinds), 2, 2);
        click(root, R.id.act_rescue_needCar_yes);
        // The new request is expected at index before, since the copy keeps the table's order.
        int before = helpRequests().size();
        click(root, R.id.act_rescue_askForhelp);
        waitFor(() -> helpRequests().size() == before + 1);
        JSONObject request = helpRequests().get(before);
        assertEquals("刮擦,需要用车", request.getString("content"));
        assertEquals("1", request.getString("type"));
        assertEquals("13800000001", request.getString("phone"));
        assertEquals("1", request.getString("userId"));
        // After storing the request, the screen starts a dial intent to the hotline.
        Intent dial = shadowOf(rescue).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1100", dial.getDataString());
    }

    @Test
    public void helpNeedsALogin() throws Exception {
        placeDevice(LAT, LNG);
        ActRescue rescue = open(ActRescue.class, new Intent());
        View root = rescue.getWindow().getDecorView();
        // Choosing no car passes the first check, so without a login the tap leads to ActLogin and
        // no request is stored.
        click(root, R.id.act_rescue_needCar_no);
        int before = helpRequests().size();
        click(root, R.id.act_rescue_askForhelp);
        assertEquals(ActLogin.class.getName(), shadowOf(rescue).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, helpRequests().size());
    }

    @Test
    public void designatedDriverListsDriversStoresWithTheirPrices() throws Exception {
        login("13800000001");
        placeDevice(LAT, LNG);
        ActDesignatedDriver driver = open(ActDesignatedDriver.class, new Intent());
        waitFor(() -> rows(driver) == 2);
        assertEquals(List.of("安心代驾", "夜归代驾"), names(driver, R.id.act_driver_name));
        // Row 0 shows the starting price and a distance of 0.07 km from the device.
        assertEquals("起步价39元", rowText(driver, 0, R.id.act_driver_jiage1));
        assertEquals("0.07公里", rowText(driver, 0, R.id.act_driver_journey));
        click(driver.getWindow().getDecorView(), R.id.actionBar_menuLeft);
        assertEquals(ActDaiJiaJiLu.class.getName(), shadowOf(driver).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void driveRecordIsPaidThroughActPayment() throws Exception {
        login("13800000001");
        ActDaiJiaJiLu records = open(ActDaiJiaJiLu.class, new Intent());
        waitFor(() -> rows(records) == 2);
        assertEquals("共2笔", ((android.widget.TextView) records.findViewById(R.id.act_order_list_size)).getText().toString());
        String orderno = rowText(records, 0, R.id.act_dingdanbianhao);
        String price = rowText(records, 0, R.id.act_jiage);
        // Tapping row 0 checks it; payment then carries that row's number and price, the name 代驾,
        // and one of the two seeded ids.
        tapRow(records, 0);
        click(records.getWindow().getDecorView(), R.id.act_daijia_fukuan);
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderno, pay.getStringExtra("ordernumber"));
        assertEquals(price, pay.getStringExtra("payMoney"));
        assertEquals("代驾", pay.getStringExtra("orderName"));
        assertTrue(List.of("1151", "1152").contains(pay.getStringExtra("orderId")));

        // The completed tab leaves one row and hides the pay button.
        click(records.getWindow().getDecorView(), R.id.act_daijiajilu_wancheng);
        waitFor(() -> rows(records) == 1 && "DJ2026112000003".equals(rowText(records, 0, R.id.act_dingdanbianhao)));
        assertFalse(records.findViewById(R.id.act_daijia_fukuan).isShown());

        JSONObject order;
        synchronized (backend.state()) {
            order = backend.state().table("orders").stream()
                    .filter(o -> o.getString("id").equals(pay.getStringExtra("orderId"))).findFirst().get();
            // The first users row gets a wallet equal to the price, so the wallet payment covers
            // it; the order is then expected at status 2.
            backend.state().table("users").get(0).put("epurse", price);
        }
        ActPayment payment = open(ActPayment.class, pay);
        click(payment.getWindow().getDecorView(), R.id.payment_hongbao);
        click(payment.getWindow().getDecorView(), R.id.payment_ok_button);
        waitForToast("支付成功");
        assertEquals("2", order.getString("status"));
    }

    @Test
    public void designatedDriverPulledBeforeAFix() throws Exception {
        ActDesignatedDriver driver = open(ActDesignatedDriver.class, new Intent());   // the device has no position
        // Without a position, pulling in either direction still leaves rows at -1.
        pull(driver, false);
        pull(driver, true);
        assertEquals(-1, rows(driver));
    }

    @Test
    public void driveRecordPaysTheOneCheckedOrder() throws Exception {
        synchronized (backend.state()) {   // user 1160 (a copy of user 1) with copies of orders 1151 and 1152
            JSONObject user = (JSONObject) backend.state().table("users").get(0).clone();
            backend.state().table("users").add(user.fluentPut("userId", "1160").fluentPut("phone", "13800001160"));
            List<JSONObject> orders = backend.state().table("orders");
            for (String id : List.of("1151", "1152")) {
                JSONObject order = (JSONObject) orders.stream().filter(o -> id.equals(o.getString("id"))).findFirst().get().clone();
                // The copies get ids prefixed with 1160, the new user and status 1, so both show
                // in this user's unstarted list.
                orders.add(order.fluentPut("id", "1160" + id).fluentPut("userId", "1160").fluentPut("status", "1"));
            }
        }
        login("13800001160");
        ActDaiJiaJiLu records = open(ActDaiJiaJiLu.class, new Intent());
        View root = records.getWindow().getDecorView();
        waitFor(() -> rows(records) == 2);
        // Tapping row 0 then row 1 leaves only one order checked: payment carries row 1's number,
        // 39, and id 11601151.
        tapRow(records, 0);
        tapRow(records, 1);
        click(root, R.id.act_daijia_fukuan);
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(rowText(records, 1, R.id.act_dingdanbianhao), pay.getStringExtra("ordernumber"));
        assertEquals("39", pay.getStringExtra("payMoney"));
        assertEquals("11601151", pay.getStringExtra("orderId"));

        // Tapping row 1 again unchecks it; with nothing checked, pay starts nothing.
        tapRow(records, 1);
        click(root, R.id.act_daijia_fukuan);
        assertNull(shadowOf(records).getNextStartedActivity());

        // Checking row 0 and leaving the tab and returning reloads the list; the earlier check
        // does not survive, so pay shows the choose-order toast.
        tapRow(records, 0);
        click(root, R.id.act_daijiajilu_wancheng);
        waitFor(() -> rows(records) == 0);
        click(root, R.id.act_daijiajilu_weikaishi);
        waitFor(() -> rows(records) == 2);
        click(root, R.id.act_daijia_fukuan);
        assertNull(shadowOf(records).getNextStartedActivity());
        assertEquals("请选择您要结算的订单", ShadowToast.getTextOfLatestToast());

        ListView list = (ListView) records.findViewById(R.id.refreshing_listView);
        // The checkbox on a freshly bound row 0 also checks an order, and payment then carries
        // 11601152.
        list.getAdapter().getView(0, null, list).findViewById(R.id.act_dingdanguanli_checkBox).performClick();
        click(root, R.id.act_daijia_fukuan);
        assertEquals("11601152", shadowOf(records).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void pullBeforeAFixDoesNothingAndAPullAfterAFailedFirstLoadShowsTheShops() throws Exception {
        ActRescue unplaced = open(ActRescue.class, new Intent());
        StoreListTest.pull(unplaced, false);
        StoreListTest.pull(unplaced, true);
        assertEquals(-1, rows(unplaced));

        // A store whose lat is x makes the first load fail with this toast; after it is removed, a
        // pull shows the two shops.
        JSONObject broken = new JSONObject().fluentPut("id", "1199").fluentPut("type", "5").fluentPut("lat", "x");
        synchronized (backend.state()) {
            backend.state().table("stores").add(broken);
        }
        placeDevice(LAT, LNG);
        ActRescue rescue = open(ActRescue.class, new Intent());
        waitForToast("数据添加失败");
        synchronized (backend.state()) {
            backend.state().table("stores").remove(broken);
        }
        StoreListTest.pull(rescue, false);
        waitFor(() -> rows(rescue) == 2);
        // the second shop offers two services: a row recycled from the first keeps no third one
        ListView list = StoreListTest.list(rescue);
        // Row 1 is bound into a view first bound for row 0: the second service is replaced and the
        // third label must be cleared.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("送油", text(row, R.id.item_act_rescure_title2));
        assertEquals("", text(row, R.id.item_act_rescure_title3));
    }
}
