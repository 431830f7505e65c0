/*
 * Tests the home screen, the personal centre with logout and session expiry, QR scanning of
 * coupons, and a connectivity change seen by the centre. The helpers here are also used by other
 * tests: drain empties the started-activity queue, started pops the next started screen's class
 * name, and pager finds a ViewPager nested anywhere under a view. Tests that log in call drain
 * after opening the home screen, so that assertions on started Intents see only the starts caused
 * by the test's own taps.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, the personal centre and QR scanning. */
public class HomeTest extends BackendTestBase {

    /** Forgets the activities started so far (the queue is shared by all activities). */
    static void drain(Activity activity) {
        // The body is empty because each getNextStartedActivity call removes one Intent; the loop
        // ends when the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /**
     * Pops one Intent, so two calls see two different starts; returns null when nothing is left.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * ViewPager found, or null if the tree has none.
     */
    static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsAdvertisementsAndOpensTiles() throws Exception {
        ActHome home = open(ActHome.class, null);
        View root = home.getWindow().getDecorView();
        View banner = root.findViewById(R.id.frag_home_rollPagerView);
        // The banner's pager is created late, so the whole chain is looked up again in each round
        // of the wait.
        waitFor(() -> pager(banner) != null && pager(banner).getAdapter() != null
                && pager(banner).getAdapter().getCount() == 2);

        // The wash tile passes shangPuType 1.
        click(root, R.id.act_home_xiche);
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(ActCarwashShop.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shangPuType"));

        // No one is logged in here, so the orders tile opens ActLogin.
        click(root, R.id.act_home_mydingdan);
        assertEquals(ActLogin.class.getName(), started(home));
    }

    @Test
    public void servicePhoneRecordsHelpRequestAndDials() throws Exception {
        login("13800000001");
        ActHome home = open(ActHome.class, null);
        drain(home);
        // Clears earlier toasts so the wait can match only the one this tap makes.
        ShadowToast.reset();
        click(home.getWindow().getDecorView(), R.id.act_home_hujiao);
        waitForToast("求助信息已提交，请保持电话畅通");
        synchronized (backend.state()) {
            List<JSONObject> requests = backend.state().table("helpRequests");
            // The newest row is the one just added, and it records user 1, the phone and type 1.
            JSONObject request = requests.get(requests.size() - 1);
            assertEquals("1", request.getString("userId"));
            assertEquals("13800000001", request.getString("phone"));
            assertEquals("1", request.getString("type"));
        }
        // The same tap opens the dialer at the service number without placing the call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1100", dial.getDataString());
    }

    @Test
    public void personalCentreShowsUserAndLogsOut() throws Exception {
        login("13800000001");
        // Keeps the session key so the test can check that logout replaces it on the backend.
        String oldKey = backend.state().session("1");
        ActHome home = open(ActHome.class, null);
        drain(home);
        click(home.getWindow().getDecorView(), R.id.actionBar_home_position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActGeRenZhongXin.class.getName(), intent.getComponent().getClassName());

        ActGeRenZhongXin centre = open(ActGeRenZhongXin.class, intent);
        View root = centre.getWindow().getDecorView();
        TextView nickname = root.findViewById(R.id.act_person_center_nickname);
        waitFor(() -> "车主小王".contentEquals(nickname.getText()));
        assertEquals("13800000001", ((TextView) root.findViewById(R.id.act_person_center_phone)).getText().toString());
        assertEquals("A1B2C3", ((TextView) root.findViewById(R.id.act_person_center_vip_code)).getText().toString());
        assertEquals("在线", ((TextView) root.findViewById(R.id.act_person_center_online_status)).getText().toString());

        // The action bar menu logs out: the screen finishes, ActLogin opens, the local login state
        // is false and the backend's key has changed.
        click(root, R.id.actionBar_menu);
        waitFor(centre::isFinishing);
        assertEquals(ActLogin.class.getName(), started(centre));
        assertFalse(SFLoginConfig.sf_getLoginState());
        assertNotEquals(oldKey, backend.state().session("1"));

        // The old key no longer works: the next call with it goes to the login screen.
        ActPersonInfo info = open(ActPersonInfo.class, new Intent().putExtra("vipCode", "A1B2C3"));
        waitFor(() -> ActLogin.class.getName().equals(started(info)));
    }

    @Test
    public void scanClaimsIssuedCouponAndRefusesUnknownCode() throws Exception {
        // The code is built from three parts so the second scan can swap one of them. It is
        // registered as issued, with its coupon fields, before scanning.
        String code = "20160601000000000001" + "8099" + "000000000000001";
        synchronized (backend.state()) {
            backend.state().table("qrCodes").add(new JSONObject(true).fluentPut("code", code)
                    .fluentPut("storename", "洗车代金券").fluentPut("amount", "20").fluentPut("mainamount", "100")
                    .fluentPut("type", "1").fluentPut("duetime", "2099-12-31 23:59:59"));
        }
        login("13800000001");
        // Registers a back-facing camera so ActScan finds one to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActScan scan = open(ActScan.class, null);
        // Hands a decoded result straight to handleResult instead of going through a camera frame.
        scan.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // The known code creates a coupon for user 1 with amount 20 and opens ActChit.
        waitFor(() -> ActChit.class.getName().equals(started(scan)));
        assertEquals("数据获取成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.state()) {
            JSONObject coupon = backend.state().table("coupons").stream()
                    .filter(c -> code.equals(c.getString("qrCode"))).findFirst().get();
            assertEquals("1", coupon.getString("userId"));
            assertEquals("20", coupon.getString("amount"));
        }

        // A code the backend never issued gets the code's failure dialog; 退出 closes the scanner.
        scan.handleResult(new Result(code.replace("0001" + "8099", "0002" + "8099"), null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "无效的二维码 是否继续？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button in the failure dialog finishes the scanner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void personalCentreTakesNetworkChangeWithoutMobileRadio() throws Exception {
        login("13800000001");
        SFLoginConfig.isRegisterBroadcast = false; // a centre an earlier test left open keeps the flag
        ActGeRenZhongXin centre = open(ActGeRenZhongXin.class, new Intent().putExtra("type", "1"));
        ConnectivityManager connectivity = (ConnectivityManager) centre.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves the mobile network info null, so the receiver has no mobile entry to read; the
        // status must still become offline.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a wifi-only tablet
        // Sends the connectivity broadcast and idles the looper so the centre's receiver runs
        // before the assertion.
        centre.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("离线", text(centre.getWindow().getDecorView(), R.id.act_person_center_online_status));
    }
}
