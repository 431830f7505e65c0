/*
 * Drives the store and mall list screens under Robolectric against the shared backend, checking
 * row counts, order, filters, paging and the intent a tapped row starts. Static helpers simulate a
 * location fix, open an activity and drain the main looper, read rows through the adapter, and
 * fire the pull layout's listener directly instead of a drag. Tests that edit a backend table do
 * it while holding the state's lock and undo the edit in a finally block, so later tests see the
 * seeded data again. VehicleTest reuses rows and pull for its own list.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall, the store lists near the device, campaigns, and the fixed-position list. */
public class StoreListTest extends BackendTestBase {

    /** The device position (Chongqing, near the seeded stores). */
    static final double LAT = 29.5600, LNG = 106.5500;

    /** Puts the device at a position, as the location service would report it. */
    static void placeDevice(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network provider get the same fix, so whichever one a screen
        // listens to reports this position.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // The provider is enabled before the fix is simulated, so a screen asking it for
            // updates does not find it switched off.
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAccuracy(10);
            // A current timestamp makes the fix a recent one.
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /**
     * Retargets the given intent at type, which changes the caller's intent too, then runs create,
     * start and resume. Idling the main looper afterwards lets work posted during startup run
     * before the test reads any views.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Every list screen in these tests uses the same refreshing_listView id.
     */
    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.refreshing_listView);
    }

    /**
     * Gives -1 while no adapter is set, so a screen that never finished a load (-1) can be told
     * apart from a loaded but empty list (0).
     */
    static int rows(Activity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    /** The text a row shows in one of its views. */
    static String rowText(Activity activity, int position, int id) {
        // The row is built fresh with a null convertView, so positions outside the visible area
        // can be read as well.
        ListView list = list(activity);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * An absent adapter counts as -1 rows, so the loop does not run and the result is empty.
     */
    static List<String> names(Activity activity, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(activity); i++) {
            names.add(rowText(activity, i, id));
        }
        return names;
    }

    /** What the layout does when the list is pulled down (refresh) or up (load more). */
    static void pull(Activity activity, boolean up) throws Exception {
        PullToRefreshLayout layout = (PullToRefreshLayout) activity.findViewById(R.id.body_RefreshLayout);
        // Reads the private mListener field by reflection and calls it the way a finished gesture
        // would; if no listener was set yet, pull is null and the call throws.
        Field listener = PullToRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        PullToRefreshLayout.OnPullListener pull = (PullToRefreshLayout.OnPullListener) listener.get(layout);
        if (up) {
            pull.onLoadMore(layout);
        } else {
            pull.onRefresh(layout);
        }
    }

    static void tapRow(Activity activity, int position) throws InterruptedException {
        // Pauses 310 ms first, so consecutive taps are always more than 300 ms apart.
        Thread.sleep(310);
        ListView list = list(activity);
        // The position doubles as the row id; the idle afterwards lets a start posted by the click
        // handler be recorded.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the extras the shop list screens read: the title, the store type and the goods
     * category; for example shop("洗车", "1", "21") opens the type 1 list whose title the wash test
     * checks.
     */
    static Intent shop(String fenLei, String type, String goodsType) {
        return new Intent().putExtra("shangPuFenLei", fenLei).putExtra("shangPuType", type).putExtra("shangPinFenLeiType", goodsType);
    }

    @Test
    public void mallListsFiltersFindsAndLoadsSecondPage() throws Exception {
        // No extras: the first page shows 10 rows, pulling up appends 2 more (12), and pulling
        // down reloads just the first page (10).
        ActShop shop = open(ActShop.class, new Intent());
        waitFor(() -> rows(shop) == 10);
        pull(shop, true);
        waitFor(() -> rows(shop) == 12);
        pull(shop, false);
        waitFor(() -> rows(shop) == 10);

        Spinner filter = (Spinner) shop.findViewById(R.id.act_shop_screen_text);
        // The filter entries arrive asynchronously, so the test waits for all 4 before picking
        // entry 1 and calls the selection listener directly so the choice takes effect at once.
        waitFor(() -> filter.getAdapter() != null && filter.getAdapter().getCount() == 4);
        filter.setSelection(1);
        filter.getOnItemSelectedListener().onItemSelected(filter, null, 1, 1);
        waitFor(() -> rows(shop) == 4);
        for (String name : names(shop, R.id.act_carwash_name)) {
            assertTrue(name, name.contains("机油"));
        }

        // Typing into the search box narrows the list to one row, whose price view shows 699;
        // tapping it starts the product screen with shopId 645.
        type(shop.getWindow().getDecorView(), R.id.act_mall_search, "米其林");
        waitFor(() -> rows(shop) == 1);
        assertEquals("米其林轮胎", rowText(shop, 0, R.id.act_carwash_name));
        assertEquals("699", rowText(shop, 0, R.id.act_carwash_journey));
        tapRow(shop, 0);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ActShopParticulars.class.getName(), next.getComponent().getClassName());
        assertEquals("645", next.getStringExtra("shopId"));
    }

    @Test
    public void washListShowsTypeOneStoresNearestFirstAndOpensOne() throws Exception {
        // The list is sorted by distance from this fix, which is why only the first three rows are
        // checked.
        placeDevice(LAT, LNG);
        ActCarwashShop wash = open(ActCarwashShop.class, shop("洗车", "1", "21"));
        waitFor(() -> rows(wash) >= 3);
        assertEquals("洗车", ((TextView) wash.findViewById(R.id.actionBar_title)).getText().toString());
        // The three type 1 stores near the device come first (other parts' stores lie far away).
        assertEquals(List.of("渝中快洁洗车", "江北精洗车行", "北碚远郊洗车"), names(wash, R.id.act_carwash_name).subList(0, 3));
        // The score view shows the average score with one decimal and a suffix.
        assertEquals("4.0分", rowText(wash, 0, R.id.act_carwash_fenshu));

        // Row 1 opens store 602; the device coordinates travel as strings, so 29.5600 arrives as
        // "29.56" and 106.5500 as "106.55".
        tapRow(wash, 1);
        Intent next = shadowOf(wash).getNextStartedActivity();
        assertEquals(ActCarwashStore.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getStringExtra("id"));
        assertEquals("21", next.getStringExtra("shangPinFenLeiType"));
        assertEquals(String.valueOf(LAT), next.getStringExtra("lat"));
        assertEquals(String.valueOf(LNG), next.getStringExtra("log"));
        assertTrue(next.getBooleanExtra("isShop", false));
    }

    @Test
    public void rentalListShowsTypeFourStores() throws Exception {
        placeDevice(LAT, LNG);
        ActRentCarShop rent = open(ActRentCarShop.class, shop("租车", "4", "10"));
        // Exactly 2 seeded stores have type 4.
        waitFor(() -> rows(rent) == 2);
        assertEquals("租车", ((TextView) rent.findViewById(R.id.actionBar_title)).getText().toString());
        assertEquals(List.of("山城租车", "两江租车行"), names(rent, R.id.act_carwash_name));
    }

    @Test
    public void campaignsListTheStoresRunningAnEvent() throws Exception {
        placeDevice(LAT, LNG);
        ActCampaign campaign = open(ActCampaign.class, new Intent());
        // Only the 2 stores that carry an event are listed; the tap passes the event text on with
        // the store id.
        waitFor(() -> rows(campaign) == 2);
        assertEquals(List.of("江北精洗车行", "沙坪坝汽车美容"), names(campaign, R.id.act_carwash_name));
        tapRow(campaign, 0);
        Intent next = shadowOf(campaign).getNextStartedActivity();
        assertEquals(ActCarwashStore.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getStringExtra("id"));
        assertEquals("洗车八折", next.getStringExtra("event"));
    }

    @Test
    public void emptyResultShowsAnEmptyList() throws Exception {
        placeDevice(LAT, LNG);
        // Every type 4 store is removed while holding the lock, so the backend cannot read the
        // table halfway through; the finally block puts them back even if an assertion fails.
        List<JSONObject> removed = new ArrayList<>();
        synchronized (backend.state()) {
            for (JSONObject store : backend.state().table("stores")) {
                if ("4".equals(store.getString("type"))) {
                    removed.add(store);
                }
            }
            backend.state().table("stores").removeAll(removed);
        }
        try {
            ActRentCarShop rent = open(ActRentCarShop.class, shop("租车", "4", "10"));
            // An adapter with 0 rows, not -1, shows the empty reply loaded; the absence of the
            // failure toast shows it was not treated as an error.
            waitFor(() -> rows(rent) == 0);
            assertNotEquals("加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (backend.state()) {
                backend.state().table("stores").addAll(removed);
            }
        }
    }

    @Test
    public void maintenanceListAtItsFixedPositionOpensTheStore() throws Exception {
        // At this position the order of the two stores is the reverse of the one at LAT, LNG (see
        // the test further down), so the sorting follows the device's fix.
        placeDevice(29.51017, 106.462283);
        ActMaintainShop maintain = open(ActMaintainShop.class, new Intent());
        waitFor(() -> rows(maintain) >= 2);
        assertEquals(List.of("南岸养护中心", "渝北汽车保养"), names(maintain, R.id.act_carwash_name).subList(0, 2));
        tapRow(maintain, 1);
        Intent next = shadowOf(maintain).getNextStartedActivity();
        assertEquals(ActMaintainStore.class.getName(), next.getComponent().getClassName());
        assertEquals("611", next.getStringExtra("id"));
    }

    @Test
    public void listsWithoutAFixOnlyEndPullsAndLocateAgainOnReturn() throws Exception {
        // Built through a controller rather than open, so its lifecycle can be driven again after
        // the fix appears.
        Intent intent = shop("租车", "4", "10").setClass(RuntimeEnvironment.getApplication(), ActRentCarShop.class);
        ActivityController<ActRentCarShop> rent = Robolectric.buildActivity(ActRentCarShop.class, intent).setup();
        // None of these screens has a location fix: pulling either way must leave them without an
        // adapter (-1) instead of loading.
        for (Activity screen : new Activity[]{open(ActCampaign.class, new Intent()),
                open(ActCarwashShop.class, shop("洗车", "1", "21")), rent.get()}) {
            pull(screen, false);
            pull(screen, true);
            assertEquals(-1, rows(screen));
        }
        placeDevice(LAT, LNG);
        // Cycling through pause, stop, restart and resume makes the screen look for a position
        // again, and with a fix now present it loads both type 4 stores.
        rent.pause().stop().restart().resume();
        waitFor(() -> rows(rent.get()) == 2);
    }

    @Test
    public void storeListsShowAfterAFailedFirstLoadAndLoadTheNextPage() throws Exception {
        placeDevice(LAT, LNG);
        synchronized (backend.state()) {
            // A null record in the stores table makes the first load of every screen opened while
            // it is there fail with the failure toast.
            backend.state().table("stores").add(null);
        }
        List<Activity> screens = new ArrayList<>();
        try {
            for (Class<? extends Activity> type : List.of(ActCampaign.class, ActCarwashShop.class, ActRentCarShop.class)) {
                // Cleared for each screen, so waitForToast sees that screen's toast and not the
                // one before it.
                ShadowToast.reset();
                // All three screens get the type 1 extras, so the rental screen lists the same 4
                // stores as the wash screen.
                screens.add(open(type, shop("洗车", "1", "21")));
                waitForToast("加载失败");
            }
        } finally {
            synchronized (backend.state()) {
                backend.state().table("stores").remove(null);
            }
        }
        for (Activity screen : screens) {
            // Once the null record is gone, a pull down retries the failed first load.
            pull(screen, false);
        }
        waitFor(() -> rows(screens.get(0)) == 2 && rows(screens.get(1)) == 4 && rows(screens.get(2)) == 4);

        List<JSONObject> added = new ArrayList<>();
        synchronized (backend.state()) {
            for (int i = 0; i < 10; i++) {
                // Ten type 4 stores at latitude 30.00 to 30.09 lie farther north than the seeded
                // ones, so with 12 rental stores the first page holds 10, paging on adds 2, and
                // the two seeded stores still come first.
                added.add(new JSONObject(true).fluentPut("id", "t6r" + i).fluentPut("name", "远郊租车" + i)
                        .fluentPut("type", "4").fluentPut("avgScore", 6).fluentPut("lat", 30 + i * 0.01).fluentPut("lng", 106.55));
            }
            backend.state().table("stores").addAll(added);
        }
        try {
            ActRentCarShop rent = open(ActRentCarShop.class, shop("租车", "4", "10"));
            waitFor(() -> rows(rent) == 10);
            pull(rent, true);
            waitFor(() -> rows(rent) == 12);
            assertEquals(List.of("山城租车", "两江租车行"), names(rent, R.id.act_carwash_name).subList(0, 2));
        } finally {
            synchronized (backend.state()) {
                backend.state().table("stores").removeAll(added);
            }
        }
    }

    @Test
    public void mallFillsAfterAFailedFirstLoadKeepsFiltersAndPagesOn() throws Exception {
        // A mall goods record without a name fails the unfiltered list; a type filter skips it.
        JSONObject broken = new JSONObject(true).fluentPut("id", "t6g").fluentPut("mall", "1").fluentPut("typeId", "t6");
        synchronized (backend.state()) {
            backend.state().table("goods").add(broken);
        }
        // Opened while the broken record is present, so the unfiltered first load fails; filter
        // entry 1 then loads 4 rows in spite of it.
        ActShop shop = open(ActShop.class, new Intent());
        Spinner filter = (Spinner) shop.findViewById(R.id.act_shop_screen_text);
        try {
            waitFor(() -> filter.getAdapter() != null && filter.getAdapter().getCount() == 4);
            filter.setSelection(1);
            filter.getOnItemSelectedListener().onItemSelected(filter, null, 1, 1);
            waitFor(() -> rows(shop) == 4);
        } finally {
            synchronized (backend.state()) {
                backend.state().table("goods").remove(broken);
            }
        }
        List<Integer> shown = new ArrayList<>();
        // Records the row count at every change notification, so a late reply that dropped the
        // filter would show up as a count other than 4.
        list(shop).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown.add(rows(shop));
            }
        });
        // Switching sort to 1 and back to 0 must keep the filter each time; the test waits for at
        // least three notifications across the two changes.
        Spinner sort = (Spinner) shop.findViewById(R.id.act_shop_sort_text);
        sort.setSelection(1);
        sort.getOnItemSelectedListener().onItemSelected(sort, null, 1, 1);
        waitFor(() -> shown.size() >= 1);
        sort.setSelection(0);
        sort.getOnItemSelectedListener().onItemSelected(sort, null, 0, 0);
        waitFor(() -> shown.size() >= 3);
        // Extra time and an idle let any late reply land and be recorded before the counts are
        // checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (int count : shown) {
            assertEquals(4, count);
        }

        filter.setSelection(0);
        filter.getOnItemSelectedListener().onItemSelected(filter, null, 0, 0);
        // Clearing the filter goes back to the 10-row first page, and paging on then reaches 12.
        waitFor(() -> rows(shop) == 10);
        Thread.sleep(500);   // every reply to the filter change is in before paging on
        shadowOf(Looper.getMainLooper()).idle();
        pull(shop, true);
        waitFor(() -> rows(shop) == 12);
    }

    @Test
    public void maintenanceAndBeautyStoresUseTheDevicePosition() throws Exception {
        placeDevice(LAT, LNG);
        ActMaintainShop maintain = open(ActMaintainShop.class, new Intent());
        waitFor(() -> rows(maintain) >= 2);
        // From the device position the two maintenance stores appear in the reverse of the order
        // seen from the fixed position above.
        assertEquals(List.of("渝北汽车保养", "南岸养护中心"), names(maintain, R.id.act_carwash_name).subList(0, 2));
        tapRow(maintain, 0);
        // The store screen is opened from the intent the tap recorded; its distance view must read
        // 0.74 km from the device position and its goods list holds 10 items.
        ActMaintainStore store = open(ActMaintainStore.class, shadowOf(maintain).getNextStartedActivity());
        ListView goods = (ListView) store.findViewById(R.id.refreshing_listView);
        waitFor(() -> "0.74公里".equals(text(store.getWindow().getDecorView(), R.id.act_carwash_lucheng)) && goods.getAdapter() != null);
        assertEquals(10, goods.getAdapter().getCount());

        ActHairdressingShop beauty = open(ActHairdressingShop.class, new Intent());
        waitFor(() -> rows(beauty) == 2);
        tapRow(beauty, 0);
        ActHairdressingStore salon = open(ActHairdressingStore.class, shadowOf(beauty).getNextStartedActivity());
        // The beauty store at row 0 lies 7.37 km from the device position.
        waitFor(() -> "7.37公里".equals(text(salon.getWindow().getDecorView(), R.id.act_carwash_lucheng)));

        ShadowToast.reset();
        // An id with no matching store makes the load fail with the failure toast.
        ActMaintainStore missing = open(ActMaintainStore.class, new Intent().putExtra("id", "t6none"));
        waitFor(() -> ShadowToast.showedToast("加载失败"));
        // With no store loaded, tapping the phone button starts nothing.
        click(missing.getWindow().getDecorView(), R.id.act_carwash_dianhua);
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
