/*
 * Drives the violation screen end to end against the backend replacement held by BackendTestBase.
 * Each test logs in through the login screen, opens the violation screen and reads its first list
 * row as a count/points/fines summary. The tests check three things: fetched violations are
 * totalled, written to the weizhang table and opened in the detail screen; a car without
 * violations and a failed query are both shown; and cached rows are queried again unless the car
 * was already queried today.
 */
package com.main.app.aichebangbang.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ViolationTest extends BackendTestBase {

    /**
     * Logs in with a phone number and password, and builds the violation screen only once the
     * login activity is finishing, so the login's outcome is in place first. The final idle runs
     * the work the screen posted to the main looper while starting.
     */
    private static ActVioateConditino openViolations() throws Exception {
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.act_login_shoujihao, "13800001001");
        type(root, R.id.act_login_mima, "123456");
        click(root, R.id.act_login_button);
        waitFor(login::isFinishing);
        ActVioateConditino activity = Robolectric.buildActivity(ActVioateConditino.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The summary row (car, count, points, fines) once it shows this car. */
    private static String summary(ActVioateConditino activity, String car) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.refreshing_listView);
        // While a query runs, the list can be empty or still show another car, so this waits for
        // exactly one row naming the expected car before reading it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && car.equals(text(list.getAdapter().getView(0, null, list), R.id.item_act_weizhang_car)));
        View row = list.getAdapter().getView(0, null, list);
        // The fields are joined as count/points/fines. For example, two violations of 3 and 6
        // points with 400 in fines give 2/9/400.
        return text(row, R.id.item_act_weizhang_nums) + "/" + text(row, R.id.item_act_weizhang_car_fen) + "/"
                + text(row, R.id.item_act_weizhang_money);
    }

    private static void selectCar(ActVioateConditino activity, int position) throws InterruptedException {
        RecyclerView cars = (RecyclerView) activity.findViewById(R.id.act_vioate_recycler);
        Thread.sleep(310);
        // The position is the car's index in the car strip, and a click there switches the screen
        // to that car. The idle lets the work posted by the switch run.
        cars.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoUnhandledViolationsAreSummedStoredAndListed() throws Exception {
        ActVioateConditino activity = openViolations();
        assertEquals("2/9/400", summary(activity, "粤A10010"));
        SQLiteDatabase db = new DatabaseHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("select act from weizhang where hphm=?", new String[]{"粤A10010"});
        // There is one stored row per violation, so the two fetched violations of this car give
        // two rows.
        assertEquals(2, c.getCount());
        c.close();

        ListView list = (ListView) activity.findViewById(R.id.refreshing_listView);
        // A click on the summary row asks for the detail screen. Its intent is taken from the
        // shadow rather than started, then the screen is built from it by hand.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("LBV10010", intent.getStringExtra("no"));
        ActWeiZhangDetail detail = Robolectric.buildActivity(ActWeiZhangDetail.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) detail.findViewById(R.id.act_weizhang_detail_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is the second violation, which carries 6 of the 9 points.
        assertEquals("6分", text(rows.getAdapter().getView(1, null, rows), R.id.act_violate_condition_point_penalty));
    }

    @Test
    public void carWithoutViolationsShowsZeroAndAFailedQueryShowsTheReason() throws Exception {
        ActVioateConditino activity = openViolations();
        // Waits for the first car's summary so that the switch below does not overlap its query.
        summary(activity, "粤A10010");
        selectCar(activity, 1);
        assertEquals("0/0/0", summary(activity, "粤B10011"));

        selectCar(activity, 2);
        // The car at position 2 gets no summary to wait for; its failed query shows only as this
        // toast.
        waitFor(() -> "车架号不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void violationsCachedWithoutATodaysQueryAreQueriedAgainAndTodaysAreKept() throws Exception {
        ContentValues old = new ContentValues();
        old.put("hphm", "粤A10010");
        old.put("fen", "1");
        old.put("money", "50");
        old.put("handled", "0");
        // Seeds a cached, unhandled row for the first car with no query recorded today: 1 point
        // and 50 in fines. If it were kept beside the two fetched violations, the summary would
        // read 3/10/450. The 2/9/400 below shows it was dropped and the car was queried again.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("weizhang", null, old);
        ActVioateConditino activity = openViolations();
        waitForToast("查询成功！");
        assertEquals("2/9/400", summary(activity, "粤A10010"));

        JSONObject second;
        // The change is made under the monitor of the backend's shared state. Marking violation
        // 1001 handled would change the totals if the car were queried again.
        synchronized (backend.state()) {
            second = backend.state().table("violations").stream().filter(v -> "1001".equals(v.getString("id"))).findFirst().get();
            second.put("handled", "1");
        }
        try {
            selectCar(activity, 1);
            summary(activity, "粤B10011");
            // Switching back to the first car must reuse today's stored rows: a fresh query would
            // reflect the handled violation.
            selectCar(activity, 0);
            assertEquals("2/9/400", summary(activity, "粤A10010"));   // queried today: kept
        } finally {
            // Restores the shared backend state even when an assertion fails, so later tests see
            // violation 1001 unhandled again.
            synchronized (backend.state()) {
                second.put("handled", "0");
            }
        }
    }
}
