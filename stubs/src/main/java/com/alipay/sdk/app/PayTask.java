// Stand-in for the Alipay SDK's PayTask (billing: the Alipay app and its payment service).
// pay(orderInfo) answers unpaid ("用户取消", resultStatus 6001) unless a test's own call to
// answerNextPayAsPaid() asked for one paid answer: then it tells the order string's notify_url
// that the order (out_trade_no, total_fee) was paid, as the payment service would, and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() answers paid. */
    public static synchronized void answerNextPayAsPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public String pay(String orderInfo) {
        if (!takePaid()) {
            return "resultStatus={6001};memo={用户取消};result={}";
        }
        String tradeNo = field(orderInfo, "out_trade_no");
        String fee = field(orderInfo, "total_fee");
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&total_fee=" + fee
                        + "&trade_status=TRADE_SUCCESS").getBytes(UTF_8));
            }
            http.getInputStream().close();
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={out_trade_no=\"" + tradeNo + "\"&success=\"true\"}";
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }
}
