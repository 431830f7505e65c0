/*
 * Tests the help pages, the feedback form and two small screens, using UserTestBase for a fresh
 * user's login, follow, confirmDialog and record. Each web page is checked twice: by the URL the
 * WebView was last asked to load, and by the text the backend returns when that URL is fetched
 * over a real connection. The feedback tests look up the stored row in the feedback table by the
 * user's id.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends UserTestBase {

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /**
     * The WebView shadow renders nothing, so the page is identified by the last URL the shadow
     * recorded.
     */
    private static String loaded(android.app.Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void questionOpensItsAnswerPage() throws Exception {
        ActOftenIssue issues = open(ActOftenIssue.class, null);
        ListView list = (ListView) issues.findViewById(R.id.act_personage_hongbao_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("代金券怎么使用？", ((android.widget.TextView) row.findViewById(R.id.act_issue)).getText().toString());

        // Tapping row 1 opens ActWebView titled with the question. It loads the server_head string
        // from resources followed by the details method and the question's objectId.
        list.performItemClick(row, 1, 1);
        ActWebView answer = follow(issues, ActWebView.class);
        assertEquals("代金券怎么使用？", text(answer, R.id.actionBar_title));
        String url = loaded(answer, R.id.act_webview);
        assertEquals(answer.getString(R.string.server_head) + "method=getQNADetails&objectId=1201", url);
        assertTrue(fetch(url).contains("满足使用条件的订单会自动减去代金券金额"));
    }

    @Test
    public void platformInfoPage() throws Exception {
        ActPlatformInfo info = open(ActPlatformInfo.class, null);
        assertEquals("关于平台", text(info, R.id.actionBar_title));
        assertTrue(fetch(loaded(info, R.id.act_aboutus_web)).contains("面向车主和汽车服务商户"));
    }

    @Test
    public void feedbackStored() throws Exception {
        loginNewUser();
        ActSuggest suggest = open(ActSuggest.class, null);
        View root = suggest.getWindow().getDecorView();
        type(root, R.id.act_suggest_content, "希望增加夜间洗车");
        type(root, R.id.act_suggest_tel, "13500000000");
        click(root, R.id.act_suggest_commit);
        confirmDialog("感谢您的支持，您的宝贵建议是我们前进的最大动力！");
        assertTrue(suggest.isFinishing());
        assertEquals("希望增加夜间洗车", record("feedback", "userId", userId).getString("content"));
        assertEquals("13500000000", record("feedback", "userId", userId).getString("phone"));
    }

    @Test
    public void emptyFeedbackRefused() throws Exception {
        loginNewUser();
        ActSuggest suggest = open(ActSuggest.class, null);
        // Submitting an empty form is refused with a toast and stores nothing, so record returns
        // null.
        click(suggest.getWindow().getDecorView(), R.id.act_suggest_commit);
        assertEquals("请填写反馈意见，感谢您的参与！", ShadowToast.getTextOfLatestToast());
        assertNull(record("feedback", "userId", userId));
    }

    @Test
    public void smallScreensOpen() {
        assertEquals("车管家", text(open(ActCheGuanHome.class, null), R.id.actionBar_home_title));
        assertEquals("猜你喜欢", text(open(ActLike.class, new Intent()), R.id.act_like_text));
    }
}
