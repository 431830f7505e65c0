/*
 * Splits the raw Alipay result string on semicolons and copies the text between "key={" and the
 * last "}" of each part into resultStatus, result and memo; toString rebuilds the same layout. An
 * empty or null input leaves all three fields null.
 */
package com.main.app.aichebangbang.wxapi;

import android.text.TextUtils;

/**
 * 支付宝 PayTask.pay 的返回："resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            // The "=" keeps this from matching the resultStatus part, which also starts with
            // "result".
            if (resultParam.startsWith("result=")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text after the first key={ up to the last } of the part, so braces inside a
        // value survive; for "memo={ok}" this yields "ok".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
