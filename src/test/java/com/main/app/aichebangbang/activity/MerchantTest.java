/*
 * Drives the merchant's and the customer's screens under Robolectric against the backend held by
 * BackendTestBase, then checks both the widgets and the rows of backend.state() tables. Each test
 * logs in by phone, then opens an activity directly or follows the intent the previous screen
 * started. Before asserting, it waits for data that loads asynchronously. Every read or write of a
 * backend.state() table is done under a lock on that state object. The withdrawal test spans both
 * users: the customer pays an order first, which gives the merchant the settled amount it then
 * withdraws.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.DingDanGuanLiResponse;
import com.main.app.aichebangbang.bean.response.ShangHuDaiShouDanResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant (seed user 3, store 1) and its customer (seed user 1300). */
public class MerchantTest extends BackendTestBase {

    /**
     * Starts the activity through the two-argument open with a plain explicit intent that carries
     * no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Scans the named table under the state lock and returns the first row whose key column, read
     * as a string, equals value, or null when no row matches; value must not be null, since equals
     * is called on it.
     */
    private static JSONObject record(String table, String key, String value) {
        synchronized (backend.state()) {
            return backend.state().table(table).stream().filter(r -> value.equals(r.getString(key))).findFirst().orElse(null);
        }
    }

    @Test
    public void merchantSeesHistoryOrders() throws Exception {
        login("13900000003");
        ActShangHu home = open(ActShangHu.class);
        click(home.getWindow().getDecorView(), R.id.act_shanghuhome_jiaoyi_image);
        // Follows the intent the home screen actually started, so the history screen receives
        // exactly the extras the tap produced.
        ActShangHuDaiShouDan screen = open(ActShangHuDaiShouDan.class, shadowOf(home).getNextStartedActivity());
        ListView list = (ListView) screen.findViewById(R.id.refreshing_listView);
        // Asserting before the adapter exists would dereference null, so the test waits for the
        // list to be filled.
        waitFor(() -> list.getAdapter() != null);
        Set<String> numbers = new HashSet<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Order numbers go into a set, so the checks below ignore row order and repeated rows.
            numbers.add(((ShangHuDaiShouDanResponse.DataEntity) adapter.getItem(i)).getOrderno());
        }
        assertEquals("历史订单", text(screen.getWindow().getDecorView(), R.id.actionBar_title));
        // The history list must hold two of the seeded orders and must leave out a third.
        assertTrue(numbers.containsAll(Arrays.asList("SH20261201001302", "SH20261201001303")));
        assertFalse(numbers.contains("SH20261201001300"));
    }

    @Test
    public void merchantEditsStoreInformation() throws Exception {
        login("13900000003");
        ActStoreInfo screen = open(ActStoreInfo.class);
        View root = screen.getWindow().getDecorView();
        // Waits until the stored contact has been loaded into the display field, so the edits
        // below start from loaded data.
        waitFor(() -> "王师傅".equals(text(root, R.id.act_store_info_contract_show)));
        // The left action-bar button switches to edit mode, which the next line confirms by the
        // edit panel becoming visible.
        click(root, R.id.actionBar_menuLeft);
        assertEquals(View.VISIBLE, root.findViewById(R.id.act_store_info_edit).getVisibility());
        type(root, R.id.act_store_info_phone_edit, "010-66668888");
        type(root, R.id.act_store_info_contract_edit, "李师傅");
        type(root, R.id.act_store_info_address_edit, "北京市海淀区学院路5号");
        click(root, R.id.act_store_info_commit);
        // After the success toast the screen must finish, and the store row with id 1 must hold
        // all three new values.
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        JSONObject store = record("stores", "id", "1");
        assertEquals("010-66668888", store.getString("storephone"));
        assertEquals("李师傅", store.getString("storehostname"));
        assertEquals("北京市海淀区学院路5号", store.getString("storeaddress"));
    }

    @Test
    public void issuedOrderReachesTheCustomersOrderList() throws Exception {
        login("13900000003");
        ActShangHu home = open(ActShangHu.class);
        click(home.getWindow().getDecorView(), R.id.act_shanghuhome_daishouhuo);
        ActCarDissuing screen = open(ActCarDissuing.class, shadowOf(home).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        type(root, R.id.act_insurance_spinnp_city, "13900001300");
        type(root, R.id.act_cardissuing_money, "66");
        click(root, R.id.act_insurance_type);
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.refreshing_popup_listView);
        // Position 1 selects the second entry of the popup's list; the type label on the form then
        // reads as asserted.
        types.performItemClick(null, 1, 1);
        assertEquals("保养", text(root, R.id.act_insurance_spinnp_motorcycle_type));
        click(root, R.id.act_carwash_establishButton);
        // peekNextStartedActivity does not consume the intent, so this condition can be polled
        // repeatedly until the create request has started the next screen.
        waitFor(() -> ActShangHuDaiShouDan.class.getName().equals(
                shadowOf(screen).peekNextStartedActivity() == null ? null
                        : shadowOf(screen).peekNextStartedActivity().getComponent().getClassName()));
        JSONObject order;
        // Finds the new order by customer id and price 66; get() fails the test at once if no such
        // row exists.
        synchronized (backend.state()) {
            order = backend.state().table("orders").stream().filter(o -> "1300".equals(o.getString("userId"))
                    && "66".equals(o.getString("price"))).findFirst().get();
        }
        assertEquals("17", order.getString("type"));
        assertEquals("1", order.getString("storeid"));

        // As the customer, the order list must come to include the order number of the row found
        // above; order is assigned once, so the lambda can capture it.
        login("13900001300");
        ActDingDanGuanLi orders = open(ActDingDanGuanLi.class);
        ListView list = (ListView) orders.findViewById(R.id.act_dingdanguanli_list);
        waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (order.getString("orderno").equals(((DingDanGuanLiResponse.DataEntity) adapter.getItem(i)).getOrderno())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Opens the merchant's settlement screen on its withdrawal form, once it shows this settled amount. */
    private static View settlement(String settled) throws Exception {
        // Each call opens a new activity, so two calls give two separate screens that both start
        // from the same settled amount.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActShangHuJieSuan.class).putExtra("god", "1");
        View root = open(ActShangHuJieSuan.class, start).getWindow().getDecorView();
        waitFor(() -> settled.equals(text(root, R.id.act_jiesuan_left1)));
        click(root, R.id.act_jiesuan_button1);
        return root;
    }

    @Test
    public void withdrawalAboveTheSettledAmountIsRefused() throws Exception {
        // Adds a 30.00 order of the customer at store 1; paying it is what gives the merchant
        // 30.00 to settle.
        synchronized (backend.state()) {
            backend.state().table("orders").add(new JSONObject(true).fluentPut("id", "1390").fluentPut("orderno", "SH20261213001390")
                    .fluentPut("userId", "1300").fluentPut("storeid", "1").fluentPut("storename", "爱车汽修店")
                    .fluentPut("price", "30.00").fluentPut("status", "1").fluentPut("createtime", "2026-12-13 09:00:00"));
        }
        login("13900001300");
        ActDingDanGuanLi orders = open(ActDingDanGuanLi.class);
        ListView list = (ListView) orders.findViewById(R.id.act_dingdanguanli_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("SH20261213001390", ((DingDanGuanLiResponse.DataEntity) list.getAdapter().getItem(0)).getOrderno());
        // Binds row 0 and clicks its checkbox to select that order for payment.
        click(list.getAdapter().getView(0, null, list), R.id.act_dingdanguanli_checkBox);
        click(orders.getWindow().getDecorView(), R.id.act_order_list_pay);
        ActPayment payment = open(ActPayment.class, shadowOf(orders).getNextStartedActivity());
        click(payment.getWindow().getDecorView(), R.id.payment_alipay);
        // Makes the next Alipay pay call answer as paid, so the confirm tap below ends in success.
        PayTask.answerNextPayAsPaid();
        click(payment.getWindow().getDecorView(), R.id.payment_ok_button);
        waitForToast("支付成功");

        login("13900000003");
        View root = settlement("30.00");
        // The 80 is more than the 30.00 available, and the field stays empty, so the commit below
        // has no valid amount and shows the error toast.
        type(root, R.id.act_jiesuan_editText, "80");
        assertEquals("", text(root, R.id.act_jiesuan_editText));
        click(root, R.id.act_jiesuan_buttonOk);
        waitForToast("你输入的金额有误!");

        // A second screen opened while the first is still open; both show 30.00.
        View other = settlement("30.00");
        type(other, R.id.act_jiesuan_editText, "20");
        click(other, R.id.act_jiesuan_buttonOk);
        // Withdrawing 20 from 30.00 leaves 10.00, which the second screen shows.
        waitFor(() -> "10.00".equals(text(other, R.id.act_jiesuan_left1)));
        // The first screen still shows 30.00, so 30 passes its own check; the refusal comes from
        // the backend, where only 10.00 is left.
        type(root, R.id.act_jiesuan_editText, "30");
        click(root, R.id.act_jiesuan_buttonOk);
        waitFor(() -> ShadowToast.showedToast("提现金额不能超过可提现余额"));
        // Final state: the balance is 30 − 20 = 10.00 and there is exactly one withdrawal row, so
        // the refused request stored nothing.
        synchronized (backend.state()) {
            assertEquals("10.00", record("users", "userId", "3").getString("epurse"));
            assertEquals(1, backend.state().table("withdrawals").size());
        }
    }

    @Test
    public void settingsLeadToPasswordChange() throws Exception {
        // No login is done here; the settings screen's password entry is expected to start
        // ActChangePw all the same.
        ActSetting screen = open(ActSetting.class);
        click(screen.getWindow().getDecorView(), R.id.act_setting_change_pw);
        assertEquals(ActChangePw.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merchantCentreOpensMerchantInformation() throws Exception {
        login("13900000003");
        ActShangHuGeRen screen = open(ActShangHuGeRen.class);
        click(screen.getWindow().getDecorView(), R.id.act_shanghugeren_shanghuziliaoLAYOUT);
        assertEquals(ActShangHuZiLiao.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
