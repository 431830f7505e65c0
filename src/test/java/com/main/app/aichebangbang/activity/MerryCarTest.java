/*
 * Tests wedding-car requests: the owner's list and detail screens, applications by another user
 * that end in a paid deposit, and accepting or failing to accept offers. Requests and offers are
 * rows in the merryCars and merryCarApplies tables of backend.state(). Tests edit those rows under
 * the state lock before opening a screen, so the screen loads the changed data. openRequest builds
 * the detail screen's intent from a stored row instead of tapping a list row, and offers waits
 * until the detail's offer list reaches an expected size.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.HunChe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xutils.core.app.MainApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wedding-car requests (ActFindList, ActFindInfor) and the offers made for them (ActFindReg). */
public class MerryCarTest extends BackendTestBase {

    /**
     * Returns the first row whose key column equals value; get() throws when none matches, so a
     * missing seed row fails the test at once.
     */
    private static JSONObject record(String table, String key, String value) {
        synchronized (backend.state()) {
            return backend.state().table(table).stream().filter(r -> value.equals(r.getString(key))).findFirst().get();
        }
    }

    /** ActFindInfor as a list row opens it: with the request as the extra "object". */
    private static ActFindInfor openRequest(String needId) {
        // Serialises the stored row to JSON text and parses it as HunChe, so the extra carries the
        // stored fields as a Serializable bean.
        HunChe hunChe = JSON.parseObject(record("merryCars", "needId", needId).toJSONString(), HunChe.class);
        return open(ActFindInfor.class, new Intent(RuntimeEnvironment.getApplication(), ActFindInfor.class).putExtra("object", hunChe));
    }

    private static ListView offers(ActFindInfor infor, int count) throws Exception {
        ListView list = infor.findViewById(R.id.act_zhaocheinfor_list);
        // Waits for exactly count rows; with count 0 this still requires the adapter to be set.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void ownerListsRequestsOpensOneAndAcceptsAnOffer() throws Exception {
        login("13800000300");
        synchronized (backend.state()) {   // an offer with one car photo
            // record takes the same lock again inside this block, which Java's reentrant monitors
            // allow; setting carImages gives this offer one photo.
            record("merryCarApplies", "payOrderNum", "320").put("carImages", "hunche_car.png");
        }
        ActFindList findList = open(ActFindList.class, null);
        ListView list = (ListView) findList.findViewById(R.id.act_find_list_list);
        // The owner has two requests: row 0 is approved, and row 1 is not yet reviewed.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("5月20日婚礼用车", text(first, R.id.item_zhaoche_title));
        assertEquals("状态：审核通过", text(first, R.id.item_zhaoche_msg));
        assertEquals("状态：未审核", text(list.getAdapter().getView(1, null, list), R.id.item_zhaoche_msg));

        // Clicking row 0 starts the detail screen, and the test follows that intent instead of
        // using openRequest.
        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(findList).getNextStartedActivity();
        ActFindInfor infor = open(ActFindInfor.class, next);
        assertEquals("5月20日婚礼用车", text(infor.getWindow().getDecorView(), R.id.act_zhaocheinfor_title));
        assertEquals(View.GONE, infor.findViewById(R.id.act_zhaocheinfor_show).getVisibility());
        ListView offers = offers(infor, 2);
        View offer = offers.getAdapter().getView(0, null, offers);
        assertEquals("李师傅", text(offer, R.id.item_qiangdan_name));
        assertEquals("待处理", text(offer, R.id.item_qiangdan_type));

        // Accepting updates the row's status text and hides its accept button, and the stored
        // offer's applyStatus becomes 1.
        click(offer, R.id.item_qiangdan_btn1);
        waitFor(() -> "已接受".equals(text(offer, R.id.item_qiangdan_type)));
        assertEquals(View.GONE, offer.findViewById(R.id.item_qiangdan_btn1).getVisibility());
        assertEquals("1", record("merryCarApplies", "payOrderNum", "320").getString("applyStatus"));
        // Rebinding the same view checks that the accepted status lives in the adapter's data and
        // not only in the view.
        offers.getAdapter().getView(0, offer, offers);   // bound again, as when scrolled back
        assertEquals("已接受", text(offer, R.id.item_qiangdan_type));
    }

    @Test
    public void anotherUsersApplicationThroughFindRegBecomesAnOffer() throws Exception {
        login("13800000301");
        synchronized (backend.state()) {   // the hotel stop left empty
            // Four parts with an empty fourth: the test expects the third part in the nanfang
            // field and the hotel field left blank.
            record("merryCars", "needId", "311").put("lineInfo", "需要-需要-不需要-");
        }
        ActFindInfor infor = openRequest("311");
        assertEquals("不需要", text(infor.getWindow().getDecorView(), R.id.act_zhaocheinfor_nanfang));
        assertEquals("", text(infor.getWindow().getDecorView(), R.id.act_zhaocheinfor_jiudian));
        offers(infor, 0);
        click(infor.getWindow().getDecorView(), R.id.act_zhaocheinfor_tijiao);
        Intent next = shadowOf(infor).getNextStartedActivity();
        assertEquals("311", next.getStringExtra("needId"));

        ActFindReg reg = open(ActFindReg.class, next);
        View root = reg.getWindow().getDecorView();
        type(root, R.id.act_find_reg_name, "赵师傅");
        type(root, R.id.act_find_reg_phone, "13800000301");
        type(root, R.id.act_find_reg_car_name, "宝马7系");
        type(root, R.id.act_find_reg_car_price, "1000");
        click(root, R.id.act_find_reg_add);
        // Adding a car puts it in the form's car list; a null parent is enough to bind the row and
        // read its name.
        assertEquals("宝马7系", text(((ListView) root.findViewById(R.id.act_find_reg_list)).getAdapter().getView(0, null, null), R.id.item_addcar_name));
        click(root, R.id.act_find_reg_submit);
        waitFor(reg::isFinishing);
        Intent pay = shadowOf(reg).getNextStartedActivity();
        assertTrue(pay.getComponent().getClassName().endsWith(".ActPayment"));
        // Submitting finishes the form and starts payment with pay type QIANG_DAN and a price of
        // 50.00; the stored application is found by the orderId passed to payment.
        assertEquals("QIANG_DAN", MainApplication.getInstance().getPayType());
        assertEquals("50.00", pay.getStringExtra("payMoney"));
        JSONObject stored = record("merryCarApplies", "payOrderNum", pay.getStringExtra("orderId"));
        assertEquals("311", stored.getString("needId"));
        assertEquals("宝马7系", stored.getJSONArray("carInfo").getJSONObject(0).getString("name"));
        synchronized (backend.state()) {   // the test's own call: the applicant's wallet is credited
            // A wallet of 50 covers the 50.00 price exactly, so after paying from it the balance
            // must read 0.00.
            record("users", "userId", "301").put("epurse", "50");
        }
        ActPayment payment = open(ActPayment.class, pay);
        waitFor(() -> "余额:50.00元".equals(text(payment.getWindow().getDecorView(), R.id.hongbao_yuE)));
        click(payment.getWindow().getDecorView(), R.id.payment_hongbao);
        click(payment.getWindow().getDecorView(), R.id.payment_ok_button);
        waitFor(payment::isFinishing);
        assertEquals("1", stored.getString("payStatus"));
        assertEquals("0.00", record("users", "userId", "301").getString("epurse"));

        login("13800000300");
        // Back as the owner, request 311 now lists this single offer, with its accept button
        // visible.
        ListView offers = offers(openRequest("311"), 1);
        View offer = offers.getAdapter().getView(0, null, offers);
        assertEquals("赵师傅", text(offer, R.id.item_qiangdan_name));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.item_qiangdan_btn1).getVisibility());
    }

    @Test
    public void acceptingAnOfferRefusedMeanwhileShowsTheReplyAndKeepsTheRow() throws Exception {
        login("13800000300");
        ListView offers = offers(openRequest("310"), 2);
        View offer = offers.getAdapter().getView(1, null, offers);
        // The status changes after row 1 was bound, so the screen still offers the accept button
        // when the tap reaches the backend.
        synchronized (backend.state()) {
            record("merryCarApplies", "payOrderNum", "321").put("applyStatus", "2");
        }
        click(offer, R.id.item_qiangdan_btn1);
        waitForToast("该抢单已处理");
        // The refusal shows the backend's reply and leaves the row as it was: still pending, with
        // the button visible.
        assertEquals("待处理", text(offer, R.id.item_qiangdan_type));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.item_qiangdan_btn1).getVisibility());
    }

    @Test
    public void requestWithFewerThanFourStopsShowsThoseItHas() throws Exception {
        login("13800000301");
        synchronized (backend.state()) {
            // Only two parts: the test expects the second in the xinniang field and the missing
            // stops shown empty.
            record("merryCars", "needId", "311").put("lineInfo", "需要-不需要");
        }
        View root = openRequest("311").getWindow().getDecorView();
        assertEquals("不需要", text(root, R.id.act_zhaocheinfor_xinniang));
        assertEquals("", text(root, R.id.act_zhaocheinfor_jiudian));
    }
}
