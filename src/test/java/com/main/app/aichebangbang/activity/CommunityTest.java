/*
 * Tests the home fragment, a community post with its comments and like, and the wedding-car
 * request through to payment, all against the shared backend replacement. Posts are read from the
 * backend's feeds table as SheQu beans and passed to ActSheQuInfor in the extras a feed row uses.
 * Tests that trim or grow a table copy its rows first and restore them in a finally block. One
 * test counts Volley cache-dispatcher threads to check that a post screen opens one request queue
 * for its life and lets it go when the screen is destroyed. The login and open helpers are
 * imported statically through HomeTest, which inherits them from BackendTestBase.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.CacheDispatcher;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.SheQuAdapter;
import com.main.app.aichebangbang.bean.response.SheQu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.core.app.MainApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.main.app.aichebangbang.activity.HomeTest.login;
import static com.main.app.aichebangbang.activity.HomeTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home fragment, a community post and the wedding-car request. */
public class CommunityTest extends BackendTestBase {

    /**
     * Turns the first feed row into a SheQu through a JSON string round trip under the state lock.
     * The bean is therefore a new object, and edits to it, such as setExtra below, leave the table
     * alone.
     */
    private static SheQu firstPost() {
        synchronized (backend.state()) {
            return JSON.parseObject(backend.state().table("feeds").get(0).toJSONString(), SheQu.class);
        }
    }

    /** ActSheQuInfor as a feed row opens it. */
    private static ActSheQuInfor openPost(SheQu post) {
        // The screen gets the whole bean in all, the poster in Uid and the post's id in feedid.
        return open(ActSheQuInfor.class, new Intent().putExtra("all", post)
                .putExtra("Uid", post.getUid()).putExtra("feedid", post.getFeedId()));
    }

    @Test
    public void homeFragmentShowsAdvertisementsNewsAndOpensService() throws Exception {
        ActHomePage host = open(ActHomePage.class, null);
        View root = host.getWindow().getDecorView();
        // The fragment's first child is the advertisement pager, which two adverts from the
        // backend fill.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.frame_home_page)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        TextView title = root.findViewById(R.id.fra_home_item1_title);
        // The news title arrives in its own reply, so the test waits for it separately from the
        // adverts.
        waitFor(() -> "夏季爱车保养指南".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fra_home_item3).getVisibility());

        // The wash tile opens ActCarwashShop with the shop category in shangPuFenLei.
        click(root, R.id.fra_home_xiche);
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals(ActCarwashShop.class.getName(), shop.getComponent().getClassName());
        assertEquals("洗车", shop.getStringExtra("shangPuFenLei"));
    }

    @Test
    public void postShowsCommentsTakesOneAndALike() throws Exception {
        login("13800000001");
        SheQu post = firstPost();
        ActSheQuInfor infor = openPost(post);
        View root = infor.getWindow().getDecorView();
        ListView comments = root.findViewById(R.id.act_shequinfor_list);
        // The seeded post has one comment.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("周末去郊外自驾，车况很好！", ((TextView) root.findViewById(R.id.item_shequ_content)).getText().toString());

        type(root, R.id.act_shequinfor_edit, "同去同去");
        // Sending a comment takes the row count from 1 to 2 and clears the input.
        click(root, R.id.act_shequinfor_button);
        waitFor(() -> comments.getAdapter().getCount() == 2);
        assertEquals("", ((TextView) root.findViewById(R.id.act_shequinfor_edit)).getText().toString());

        // The like changes the icon to zan_press. The backend's feed row then shows LIKENUM 1 and
        // REPEATNUM 2, the second matching the two comments now listed.
        click(root, R.id.item_shequ_dianzan);
        ImageView like = root.findViewById(R.id.item_shequ_like);
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.zan_press);
        synchronized (backend.state()) {
            JSONObject feed = backend.state().table("feeds").get(0);
            assertEquals("1", feed.getString("LIKENUM"));
            assertEquals("2", feed.getString("REPEATNUM"));
        }

        // Tapping the first image opens ActShowImage with a bitmap URL that ends in the stored
        // file name.
        click(root, R.id.item_shequ_image1);
        Intent show = shadowOf(infor).getNextStartedActivity();
        assertEquals(ActShowImage.class.getName(), show.getComponent().getClassName());
        assertTrue(show.getStringExtra("bitmap").endsWith("storeFileName=ad1401.png"));
    }

    @Test
    public void weddingCarRequestListedOncePaid() throws Exception {
        login("13800000001");
        ActHunqing hunqing = open(ActHunqing.class, null);
        // Empties the started-activity queue, so the next getNextStartedActivity below returns the
        // payment screen.
        HomeTest.drain(hunqing);
        View root = hunqing.getWindow().getDecorView();
        type(root, R.id.act_hunqing_title, "国庆婚车");
        type(root, R.id.act_hunqing_begin_time, "2016-10-01");
        type(root, R.id.act_hunqing_end_time, "2016-10-02");
        type(root, R.id.act_hunqing_car_total, "6");
        type(root, R.id.act_hunqing_total_day, "2");
        type(root, R.id.act_hunqing_zhahua, "需要");
        type(root, R.id.act_hunqing_xinniang, "需要");
        type(root, R.id.act_hunqing_nanfang, "不需要");
        type(root, R.id.act_hunqing_jiudian, "滨江酒店");
        type(root, R.id.act_hunqing_car_type, "不限");
        type(root, R.id.act_hunqing_price, "300");
        // Submitting finishes the form, starts ActPayment with payMoney 600, and sets the app's
        // pay type to HUN_CHE.
        click(root, R.id.act_hunqing_button);
        waitFor(hunqing::isFinishing);
        Intent pay = shadowOf(hunqing).getNextStartedActivity();
        assertEquals(ActPayment.class.getName(), pay.getComponent().getClassName());
        assertEquals("600", pay.getStringExtra("payMoney"));
        assertEquals("HUN_CHE", MainApplication.getInstance().getPayType());

        JSONObject need;
        synchronized (backend.state()) {   // the test's own call: the wallet is credited
            need = backend.state().table("merryCars").stream()
                    .filter(r -> pay.getStringExtra("orderId").equals(r.getString("orderId"))).findFirst().get();
            backend.state().table("users").stream().filter(u -> "1".equals(u.getString("userId"))).findFirst().get()
                    .put("epurse", "600");
        }
        // With 600 in the wallet, the balance line reads 600.00. Choosing the wallet and paying
        // sets the request's payStatus to 1.
        ActPayment payment = open(ActPayment.class, pay);
        View payRoot = payment.getWindow().getDecorView();
        waitFor(() -> "余额:600.00元".contentEquals(((TextView) payRoot.findViewById(R.id.hongbao_yuE)).getText()));
        click(payRoot, R.id.payment_hongbao);
        click(payRoot, R.id.payment_ok_button);
        waitForToast("支付成功");
        synchronized (backend.state()) {
            assertEquals("1", need.getString("payStatus"));
        }
        // After the payment, the find list shows exactly one row, the new request.
        ActFindList list = open(ActFindList.class, null);
        ListView rows = list.getWindow().getDecorView().findViewById(R.id.act_find_list_list);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("国庆婚车", ((TextView) row.findViewById(R.id.item_zhaoche_title)).getText().toString());
        rows.performItemClick(row, 0, 0);
        // The detail screen shows the choices typed into the form.
        View detail = open(ActFindInfor.class, shadowOf(list).getNextStartedActivity()).getWindow().getDecorView();
        assertEquals("需要", text(detail, R.id.act_zhaocheinfor_zhahua));
        assertEquals("需要", text(detail, R.id.act_zhaocheinfor_xinniang));
        assertEquals("不需要", text(detail, R.id.act_zhaocheinfor_nanfang));
        assertEquals("滨江酒店", text(detail, R.id.act_zhaocheinfor_jiudian));
    }

    @Test
    public void homeFragmentTakesShortListsAndBeingLeft() throws Exception {
        // Copies both tables first so the finally block can restore them whatever fails.
        List<JSONObject> news, articles;
        synchronized (backend.state()) {
            news = new ArrayList<>(backend.state().table("homeNews"));
            articles = new ArrayList<>(backend.state().table("homeArticles"));
            backend.state().table("homeNews").clear();
        }
        try {
            // No news: the two images still come and open their pages.
            ActHomePage host = open(ActHomePage.class, null);
            View root = host.getWindow().getDecorView();
            HomeTest.drain(host);
            // The click is repeated in each round of the wait, because the images may not be ready
            // on the first try; the loop ends once a click has started ActWeb.
            waitFor(() -> {
                root.findViewById(R.id.fra_home_image2).performClick();
                return ActWeb.class.getName().equals(HomeTest.started(host));
            });
            // One image only: the second one does nothing.
            synchronized (backend.state()) {
                backend.state().table("homeNews").addAll(news);
                // Removing the second article leaves one image.
                backend.state().table("homeArticles").remove(1);
            }
            ActHomePage one = open(ActHomePage.class, null);
            View oneRoot = one.getWindow().getDecorView();
            waitFor(() -> "夏季爱车保养指南".contentEquals(((TextView) oneRoot.findViewById(R.id.fra_home_item1_title)).getText()));
            HomeTest.drain(one);
            // With one article, the second image starts nothing, so started returns null.
            click(oneRoot, R.id.fra_home_image2);
            assertNull(HomeTest.started(one));
        } finally {
            synchronized (backend.state()) {
                backend.state().table("homeNews").clear();
                backend.state().table("homeNews").addAll(news);
                backend.state().table("homeArticles").clear();
                backend.state().table("homeArticles").addAll(articles);
            }
        }
        synchronized (backend.state()) { // left before the replies come: they are dropped
            Robolectric.buildActivity(ActHomePage.class).setup().pause().stop().destroy();
        }
        // The sleep and the final idle let any late replies reach the main looper; the test passes
        // if handling them after the screen is destroyed throws nothing.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the live CacheDispatcher threads in the JVM. A started Volley RequestQueue runs one,
     * so the count follows the number of open queues.
     */
    private static long queues() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    @Test
    public void postUsesOneRequestQueue() throws Exception {
        login("13800000001");
        SheQu post;
        synchronized (backend.state()) {
            JSONObject feed = (JSONObject) backend.state().table("feeds").get(0).clone();
            // Adds a copy of the first feed under feedId 1599, so this post starts with no
            // comments and the first one sent makes the count 1.
            backend.state().table("feeds").add(feed.fluentPut("feedId", "1599"));
            post = JSON.parseObject(feed.toJSONString(), SheQu.class);
        }
        // Uses a controller rather than open so the test can destroy the screen at the end.
        ActivityController<ActSheQuInfor> infor = Robolectric.buildActivity(ActSheQuInfor.class, new Intent()
                .putExtra("all", post).putExtra("Uid", post.getUid()).putExtra("feedid", "1599")).setup();
        View root = infor.get().getWindow().getDecorView();
        ListView comments = root.findViewById(R.id.act_shequinfor_list);
        waitFor(() -> comments.getAdapter() != null);
        // Takes the count once the screen has loaded. Sending a comment must not add a queue, and
        // destroying the screen must stop one, leaving open - 1.
        long open = queues();
        type(root, R.id.act_shequinfor_edit, "同去同去");
        click(root, R.id.act_shequinfor_button);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals(open, queues());
        infor.pause().stop().destroy();
        waitFor(() -> queues() == open - 1);
    }

    @Test
    public void postsWithOneOrTwoImagesShowThem() throws Exception {
        login("13800000001");
        SheQu post = firstPost();
        // extra holds comma-separated image names; with two names, the feed row shows the image
        // area.
        post.setExtra("ad1401.png,ad1402.png");
        ListView feed = new ListView(RuntimeEnvironment.getApplication());
        View row = new SheQuAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(post)).getView(0, null, feed);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_shequ_showImage).getVisibility());

        // With a single name, the first image on the post screen still opens that image.
        post.setExtra("ad1401.png");
        ActSheQuInfor infor = openPost(post);
        click(infor.getWindow().getDecorView(), R.id.item_shequ_image1);
        assertTrue(shadowOf(infor).getNextStartedActivity().getStringExtra("bitmap").endsWith("storeFileName=ad1401.png"));
    }
}
