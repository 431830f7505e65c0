/*
 * Drives the car-source screens against the shared backend replacement and checks what the user
 * sees on each one. A test opens ActCheYuan, waits for its list to fill from the backend, and taps
 * through the click helper. It then takes the Intent that screen started and opens the next screen
 * with that same Intent, so each hop is checked both by its extras and by the screen built from
 * them. Tests that change the carSources table do so while holding the monitor of backend.state(),
 * and they put the rows back in a finally block so that later tests see the seeded data.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car source (ActCheYuan), its search results (ActCarRentalShop) and a car's detail (ActCheYuanParticulars). */
public class CarSourceTest extends BackendTestBase {

    /**
     * Runs the main looper through waitFor until the list has an adapter holding exactly count
     * rows. A count that is never reached fails with "timed out" after about ten seconds, and so
     * does a count that is overshot.
     */
    private static ListView list(Activity activity, int id, int count) throws Exception {
        ListView list = (ListView) activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Builds the row through the adapter with no recycled view, so its texts can be read even
     * though the ListView never laid the row out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void carSourceListsCarsLoadsMoreAndOpensACarsDetail() throws Exception {
        ActCheYuan cheYuan = open(ActCheYuan.class, null);
        // The first load shows three cars, and the load-more view stays visible while more remain.
        ListView cars = list(cheYuan, R.id.act_cheyuan_list, 3);
        View more = cheYuan.findViewById(R.id.act_cheyuan_jiazai);
        assertEquals(View.VISIBLE, more.getVisibility());
        // These assertions follow click with no waitFor, so the second page must already be in
        // when click's single looper idle returns. The list grows from 3 to 6 rows and the
        // load-more view is hidden.
        click(cheYuan.getWindow().getDecorView(), R.id.act_cheyuan_jiazai);
        assertEquals(6, cars.getAdapter().getCount());
        assertEquals(View.GONE, more.getVisibility());
        View first = row(cars, 0);
        assertEquals("大众帕萨特", text(first, R.id.act_cheyuan_list_name));
        assertEquals("黑色", text(first, R.id.act_cheyuan_list_colors));
        assertEquals("12.5万", text(first, R.id.act_cheyuan_money_list));

        // The started Intent carries the car's id in ObjectId, and opening ActCheYuanParticulars
        // with that same Intent repeats the real hop.
        cars.performItemClick(first, 0, 0);
        Intent next = shadowOf(cheYuan).getNextStartedActivity();
        assertEquals("710", next.getStringExtra("ObjectId"));
        ActCheYuanParticulars detail = open(ActCheYuanParticulars.class, next);
        View root = detail.getWindow().getDecorView();
        // The supplier text comes in with the backend reply, so the test waits on it and then
        // reads the other fields without waiting.
        waitFor(() -> "诚信二手车".equals(text(root, R.id.act_cheyuan_particulars_supplier)));
        assertEquals("黑色", text(root, R.id.act_cheyuan_particulars_color));
        assertEquals("九成新", text(root, R.id.act_cheyuan_particulars_chengse));
        assertEquals("4.0分", text(root, R.id.act_cheyuan_particulars_fenshu));
        assertEquals("北京市丰台区南三环西路16号", text(root, R.id.act_cheyuan_particulars_site));
    }

    @Test
    public void colourFilterShowsOnlyCarsOfThatColourAndOpensOne() throws Exception {
        ActCheYuan cheYuan = open(ActCheYuan.class, null);
        View root = cheYuan.getWindow().getDecorView();
        list(cheYuan, R.id.act_cheyuan_list, 3);
        // the popup shows the colours loaded at start; wait for them as a user would
        java.lang.reflect.Field loaded = ActCheYuan.class.getDeclaredField("colorPopup");
        loaded.setAccessible(true);
        waitFor(() -> ((java.util.List<?>) loaded.get(cheYuan)).size() == 3);
        click(root, R.id.act_cheyuan_color_layout);
        // The popup is not a child of the activity's views, so it is taken from the application
        // shadow as the latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView colours = (ListView) popup.getContentView().findViewById(R.id.refreshing_popup_listView);
        waitFor(() -> colours.getAdapter().getCount() == 3);
        // Picks position 2, the third colour. Its name shows in the colour field, and its id
        // travels in the search Intent's color extra.
        colours.performItemClick(row(colours, 2), 2, 2);
        assertEquals("红色", text(root, R.id.act_cheyuan_color));

        click(root, R.id.act_cheyuan_button);
        Intent next = shadowOf(cheYuan).getNextStartedActivity();
        assertEquals("702", next.getStringExtra("color"));
        ActCarRentalShop results = open(ActCarRentalShop.class, next);
        // The colour search yields a single car, and that row shows the car's name and supplier.
        ListView cars = list(results, R.id.refreshing_listView, 1);
        View car = row(cars, 0);
        assertEquals("本田雅阁", text(car, R.id.act_cheyuan_list_name));
        assertEquals("速达租车行", text(car, R.id.act_cheyuan_list_supplier));

        // Tapping a result opens ActShopParticulars with the car's store in shopId and finishes
        // the results screen.
        cars.performItemClick(car, 0, 0);
        Intent shop = shadowOf(results).getNextStartedActivity();
        assertEquals(ActShopParticulars.class.getName(), shop.getComponent().getClassName());
        assertEquals("712", shop.getStringExtra("shopId"));
        assertTrue(results.isFinishing());
    }

    @Test
    public void newCarSearchListsTheNewCarsOfTheRentalStore() throws Exception {
        ActCheYuan cheYuan = open(ActCheYuan.class, null);
        View root = cheYuan.getWindow().getDecorView();
        list(cheYuan, R.id.act_cheyuan_list, 3);
        // Ticks the second check box before searching; the results then hold two cars, and the
        // second shows the new-car chengse text.
        click(root, R.id.act_cheyuan_checBox2);
        click(root, R.id.act_cheyuan_button);
        ActCarRentalShop results = open(ActCarRentalShop.class, shadowOf(cheYuan).getNextStartedActivity());
        ListView cars = list(results, R.id.refreshing_listView, 2);
        assertEquals("本田雅阁", text(row(cars, 0), R.id.act_cheyuan_list_name));
        assertEquals("别克君越", text(row(cars, 1), R.id.act_cheyuan_list_name));
        assertEquals("全新", text(row(cars, 1), R.id.act_cheyuan_list_chengse));
    }

    /**
     * Returns the JSONObject that sits in the table itself, so a put on it changes what the
     * backend serves. get() throws if no row has that id.
     */
    private static JSONObject car(String id) {
        return backend.state().table("carSources").stream().filter(c -> id.equals(c.getString("id"))).findFirst().get();
    }

    /**
     * Builds the Intent a direct search uses: an empty isnew and the given queryStr.
     */
    private static Intent search(String queryStr) {
        return new Intent(RuntimeEnvironment.getApplication(), ActCarRentalShop.class).putExtra("isnew", "").putExtra("queryStr", queryStr);
    }

    @Test
    public void searchResultsPageOnAndShowAfterAFailedFirstLoad() throws Exception {
        // Each seeded car is cloned under its id with "t7" in front, which doubles the table. The
        // first page then shows 10 rows, and one pull brings in the last 2, for 12.
        List<JSONObject> added = new ArrayList<>();
        JSONObject unnamed = new JSONObject(true).fluentPut("id", "t7x");
        synchronized (backend.state()) {
            for (JSONObject car : backend.state().table("carSources")) {
                added.add(((JSONObject) car.clone()).fluentPut("id", "t7" + car.getString("id")));
            }
            backend.state().table("carSources").addAll(added);
        }
        ActCarRentalShop failed;
        try {
            ActCarRentalShop results = open(ActCarRentalShop.class, search(""));
            ListView cars = list(results, R.id.refreshing_listView, 10);
            // Pulling with true asks for the next page; the wait below expects all 12 rows.
            StoreListTest.pull(results, true);
            waitFor(() -> cars.getAdapter().getCount() == 12);

            // a car without a name fails a search by name
            synchronized (backend.state()) {
                backend.state().table("carSources").add(unnamed);
            }
            // This search fails, so the only thing to wait for is the loading dialog closing.
            failed = open(ActCarRentalShop.class, search("帕萨特"));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            synchronized (backend.state()) {
                backend.state().table("carSources").removeAll(added);
                backend.state().table("carSources").remove(unnamed);
            }
        }
        // The table is restored by now, so pulling with false reloads the screen whose first load
        // failed, and it shows the one matching car.
        StoreListTest.pull(failed, false);
        assertEquals("大众帕萨特", text(row(list(failed, R.id.refreshing_listView, 1), 0), R.id.act_cheyuan_list_name));
    }

    @Test
    public void carDetailWithOneSpecificationAndNavigationWithoutItsStore() throws Exception {
        // Keeps the original specification for the finally block and replaces it with a
        // one-element list holding its first entry, so the detail screen is checked with a single
        // specification.
        JSONObject car = car("711");
        Object specification = car.get("specification");
        synchronized (backend.state()) {
            car.put("specification", List.of(car.getJSONArray("specification").get(0)));
        }
        try {
            View root = open(ActCheYuanParticulars.class, new Intent().putExtra("ObjectId", "711")).getWindow().getDecorView();
            waitFor(() -> "诚信二手车".equals(text(root, R.id.act_cheyuan_particulars_supplier)));
            assertEquals("白色", text(root, R.id.act_cheyuan_particulars_color));
        } finally {
            synchronized (backend.state()) {
                car.put("specification", specification);
            }
        }

        // Places the device at a known position, then opens a car id that no row has, so the
        // detail screen has no store location.
        StoreListTest.placeDevice(StoreListTest.LAT, StoreListTest.LNG);
        ActCheYuanParticulars missing = open(ActCheYuanParticulars.class, new Intent().putExtra("ObjectId", "t7none"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Tapping the left menu starts navigation; with no target position the screen only shows
        // the toast.
        click(missing.getWindow().getDecorView(), R.id.act_cheyuan_particulars_menuLeft);
        waitForToast("没有目标位置信息，无法开启导航");
    }
}
