// Stand-in for the Alipay SDK's PayTask (billing: the Alipay app and its payment service).
// pay(orderInfo) answers unpaid ("用户取消", resultStatus 6001) unless a test's own call to
// answerNextPayAsPaid() asked for one paid answer: then it tells the order string's notify_url
// that the order (out_trade_no, total_fee) was paid, signed with this stand-in's own Alipay key
// (its public half is the payPublic the backend replacement holds), and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PayTask {

    /** The stand-in Alipay's own signing key (PKCS8, generated for this replacement). */
    private static final String ALIPAY_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAN0RKIqKXvDESZs2NuubILPhkeghLxGJ7Rk+6Hkm+Kb3lvOFzycfqaAXt4I3d2acugMW+WGzXKK8WSn1HdsJwelR9VqwGdPATq/ShXpRZgygZIbz2BIfcilXdsFKBMuFC1wxwnZNjNowoPa8iMeYX55FMqijDSHhhhJdvrKTXF+9AgMBAAECgYEAvBnheSCL8CnUx7C1wnvYs7Z3xCCYQEAv8o9Il+3FHa0GUGfG/+89Ee+cQbyYaENrMz3VLIDFjeLdq4nZwYrn5t4Kb45CT4kD8m/Nz+hk/mrPBFN3lbPz/fHeySfYwtgqd9i6y2sdTqQUWYVyCxHbz0UWw2E96qjj8INtFI+1PQECQQD+WTsgWxVKEXN86b9sJjfrTbUGgJlU8SVi+3YuLUDzoaFo6f7O/stqjtPhikSysWnlqq7lQbIVIlm+BD34nW0xAkEA3oCbp/nPUoHJo73/Nufp75/GqLzP+y1ArFkWYE8la3gEHLKep3I6w+1Pj7UclBR7XF0FqLU3wnraLR3tr+kITQJAQIh7S/ZQLH7JAoR8IQCBZ55Ls96lCLw2dCrBDW5F8Iqt3WShVfunuN2MPMlMLNp+t9rajShh+qLAikmhP5cRwQJBALjBi/7wVTIKqXe45boe2sbqIlis5/qGugQiuYzhS44wiyGVRF6AYMGeRYlr9z4Sv9iTOYa8a3+m6ZG7H0oJs6UCQQCk01mH6T+mSgXNr56SRLGsizwKYlaSlcWWVKv2CSas5g7aDdY3fa//zV7Exp24r3SHyOaRsDouhthoCIakAqUw";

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
            String notice = "out_trade_no=" + tradeNo + "&total_fee=" + fee + "&trade_status=TRADE_SUCCESS";
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ALIPAY_KEY))));
            signature.update(notice.getBytes(UTF_8));
            String sign = Base64.getEncoder().encodeToString(signature.sign());
            try (OutputStream out = http.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&total_fee=" + fee
                        + "&trade_status=TRADE_SUCCESS&sign=" + URLEncoder.encode(sign, "UTF-8")).getBytes(UTF_8));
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
