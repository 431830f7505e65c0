/*
 * Drives the vehicle screens: the owner's vehicle list, adding, editing and deleting a vehicle,
 * the brand, type and model chooser with its letter side bar, and list paging. A child screen is
 * opened from the intent its parent recorded, and its result is handed back with receiveResult,
 * because the test has to deliver the return itself. Photo picks are answered by PhotoProvider,
 * registered under the p8.photos authority, whose static photo field picks the file served.
 * Several tests clone seeded users and cars while holding the state lock to get owners with a
 * known number of vehicles, then check the backend records after saving.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.PhoneModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VehicleTest extends BackendTestBase {

    /** Serves one picked photo: its file for reading and its path in the DATA column. */
    public static class PhotoProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; each test sets it before a pick,
         * and while it is null query and openFile throw.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every uri gets the same one-row cursor with the file path in the DATA column;
            // projection, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Read-only descriptor for code that opens the picked uri as a stream.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The screen the activity started last, built from the intent it started it with. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the recorded start, so a second call on the same parent
        // sees the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static ActVehicleGuanLi openMyVehicles(String phone) throws Exception {
        login(phone);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the area database lives there
        // Waits only for an adapter to be set, not for any rows.
        ActVehicleGuanLi guanLi = open(ActVehicleGuanLi.class, new Intent().putExtra("PayEebNumber", "22"));
        ListView list = (ListView) guanLi.findViewById(R.id.refreshing_listView);
        waitFor(() -> list.getAdapter() != null);
        return guanLi;
    }

    /**
     * Reads the plate text from a freshly built row view for every adapter position, in adapter
     * order.
     */
    private static List<String> plates(ListView list) {
        return java.util.stream.IntStream.range(0, list.getAdapter().getCount())
                .mapToObj(i -> ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.act_guanli_chepai)).getText().toString())
                .collect(Collectors.toList());
    }

    /** Picks brand, type and model in ActChooseCarInfo (started by from) and hands the result back. */
    private static void chooseCar(Activity from, String brand, String type, String model) throws Exception {
        // Peeked first, without removing it, to keep the for-result intent that receiveResult
        // needs to match the request.
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        ActChooseCarInfo choose = next(from, ActChooseCarInfo.class);
        ListView list = (ListView) choose.findViewById(R.id.frag_contracts_country_lvcountry);
        // Three taps in turn, brand, then type, then model; each level's list must be loaded and
        // hold the name before it is tapped.
        for (String name : new String[]{brand, type, model}) {
            waitFor(() -> list.getAdapter() != null && indexOf(list, name) >= 0);
            // Same 310 ms spacing between taps as StoreListTest.tapRow.
            Thread.sleep(310);
            // A null view is passed; only the position is used.
            list.performItemClick(null, indexOf(list, name), 0);
        }
        // Choosing the model finishes the chooser; its result code and intent are then delivered
        // to from.
        waitFor(choose::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /**
     * Compares by PhoneModel name and gives -1 when the name is absent, which keeps the wait in
     * chooseCar polling.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((PhoneModel) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clicks every entry equal to item in the latest alert dialog's list; no match clicks nothing,
     * and the idle lets the posted click handling run.
     */
    private static void pickInDialog(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * First car whose userId matches, or null when there is none, which the delete test checks
     * for.
     */
    private static JSONObject car(String userId) {
        synchronized (backend.state()) {
            return backend.state().table("cars").stream().filter(c -> userId.equals(c.getString("userId")))
                    .findFirst().orElse(null);
        }
    }

    @Test
    public void addVehicleThenSeeItListedWithTheOther() throws Exception {
        // This seeded user starts with exactly one vehicle.
        ActVehicleGuanLi guanLi = openMyVehicles("13800000801");
        ListView list = (ListView) guanLi.findViewById(R.id.refreshing_listView);
        assertEquals(java.util.Arrays.asList("粤A80870"), plates(list));

        // The left menu button starts the add screen for a result; its intent is kept for the
        // reply below.
        click(guanLi.getWindow().getDecorView(), R.id.actionBar_menuLeft);
        Intent started = shadowOf(guanLi).peekNextStartedActivityForResult().intent;
        ActAddVehicle add = next(guanLi, ActAddVehicle.class);
        View root = add.getWindow().getDecorView();
        click(root, R.id.act_add_vehicle_series);
        chooseCar(add, "丰田", "卡罗拉", "2015款 1.6L");
        click(root, R.id.act_add_vehicle_area);
        // Province, letter and number together form the plate: "京" + "C" + "12345" gives
        // "京C12345".
        pickInDialog("京");
        click(root, R.id.act_add_vehicle_abc);
        pickInDialog("C");
        type(root, R.id.act_add_vehicle_number, "12345");
        type(root, R.id.act_add_vehicle_carframe, "LFV12345");
        click(root, R.id.act_add_vehicle_city);
        pickInDialog("深圳");
        click(root, R.id.act_add_vehicle_commit);
        waitFor(add::isFinishing);
        // Result code 33 marks a saved vehicle.
        assertEquals(33, shadowOf(add).getResultCode());

        // Handing 33 back makes the list reload, and the new plate is appended after the existing
        // one.
        shadowOf(guanLi).receiveResult(started, 33, null);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(java.util.Arrays.asList("粤A80870", "京C12345"), plates(list));
    }

    @Test
    public void editBrandCityAndPhotoOfAVehicle() throws Exception {
        // A 50 by 50 PNG written to a temp file serves as the picked photo.
        File photo = File.createTempFile("car", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoProvider.photo = photo;
        Robolectric.setupContentProvider(PhotoProvider.class, "p8.photos");

        ActVehicleGuanLi guanLi = openMyVehicles("13800000802");
        ListView list = (ListView) guanLi.findViewById(R.id.refreshing_listView);
        // Tapping row 0 starts the edit screen for a result; the start may be posted, hence the
        // wait.
        list.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(guanLi).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(guanLi).peekNextStartedActivityForResult().intent;
        ActCompileVehicle edit = next(guanLi, ActCompileVehicle.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("奥迪", ((TextView) root.findViewById(R.id.act_compile_series)).getText().toString());

        click(root, R.id.act_compile_series_layou);
        chooseCar(edit, "宝马", "3系", "2017款 320Li");
        click(root, R.id.act_compile_chengshi_layout);
        // The city choice is a popup list; its entry 1 puts the city text straight into the view.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.refreshing_popup_listView)).performItemClick(null, 1, 1);
        assertEquals("深圳", ((TextView) root.findViewById(R.id.act_compile_chengshi)).getText().toString());

        click(root, R.id.frag_iv_package_up1);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_pick_photo_middle);
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p8.photos/1")));

        click(root, R.id.actionBar_menuLeft);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "修改成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the dialog hands the click on through a message
        // Result code 22 marks a saved edit.
        assertEquals(22, shadowOf(edit).getResultCode());
        JSONObject car = car("802");
        // The brand name is stored as brand, type and model joined by hyphens.
        assertEquals("宝马-3系-2017款 320Li", car.getString("brandname"));
        assertEquals("801", car.getString("brand"));
        assertEquals("深圳", car.getString("cityname"));
        // The uploaded file has the same length as the picked one.
        assertEquals(photo.length(), backend.state().file(car.getString("image")).length);

        // Handing 22 back makes the list reload, and row 0 then shows the new name.
        shadowOf(guanLi).receiveResult(started, 22, null);
        waitFor(() -> "宝马-3系-2017款 320Li".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.act_guanli_nameText)).getText().toString()));
    }

    @Test
    public void deleteAVehicle() throws Exception {
        ActVehicleGuanLi guanLi = openMyVehicles("13800000803");
        ((ListView) guanLi.findViewById(R.id.refreshing_listView)).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(guanLi).peekNextStartedActivityForResult() != null);
        ActCompileVehicle edit = next(guanLi, ActCompileVehicle.class);
        // This button deletes the vehicle; result code 11 marks the deletion, and the backend
        // keeps no car for the user.
        click(edit.getWindow().getDecorView(), R.id.act_fadan_next1_btn);
        waitForToast("删除成功");
        assertEquals(11, shadowOf(edit).getResultCode());
        assertEquals(null, car("803"));
    }

    @Test
    public void brandLetterIndexJumpsToTheLetter() throws Exception {
        ActChooseCarInfo choose = open(ActChooseCarInfo.class, new Intent());
        ListView list = (ListView) choose.findViewById(R.id.frag_contracts_country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 20);
        View sideBar = choose.findViewById(R.id.frag_contracts_sidrbar);
        // The side bar is split into 27 equal slots, so 9.5/27 of its height is the middle of the
        // tenth slot (index 9); with a height of 270 that is y = 95.
        float y = sideBar.getHeight() * (9 + 0.5f) / 27;   // "J", the tenth letter
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("J", ((TextView) choose.findViewById(R.id.frag_contracts_dialog)).getText().toString());
        // The touch shows the letter in the overlay and scrolls the list so the first visible item
        // is the first brand under that letter.
        assertEquals("吉利", ((PhoneModel) list.getAdapter().getItem(list.getFirstVisiblePosition())).getName());
    }

    /** A new owner (a copy of 803) with cars copied from 870, plates from 粤A80900, photos p1 to p3; returns the phone. */
    private static String owner(String userId, int cars) {
        // The clone gets its own id and phone, for example "804" gives phone "13800000804".
        synchronized (backend.state()) {
            List<JSONObject> users = backend.state().table("users");
            JSONObject user = (JSONObject) users.stream().filter(u -> "803".equals(u.getString("userId"))).findFirst().get().clone();
            users.add(user.fluentPut("userId", userId).fluentPut("phone", "13800000" + userId));
            List<JSONObject> table = backend.state().table("cars");
            JSONObject car = table.stream().filter(c -> "870".equals(c.getString("id"))).findFirst().get();
            for (int i = 0; i < cars; i++) {
                // Car ids run userId + i (8040, 8041, ...) and numbers from 80900 upward, so 12
                // cars reach number 80911; all share the same three stored photo names.
                table.add(((JSONObject) car.clone()).fluentPut("id", userId + i).fluentPut("userId", userId)
                        .fluentPut("number", String.valueOf(80900 + i)).fluentPut("image", "p1.png,p2.png,p3.png"));
            }
        }
        return "13800000" + userId;
    }

    private static void pickPhoto(Activity edit, int tile, File photo) throws Exception {
        // Set before the click, so the provider serves this photo for this pick.
        PhotoProvider.photo = photo;
        click(edit.getWindow().getDecorView(), tile);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_pick_photo_middle);
        // Consumes the for-result record, so the next pick reads its own request.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p8.photos/1")));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfVehicles() throws Exception {
        // Twelve cars: the first page shows 10, pulling up adds the last 2, and index 11 holds
        // number 80900 + 11.
        ActVehicleGuanLi guanLi = openMyVehicles(owner("804", 12));
        waitFor(() -> StoreListTest.rows(guanLi) == 10);
        StoreListTest.pull(guanLi, true);
        waitFor(() -> StoreListTest.rows(guanLi) == 12);
        assertEquals("粤A80911", plates((ListView) guanLi.findViewById(R.id.refreshing_listView)).get(11));
    }

    @Test
    public void brandLetterIndexTouchedBeforeTheBrandsCome() throws Exception {
        ActChooseCarInfo choose;
        synchronized (backend.state()) {   // holds the brand list back
            // Opening and touching the side bar inside the lock exercises a touch on an empty
            // list, which must not stop the brands from loading once the lock is released.
            choose = open(ActChooseCarInfo.class, new Intent());
            View sideBar = choose.findViewById(R.id.frag_contracts_sidrbar);
            long now = SystemClock.uptimeMillis();
            sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() / 2f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = (ListView) choose.findViewById(R.id.frag_contracts_country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 20);
    }

    @Test
    public void editKeepsTheBrandWhenTheChooserIsLeftAndEachPhotoOnItsTile() throws Exception {
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {
            photos[i] = File.createTempFile("tile", ".png");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                // Widths 50, 60 and 70 give each photo different bytes, so each stored file can be
                // matched to its source.
                Bitmap.createBitmap(50 + 10 * i, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Robolectric.setupContentProvider(PhotoProvider.class, "p8.photos");
        ActVehicleGuanLi guanLi = openMyVehicles(owner("805", 1));
        ((ListView) guanLi.findViewById(R.id.refreshing_listView)).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(guanLi).peekNextStartedActivityForResult() != null);
        ActCompileVehicle edit = next(guanLi, ActCompileVehicle.class);
        View root = edit.getWindow().getDecorView();

        click(root, R.id.act_compile_series_layou);
        // The plain start record is dropped first; cancelling the chooser must leave the shown
        // brand as it was.
        shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("奥迪", text(root, R.id.act_compile_series));
        click(root, R.id.act_compile_series_layou);
        chooseCar(edit, "宝马", "3系", "2017款 320Li");
        assertEquals("3系", text(root, R.id.act_compile_chexing));

        // Tile 3 gets photo 0, and tile 1 gets photo 1 and then photo 2, which replaces it.
        pickPhoto(edit, R.id.frag_iv_package_up3, photos[0]);
        pickPhoto(edit, R.id.frag_iv_package_up1, photos[1]);
        pickPhoto(edit, R.id.frag_iv_package_up1, photos[2]);
        click(root, R.id.actionBar_menuLeft);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "修改成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        JSONObject car = car("805");
        assertEquals("3系", car.getString("typename"));
        String[] images = car.getString("image").split(",");
        assertEquals(3, images.length);
        // Tile 1 maps to slot 0 and tile 3 to slot 2; the untouched slot 1 keeps its stored name.
        assertArrayEquals(Files.readAllBytes(photos[2].toPath()), backend.state().file(images[0]));
        assertEquals("p2.png", images[1]);
        assertArrayEquals(Files.readAllBytes(photos[0].toPath()), backend.state().file(images[2]));
    }
}
