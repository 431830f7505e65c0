/*
 * Assembles an Alipay order string from caller values plus a fixed service, payment type, charset
 * and 30-minute timeout, then signs that exact string with the merchant's PKCS8 private key
 * through sign and appends the URL-encoded signature and sign_type. Caller values are inserted
 * between quotes as given, with no escaping.
 */
package com.main.app.aichebangbang.wxapi;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单串：订单参数按 key="value" 以 & 相连，再附上用商户私钥（RSA，PKCS8 Base64）做的签名
 */
public class ZhiFuBaoUtils {

    public String getOrderInfo(String subject, String body, String price, String partner, String seller,
                               String outTradeNo, String notifyUrl, String rsaPrivate) {
        String orderInfo = "partner=\"" + partner + "\""
                + "&seller_id=\"" + seller + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
        try {
            // The Base64 signature is URL-encoded because it can contain +, / and =.
            String sign = URLEncoder.encode(sign(orderInfo, rsaPrivate), "UTF-8");
            return orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            e.printStackTrace();
            // If key parsing or signing throws, the order string comes back without the sign
            // fields.
            return orderInfo;
        }
    }

    /** SHA1withRSA 签名，Base64 输出 */
    public String sign(String content, String rsaPrivate) throws Exception {
        // The key text is Base64-decoded and parsed as PKCS8; a key in another encoding makes
        // generatePrivate throw.
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(key);
        signature.update(content.getBytes("UTF-8"));
        // NO_WRAP keeps the signature on one line, so no newline lands inside the order string.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
