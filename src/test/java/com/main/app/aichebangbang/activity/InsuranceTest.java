/*
 * Drives the insurance screens end to end under Robolectric against the in-memory backend
 * inherited from BackendTestBase: the vehicle list, the vehicle entry form, the enquiry with its
 * cover types and popups, the order list and payment. The helpers write rows straight into the
 * backend's "carinsure" table and read them back, so a test can set up an entry in a given status
 * and then check what the screens wrote. Popup choices go through pickFromPopup, and date choices
 * through pickDate. List rows are found by the text they show. Several tests hand one item's row
 * view to the adapter as the recycled view for another item, to check that no price, label or
 * click target carries over.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.GeRenCheLiangDingDanResponse;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;
import com.main.app.aichebangbang.bean.response.VioateMessageResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.core.app.MainApplication;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car insurance (user 900 of the seed has vehicle entries 950, status 4, and 951, priced). */
public class InsuranceTest extends BackendTestBase {

    /** The row of a list whose view shows the text in the view with this id. */
    private static View row(ListView list, int id, String text) {
        // Builds a fresh view (null convertView) for each position and compares the text under id,
        // returning the first match. Returns null when no row matches, so callers can poll it
        // inside waitFor until the list has loaded the row.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row, waits for a new popup list (the reply comes first for some) and picks a row of it. */
    private static ListView pickFromPopup(View root, int id, int position) throws Exception {
        // Remember the current popup so the wait can tell a newly shown one from one left by an
        // earlier pick. Without this, the second and third picks on a screen would pass at once on
        // the old popup.
        PopupWindow before = latestPopup();
        click(root, id);
        // Waiting, not checking at once, is needed because some popups open only after the backend
        // reply arrives.
        waitFor(() -> latestPopup() != null && latestPopup() != before);
        ListView list = (ListView) latestPopup().getContentView().findViewById(R.id.refreshing_popup_listView);
        // Clicks with no view and the position as id, then idles the main looper so the screen's
        // label update has run before the caller asserts.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void pickDate(Activity activity, int year, int month, int day) {
        // Idle first so the dialog fragment tagged "datePicker", which the tap only scheduled, is
        // attached and has its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        // Month is zero based as in DatePickerDialog, so (2027, 0, 5) shows as "2027-1-5" and
        // (2027, 2, 9) is saved as "2027-3-9".
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String addEntry(String status, String days) {
        // Turns the ISO date into the unpadded form the app uses, for example 2027-03-09 becomes
        // 2027-3-9. days may be negative, so "-5" gives a date already past.
        String date = LocalDate.now().plusDays(Long.parseLong(days)).toString().replace("-0", "-");
        // JSONObject(true) keeps fields in insertion order. The id is "9" followed by nanoTime
        // modulo 1000000. The owner "900" is the seeded user the tests log in as. Area, abc and
        // number make every added entry show the plate 京C24680, which other tests look for.
        JSONObject record = new JSONObject(true).fluentPut("id", "9" + System.nanoTime() % 1000000)
                .fluentPut("userId", "900").fluentPut("brandname", "本田-雅阁-2.0L").fluentPut("area", "京")
                .fluentPut("abc", "C").fluentPut("number", "24680").fluentPut("compulsoryend", date)
                .fluentPut("commercialend", date).fluentPut("status", status).fluentPut("price", "2800.00")
                .fluentPut("orderno", "BX-T").fluentPut("companyname", "平安保险")
                .fluentPut("insurancetype", "交强险").fluentPut("taking", "1万");
        // Locks the shared state object the same way every other read and write of backend tables
        // in this class does.
        synchronized (backend.state()) {
            backend.state().table("carinsure").add(record);
        }
        return record.getString("id");
    }

    private static JSONObject entry(String id) {
        // Returns the row object held in the table itself, not a copy made here, so later status
        // and price changes by the backend show up in it. Returns null once the row has been
        // removed.
        synchronized (backend.state()) {
            return backend.state().table("carinsure").stream().filter(r -> id.equals(r.getString("id")))
                    .findFirst().orElse(null);
        }
    }

    @Test
    public void vehicleListShowsEachVehicleWithItsInsuranceState() throws Exception {
        // The seed gives this user two vehicles, so the wait below is for at least two rows.
        login("13900000900");
        ActInsuranceVehicleMessage screen = open(ActInsuranceVehicleMessage.class,
                new Intent(RuntimeEnvironment.getApplication(), ActInsuranceVehicleMessage.class));
        ListView list = (ListView) screen.findViewById(R.id.refreshing_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertFalse(screen.isFinishing());

        // Entry 950 is in status 4: it shows the enquiry label and hides its price.
        View waiting = row(list, R.id.act_license, "京A12345");
        assertEquals("大众-朗逸-1.6L", text(waiting, R.id.act_brand));
        assertEquals("保险询价", text(waiting, R.id.act_baoxiaButton));
        assertEquals(View.GONE, waiting.findViewById(R.id.act_price).getVisibility());

        // Entry 951 is priced. It shows the price with a ￥ prefix, and its button starts payment
        // with the bare amount and sets the app's pay type to BAO_XIAN.
        View priced = row(list, R.id.act_license, "京B67890");
        assertEquals("立即支付", text(priced, R.id.act_baoxiaButton));
        assertEquals("￥3200.00", text(priced, R.id.act_price));
        priced.findViewById(R.id.act_baoxiaButton).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), pay.getComponent().getClassName());
        assertEquals("951", pay.getStringExtra("orderId"));
        assertEquals("3200.00", pay.getStringExtra("payMoney"));
        assertEquals("BAO_XIAN", MainApplication.getInstance().getPayType());
    }

    @Test
    public void enteringVehicleDataWithCityAndDatesSavesIt() throws Exception {
        login("13900000900");
        // Set before the screen is created, so the screen sees mounted storage from its first
        // lifecycle step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActInsyurance screen = open(ActInsyurance.class, new Intent(RuntimeEnvironment.getApplication(), ActInsyurance.class));
        View root = screen.getWindow().getDecorView();

        click(root, R.id.act_insurance_brand1);
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActChooseCarInfo.class.getName(), choose.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("PortId", "901").putExtra("typeId", "9011").putExtra("propertyid", "90111")
                .putExtra("propertyname", "1.8T").putExtra("typeName", "迈腾").putExtra("brandName", "大众");
        // The result data fills the brand label as brandName-typeName-propertyname, giving
        // 大众-迈腾-1.8T.
        shadowOf(screen).receiveResult(choose, 100, chosen);
        assertEquals("大众-迈腾-1.8T", text(root, R.id.act_insurance_spinnp_series1));

        ListView cities = pickFromPopup(root, R.id.act_insurance_city, 0);
        // Reads the city name from the popup's own item, so the test does not depend on which city
        // the backend lists first.
        String city = ((InsurancePopuListResponse.DataEntity) cities.getItemAtPosition(0)).getName();
        assertEquals(city, text(root, R.id.act_insurance_spinnp_city));

        type(root, R.id.act_EditText, "88888");
        click(root, R.id.act_insurance_time1);
        pickDate(screen, 2027, 0, 5);
        click(root, R.id.act_insurance_time2);
        pickDate(screen, 2027, 2, 9);
        assertEquals("2027-1-5", text(root, R.id.act_insurance_spinnp_time1));

        // Saving shows a toast, finishes with result code 1 and stores a new row found by its
        // number. The row carries the picked city, the second date as commercialend, PortId as
        // brand and status "4".
        click(root, R.id.act_insyurce_button);
        waitForToast("车辆添加成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        JSONObject saved;
        synchronized (backend.state()) {
            saved = backend.state().table("carinsure").stream().filter(r -> "88888".equals(r.getString("number")))
                    .findFirst().get();
        }
        assertEquals(city, saved.getString("cityname"));
        assertEquals("2027-3-9", saved.getString("commercialend"));
        assertEquals("901", saved.getString("brand"));
        assertEquals("4", saved.getString("status"));
    }

    @Test
    public void quoteWithTwoKindsOfCoverIsPricedAndPaidThroughAlipay() throws Exception {
        login("13900000900");
        // Starts from a status 4 entry whose cover ends in 30 days.
        String id = addEntry("4", "30");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActInsuranceEnquiry.class)
                .putExtra("id", id).putExtra("chexi", "本田-雅阁-2.0L").putExtra("chepai", "京C24680");
        ActInsuranceEnquiry screen = open(ActInsuranceEnquiry.class, start);
        View root = screen.getWindow().getDecorView();
        GridView grid = (GridView) root.findViewById(R.id.act_choose_xianzhoang);
        // The backend offers six cover types, and the grid must hold them all before a type can be
        // ticked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);

        // Company at position 1, amount at position 2 and seat at position 0, each checked by the
        // label it fills.
        pickFromPopup(root, R.id.act_insurance_series_layout, 1);
        assertEquals("人保财险", text(root, R.id.act_insurance_spinnp_enquiry_series));
        pickFromPopup(root, R.id.act_insurance_shape_layout, 2);
        assertEquals("20万", text(root, R.id.act_insurance_spinnp_enquiry));
        pickFromPopup(root, R.id.act_insurance_seat_layout, 0);
        assertEquals("1万", text(root, R.id.act_insurance_spinnp_enquiry_seat));
        // Ticks only the second type. 交强险 is included anyway, which is why the upload screen lists
        // both types.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.act_baoxian_Type1).performClick();

        click(root, R.id.act_next_step_button);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActInsuranceUploading.class.getName(), next.getComponent().getClassName());
        ActInsuranceUploading upload = open(ActInsuranceUploading.class, next);
        View uploadRoot = upload.getWindow().getDecorView();
        assertEquals("交强险,车损险", text(uploadRoot, R.id.act_uploading_types));
        click(uploadRoot, R.id.act_uploading_commit);
        waitForToast("询价提交成功");
        assertTrue(upload.isFinishing());

        JSONObject order = entry(id);
        // After the enquiry is submitted, the entry moves to status "1" and holds the quote fields
        // written back by the backend.
        assertEquals("1", order.getString("status"));
        assertEquals("3622.50", order.getString("price"));   // (950 + 2000 + 450 + 50) x 1.05, rates of seed.json
        assertEquals("交强险,车损险", order.getString("insurancetype"));
        assertEquals("人保财险", order.getString("companyname"));
        assertEquals("901", order.getString("companyId"));
        assertEquals("20万", order.getString("sanamount"));
        assertEquals("1万", order.getString("taking"));

        ActGeRenCheLiangDingDan orders = open(ActGeRenCheLiangDingDan.class,
                new Intent(RuntimeEnvironment.getApplication(), ActGeRenCheLiangDingDan.class));
        ListView list = (ListView) orders.findViewById(R.id.act_cheliangdingdan_list);
        waitFor(() -> list.getAdapter() != null);
        // Switches to the 已估价 tab, where the new quote appears next to the seeded one.
        click(orders.getWindow().getDecorView(), R.id.act_chexiandingdan_yigujia);
        // the seeded priced entry tells the priced list has come
        waitFor(() -> row(list, R.id.act_cheliangdingdan_chepai, "京B67890") != null);
        row(list, R.id.act_cheliangdingdan_chepai, "京C24680").findViewById(R.id.act_cheliangdingdan_button).performClick();
        ActPayment payment = open(ActPayment.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("BAO_XIAN", MainApplication.getInstance().getPayType());

        click(payment.getWindow().getDecorView(), R.id.payment_alipay);
        // Must be set before the OK tap, because that tap starts the pay call. After payment
        // succeeds the entry moves to status "2".
        PayTask.answerNextPayAsPaid();
        click(payment.getWindow().getDecorView(), R.id.payment_ok_button);
        waitForToast("支付成功");
        assertEquals("2", entry(id).getString("status"));
    }

    /** The insurance order list on its 已估价 tab, once the priced order 京B67890 is shown. */
    private static ActGeRenCheLiangDingDan openPricedOrders() throws Exception {
        ActGeRenCheLiangDingDan screen = open(ActGeRenCheLiangDingDan.class,
                new Intent(RuntimeEnvironment.getApplication(), ActGeRenCheLiangDingDan.class));
        View root = screen.getWindow().getDecorView();
        ListView list = (ListView) root.findViewById(R.id.act_cheliangdingdan_list);
        // The first load must finish before the tab switch, or the wait below could see rows from
        // the wrong tab.
        waitFor(() -> list.getAdapter() != null);
        click(root, R.id.act_chexiandingdan_yigujia);
        waitFor(() -> row(list, R.id.act_cheliangdingdan_chepai, "京B67890") != null);
        return screen;
    }

    @Test
    public void ordersListByStatusAndDeleteOne() throws Exception {
        login("13900000900");
        // A status "2" entry is listed under the bought tab and not the priced one, so the priced
        // tab still counts only 951: 共1笔.
        String bought = addEntry("2", "200");
        ActGeRenCheLiangDingDan screen = openPricedOrders();
        View root = screen.getWindow().getDecorView();
        ListView list = (ListView) root.findViewById(R.id.act_cheliangdingdan_list);
        assertEquals("共1笔", text(root, R.id.act_lv_num));
        View priced = list.getAdapter().getView(0, null, list);
        assertEquals("3200.00", text(priced, R.id.act_cheliangdingdan_gujia));
        assertEquals("支付", text(priced, R.id.act_cheliangdingdan_button));

        click(root, R.id.chexiandingdan_goumai);
        waitFor(() -> row(list, R.id.act_cheliangdingdan_chepai, "京C24680") != null);
        // The count is kept from before the delete, so the wait can expect one row fewer, for
        // example 共3笔 becoming 共2笔.
        int count = list.getAdapter().getCount();
        // The left action bar button turns on selection mode and shows the delete bar.
        click(root, R.id.actionBar_menuLeft);
        assertEquals(View.VISIBLE, root.findViewById(R.id.act_order_layout).getVisibility());
        // Only the added entry is selected, which the delete label confirms as a count of one.
        for (int i = 0; i < count; i++) {
            if (bought.equals(((GeRenCheLiangDingDanResponse.DataEntity) list.getAdapter().getItem(i)).getId())) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals("删除（1）", text(root, R.id.act_order_delete_num));
        click(root, R.id.act_order_delete_num);
        waitFor(() -> ("共" + (count - 1) + "笔").equals(text(root, R.id.act_lv_num)));
        // The delete removes the row from the backend, while the seeded 951 row is kept.
        assertNull(entry(bought));
        assertTrue(entry("951") != null);
    }

    private static ActInsuranceEnquiry openEnquiry() {
        // No id extra and no login, which is all the grid and popup tests need.
        return open(ActInsuranceEnquiry.class, new Intent(RuntimeEnvironment.getApplication(), ActInsuranceEnquiry.class)
                .putExtra("chexi", "本田-雅阁-2.0L").putExtra("chepai", "京C24680"));
    }

    @Test
    public void brandPickerLeftWithoutAChoice() throws Exception {
        login("13900000900");
        ActInsyurance screen = open(ActInsyurance.class, new Intent(RuntimeEnvironment.getApplication(), ActInsyurance.class));
        View root = screen.getWindow().getDecorView();
        click(root, R.id.act_insurance_brand1);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", text(root, R.id.act_insurance_spinnp_series1));
        click(root, R.id.act_insurance_type);
        assertEquals("请先选择车辆品牌", ShadowToast.getTextOfLatestToast());
        type(root, R.id.act_EditText, "13579");
        click(root, R.id.act_insyurce_button);
        assertEquals("请选择品牌车系", ShadowToast.getTextOfLatestToast());

        click(root, R.id.act_insurance_brand1);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 100, new Intent().putExtra("PortId", "901")
                .putExtra("typeId", "9011").putExtra("propertyname", "1.8T").putExtra("typeName", "迈腾").putExtra("brandName", "大众"));
        assertEquals("迈腾", text(root, R.id.act_insurance_spinnp_motorcycle_type));
    }

    @Test
    public void insuranceTypesThatFailToLoadAreReported() throws Exception {
        // A row whose name getter throws, so building the type list on the backend fails for this
        // request, and the screen must report 加载失败.
        JSONObject broken = new JSONObject().fluentPut("name", new Object() {
            public String getName() {
                throw new IllegalStateException("the server fails on this type");
            }
        });
        synchronized (backend.state()) {
            backend.state().table("insuretypes").add(broken);
        }
        try {
            openEnquiry();
            waitForToast("加载失败");
        } finally {
            // Removed in finally, because backend is a static field and later tests read the same
            // insuretypes table.
            synchronized (backend.state()) {
                backend.state().table("insuretypes").remove(broken);
            }
        }
    }

    @Test
    public void typeRowShownAgainForAnotherType() throws Exception {
        ActInsuranceEnquiry screen = openEnquiry();
        View root = screen.getWindow().getDecorView();
        GridView grid = (GridView) root.findViewById(R.id.act_choose_xianzhoang);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        ListAdapter types = grid.getAdapter();
        View row = types.getView(0, null, grid);   // 交强险, which must be bought
        // Position 0's view is reused for position 1, and the checkbox must come back unchecked
        // and clickable rather than keep position 0's state.
        CheckBox box = (CheckBox) types.getView(1, row, grid).findViewById(R.id.act_baoxian_Type1);
        assertFalse(box.isChecked());
        assertTrue(box.isClickable());
        // Rebinding position 0 into position 2's view must not tick anything either. The next step
        // then passes only 交强险 in CheckboxText.
        types.getView(0, types.getView(2, null, grid), grid);

        pickFromPopup(root, R.id.act_insurance_series_layout, 1);
        pickFromPopup(root, R.id.act_insurance_shape_layout, 2);
        pickFromPopup(root, R.id.act_insurance_seat_layout, 0);
        click(root, R.id.act_next_step_button);
        assertEquals(List.of("交强险"), shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("CheckboxText"));
    }

    private static int position(ListAdapter adapter, String id) {
        int i = 0;
        // The id must be present in the adapter, because the loop has no end check.
        while (!id.equals(((VioateMessageResponse.DataEntity) adapter.getItem(i)).getId())) {
            i++;
        }
        return i;
    }

    @Test
    public void recycledVehicleRowsKeepNoOtherRowsPriceOrPayment() throws Exception {
        login("13900000900");
        // One status "3" entry that expired five days ago and one status "0" entry due in 30 days,
        // on top of the two seeded rows. That is why the wait is for four.
        String quoted = addEntry("3", "-5");
        String waiting = addEntry("0", "30");
        ActInsuranceVehicleMessage screen = open(ActInsuranceVehicleMessage.class,
                new Intent(RuntimeEnvironment.getApplication(), ActInsuranceVehicleMessage.class));
        ListView list = (ListView) screen.findViewById(R.id.refreshing_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        ListAdapter adapter = list.getAdapter();
        View priced = adapter.getView(position(adapter, "951"), null, list);

        // The quoted row is rebuilt from 951's priced view. It must hide the price, show 立即购买 and
        // pay its own 2800.00, not 3200.00.
        View row = adapter.getView(position(adapter, quoted), priced, list);
        assertEquals(View.GONE, row.findViewById(R.id.act_price).getVisibility());
        assertEquals("立即购买", text(row, R.id.act_baoxiaButton));
        row.findViewById(R.id.act_baoxiaButton).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), pay.getComponent().getClassName());
        assertEquals(quoted, pay.getStringExtra("orderId"));
        assertEquals("2800.00", pay.getStringExtra("payMoney"));

        // The waiting row is rebuilt from a view that just held 951 again, and its button must
        // start nothing.
        row = adapter.getView(position(adapter, waiting), adapter.getView(position(adapter, "951"), row, list), list);
        assertEquals(View.GONE, row.findViewById(R.id.act_price).getVisibility());
        row.findViewById(R.id.act_baoxiaButton).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Removes both added rows, so the shared table is left with its seeded contents for later
        // tests.
        synchronized (backend.state()) {
            backend.state().table("carinsure").removeIf(r -> quoted.equals(r.getString("id")) || waiting.equals(r.getString("id")));
        }
    }

    @Test
    public void boughtOrderInARecycledRowDoesNotPayAndAFailedDeleteSaysSo() throws Exception {
        login("13900000900");
        String bought = addEntry("2", "200");
        ActGeRenCheLiangDingDan screen = openPricedOrders();
        View root = screen.getWindow().getDecorView();
        ListView list = (ListView) root.findViewById(R.id.act_cheliangdingdan_list);
        View priced = list.getAdapter().getView(0, null, list);

        click(root, R.id.chexiandingdan_goumai);
        waitFor(() -> row(list, R.id.act_cheliangdingdan_chepai, "京C24680") != null);
        int i = 0;
        while (!bought.equals(((GeRenCheLiangDingDanResponse.DataEntity) list.getAdapter().getItem(i)).getId())) {
            i++;
        }
        // The bought order is bound into the priced row's view. It must show 评论, and its button
        // must not open payment.
        View row = list.getAdapter().getView(i, priced, list);
        assertEquals("评论", text(row, R.id.act_cheliangdingdan_button));
        row.findViewById(R.id.act_cheliangdingdan_button).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(root, R.id.actionBar_menuLeft);
        list.performItemClick(null, i, i);
        // The row is deleted behind the screen's back, so the screen's delete request finds
        // nothing and the screen shows 订单不存在.
        synchronized (backend.state()) {
            backend.state().table("carinsure").remove(entry(bought));
        }
        click(root, R.id.act_order_delete_num);
        waitForToast("订单不存在");
    }
}
