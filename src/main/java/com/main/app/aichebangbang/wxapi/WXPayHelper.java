/*
 * Builds a WeChat Pay request from values the caller passes in and hands it to the installed
 * WeChat client. weChatPay fills a PayReq, signs its fields with an MD5 digest over a fixed key
 * order plus the merchant key, and sends it. notifyUrl, money, name and detail appear only in
 * toString.
 */
package com.main.app.aichebangbang.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 微信支付请求：用服务器给的 appId、商户号和密钥组成签名后的 PayReq，交给微信客户端
 */
public class WXPayHelper {
    private Activity activity;
    private String appId, key, mchId, notifyUrl, money, name, detail, orderNo;

    public WXPayHelper(Activity activity, String appId, String key, String mchId, String notifyUrl, String money,
                       String name, String detail, String orderNo) {
        this.activity = activity;
        this.appId = appId;
        this.key = key;
        this.mchId = mchId;
        this.notifyUrl = notifyUrl;
        this.money = money;
        this.name = name;
        this.detail = detail;
        this.orderNo = orderNo;
    }

    public void weChatPay() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // Without WeChat installed the method shows a toast and returns before registering or
        // sending anything.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        // The order number given to the constructor goes out as the prepay id.
        req.prepayId = orderNo;
        req.packageValue = "Sign=WXPay";
        // A random UUID with its dashes removed gives a 32-character hex nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds since the epoch, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The parameter names are in alphabetical order with the key appended last; the lowercase
        // hex digest is uppercased before sending.
        req.sign = md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + key).toUpperCase();
        api.sendReq(req);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x left-pads with zeros so a digest with a small leading byte still gives 32 hex
            // digits; signum 1 keeps the BigInteger positive.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // On any exception the digest is the empty string.
            return "";
        }
    }

    @Override
    public String toString() {
        return "WXPayHelper{appId=" + appId + ", mchId=" + mchId + ", notifyUrl=" + notifyUrl + ", money=" + money
                + ", name=" + name + ", detail=" + detail + ", orderNo=" + orderNo + "}";
    }
}
