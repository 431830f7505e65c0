/*
 * Lets the user pay an order with Alipay or with the account balance; the WeChat row only shows a
 * toast. Order details come from the launching Intent in init, and the balance is loaded in
 * bundleValues. The click listeners set payStyle. The throttled confirm button then either checks
 * the balance and calls payByYuE, or calls searchBuyConfig. For Alipay, searchBuyConfig fills the
 * static key fields and calls pay(). pay() runs PayTask on a worker thread and posts the result to
 * mHandler. On success, mHandler reports to the server through paySucceed, using the pay type held
 * in MainApplication.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActInitPayEnvironmentResponse;
import com.main.app.aichebangbang.bean.response.ActInitWeChatResponse;
import com.main.app.aichebangbang.bean.response.RespYuE;
import com.main.app.aichebangbang.wxapi.PayResult;
import com.main.app.aichebangbang.wxapi.WXPayHelper;
import com.main.app.aichebangbang.wxapi.ZhiFuBaoUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;

/**
 * 支付界面
 * <p/>
 * 须要传递参数：
 * 1.orderName
 * 2.payMoney
 * 3.orderId
 * 4.ordernumber
 */
@ContentView(R.layout.act_payment_layout)
public class ActPayment extends TempActivity {

    /**
     * Time in milliseconds of the last accepted confirm tap. It starts at 0, so the first tap
     * always passes the 5000 ms check.
     */
    private long mTempTime = 0;
    private LinearLayout mPayRed;
    private ImageView box_Image, wechats_image, hongbao_image;
    private LinearLayout payment_alipay, payment_WeChat, payment_hongbao;
    private Button payment_ok_button;
    private TextView actionBar_title, hongbao_yuE;

    /**
     * Balance as text. It stays "0.0" until getYuEData succeeds. The balance path parses it with
     * Double.valueOf, so it must always hold a numeric string.
     */
    private String mYuE = "0.0";

    private String orderId = "";
    private String orderNumber = "";
    private String alipayNotifyUrl = "";
    /**
     * Set only by the option click listeners, to "ALiPay" or "hongBao". While it is empty, the
     * confirm button just asks the user to pick a method.
     */
    private String payStyle = "";
    private String WXNotifyUrl = "";
    private String wxmchid = "";

    private String nonceStr;

    private boolean isGetAccessToken = false;
    private boolean isGetPrepayId = false;

    /**
     * 支付宝需要字段
     */
    public static String PARTNER = "";
    /**
     * Alipay partner, seller and RSA keys, written by searchBuyConfig("1") and checked by pay()
     * before signing. Because they are static, values from an earlier payment stay set across
     * instances of this activity.
     */
    public static String SELLER = "";
    public static String RSA_PRIVATE = "";
    public static String RSA_PUBLIC = "";

    /**
     * Taken from the "payMoney" extra. The balance path parses it with Double.valueOf, so the
     * caller must pass a numeric string.
     */
    private String payMoney = "0";
    private String goodsName = "";
    private String goodsDetail = "";
    /**
     * Message code that ties the message sent by the Alipay thread to its branch in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final String TAG = "微信支付";

    /**
     * 标题栏返回按钮
     */
    private ImageView returnImage;

    @Override
    protected void initActionbarTitle() {
    }

    /**
     * Binds the views and reads the order extras once per launch. goodsName and goodsDetail are
     * both read from "orderName", so the Alipay and WeChat order text receives the same value
     * twice.
     */
    @Override
    protected void init() {
        mPayRed = (LinearLayout) findViewById(R.id.act_pay_red);
        box_Image = (ImageView) findViewById(R.id.box_Image);
        wechats_image = (ImageView) findViewById(R.id.wechats_image);
        hongbao_image = (ImageView) findViewById(R.id.hongbao_image);
        payment_alipay = (LinearLayout) findViewById(R.id.payment_alipay);
        payment_WeChat = (LinearLayout) findViewById(R.id.payment_WeChat);
        payment_hongbao = (LinearLayout) findViewById(R.id.payment_hongbao);
        actionBar_title = (TextView) findViewById(R.id.actionBar_title);
        hongbao_yuE = (TextView) findViewById(R.id.hongbao_yuE);
        payment_ok_button = (Button) findViewById(R.id.payment_ok_button);
        returnImage = (ImageView) findViewById(R.id.actionbar_back);
        actionBar_title.setText("选择支付方式");
        goodsName = getIntent().getStringExtra("orderName");
        goodsDetail = getIntent().getStringExtra("orderName");
        payMoney = getIntent().getStringExtra("payMoney");
        orderId = getIntent().getStringExtra("orderId");
        // Also stored on the app-wide MainApplication instance, so code outside this activity can
        // read the order being paid.
        MainApplication.getInstance().setOrderId(orderId);
        orderNumber = getIntent().getStringExtra("ordernumber");
        Debug.error("orderNumber=" + orderNumber);
        Debug.error("orderId=" + orderId);
        Debug.error("payMoney=" + payMoney);

        final String type = getIntent().getStringExtra("type");
        Log.e("123", goodsName + goodsDetail + payMoney + "--" + orderId + "--" + orderNumber + "--" + type);
        // A type of "10000" hides the balance option row; a missing or different type leaves it
        // visible. The null check keeps a launch without the extra from throwing.
        if (type != null && type.equals("10000")) {

            mPayRed.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListeners() {
        payment_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks Alipay as chosen and clears the other two markers, so only one option
                // looks selected at a time.
                payStyle = "ALiPay";
                box_Image.setBackgroundResource(R.drawable.baoyang_xuan_ok);
                wechats_image.setBackgroundResource(R.drawable.baoyang_xuan_no);
                hongbao_image.setBackgroundResource(R.drawable.baoyang_xuan_no);

            }
        });
        payment_WeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; payStyle and the selection markers are left as they were.
                Toast.makeText(ActPayment.this, "暂未开通，敬请期待！", Toast.LENGTH_SHORT).show();
            }
        });
        payment_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses balance payment. The confirm button later compares payMoney against mYuE
                // before sending anything.
                payStyle = "hongBao";
                wechats_image.setBackgroundResource(R.drawable.baoyang_xuan_no);
                box_Image.setBackgroundResource(R.drawable.baoyang_xuan_no);
                hongbao_image.setBackgroundResource(R.drawable.baoyang_xuan_ok);
            }
        });

        payment_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 5000 ms of the last accepted tap are ignored. The time is recorded
                // before payStyle is checked. Example: taps at t=0 and t=3000 with nothing chosen
                // give one prompt, and a real choice is then accepted only from t=5000.
                if (System.currentTimeMillis() - mTempTime >= 5000) {
                    mTempTime = System.currentTimeMillis();
                    if (payStyle.equals("ALiPay")) {

                        searchBuyConfig("1");
                    } else if (payStyle.equals("WeChatPay")) {
                        searchBuyConfig("2");
                    } else if (payStyle.equals("hongBao")) {
                        // Compares the amounts as doubles. For example, payMoney "30" against mYuE
                        // "25.50" shows the insufficient-balance toast. Equal amounts go on to
                        // payByYuE.
                        if (Double.valueOf(payMoney) > Double
                                .valueOf(mYuE)) {
                            Toast.makeText(ActPayment.this, "你的余额不足！", Toast.LENGTH_SHORT).show();
                        } else {
                            payByYuE(orderId);
                        }

                    } else {
                        Toast.makeText(ActPayment.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        returnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 tells the calling activity that the user backed out.
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Loads the balance once the views and listeners are ready, so the balance label is filled in
     * and mYuE holds the real amount.
     */
    @Override
    protected void bundleValues() {
        getYuEData();
    }


    // 余额支付
    private void payByYuE(String orderId) {
        // Posts "payByEPurse" with the user's id, password, online key and the order id to the
        // server_head address.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "payByEPurse");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("orderId", orderId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public void onSuccess(TempResponse result) {
                // Only respcode 1 shows the server message and closes the screen. A null result or
                // any other code leaves the user here with no message.
                if (result != null && result.getRespcode() == 1) {
                    Toast.makeText(ActPayment.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActPayment.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public TempResponse prepare(String rawData) {
                Debug.info("红包支付：" + rawData);
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }
        });


    }

    /**
     * 获取余额
     */

    private void getYuEData() {
        // Requests "getMyAccount" for the logged-in user. The reply's data list carries the
        // balance in its first entry.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyAccount");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, RespYuE>() {
            @Override
            public void onSuccess(RespYuE result) {
                if (result != null && result.getData() != null) {
                    if (result.getRespcode() == 1) {
                        // A null or empty epurse becomes "0.0". Otherwise the text is parsed to a
                        // double and passed to FormatUtil.doubleToString with 2. The data list
                        // must have at least one entry, because get(0) is read.
                        mYuE = result.getData().get(0).getEpurse() == null || result.getData().get(0).getEpurse().equals("") ? "0.0" : FormatUtil.doubleToString(Double.valueOf(result.getData().get(0).getEpurse()), 2);
                        hongbao_yuE.setText("余额:" + mYuE + "元");
                    } else {
                        // A reply with data but a respcode other than 1 shows the server's
                        // message. mYuE then stays at its previous value.
                        Toast.makeText(ActPayment.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActPayment.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public RespYuE prepare(String rawData) {
                Debug.info("余额数据：" + rawData);
                return JsonUtil.deserialize(rawData, RespYuE.class);
            }
        });

    }

    /**
     * Fetches the payment configuration from the R.string.server address, not server_head. A
     * searchType of "1" loads the Alipay keys and "2" loads the WeChat settings. For any other
     * value the parameters are built but no request is sent.
     */
    private void searchBuyConfig(final String searchType) {

        TempParams params = new TempParams(getResources().getString(R.string.server));
        params.addBodyParameter("method", "searchBuyConfig");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("searchType", searchType);

        if (searchType.equals("1")) {
            executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActInitPayEnvironmentResponse>() {
                @Override
                public void onSuccess(ActInitPayEnvironmentResponse result) {
                    // Only respcode 1 goes on. The keys and notify URL are stored first because
                    // pay() reads them from these fields.
                    if (result.getRespcode() == 1) {
                        Debug.error(result.getData().toString());

                        RSA_PUBLIC = result.getData().getPayPublic();
                        RSA_PRIVATE = result.getData().getPayPrivate();
                        PARTNER = result.getData().getPayPartner();
                        SELLER = result.getData().getPaySellAccount();

                        alipayNotifyUrl = result.getData().getAlipayNotifyUrl();
                        // Starts the Alipay flow only after the configuration has arrived. pay()
                        // refuses to sign if any of partner, private key or seller is empty.
                        pay();

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Shows the load_failed string here, while the balance requests show
                    // load_fail.
                    Toast.makeText(ActPayment.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                    Debug.error("ex= " + ex.getMessage());
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    dismissProgressDialog();
                }

                @Override
                public ActInitPayEnvironmentResponse prepare(String rawData) {
                    Debug.error(rawData.toString());
                    return JsonUtil.deserialize(rawData, ActInitPayEnvironmentResponse.class);
                }


            });
        } else if (searchType.equals("2")) {

            executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActInitWeChatResponse>() {
                @Override
                public void onSuccess(ActInitWeChatResponse result) {
                    Debug.error(result.getData() + "");
                    // The WeChat app id, key, merchant id and notify URL are copied from the reply
                    // into fields without a respcode check. They are then passed with the order
                    // fields to WXPayHelper.
                    wxAppId = result.getData().getWxappid();
                    Debug.error("wxAppId" + wxAppId);
                    wxkey = result.getData().getWxkey();
                    wxmchid = result.getData().getWxmchid();
                    Debug.error("MCH_ID" + wxmchid);
                    WXNotifyUrl = result.getData().getWXNotifyUrl();
                    Debug.error("WXNotifyUrl" + WXNotifyUrl);

                    WXPayHelper helper = new WXPayHelper(ActPayment.this, wxAppId, wxkey, wxmchid, WXNotifyUrl, payMoney, goodsName, goodsDetail, orderNumber);

                    Debug.error(helper.toString());
                    // Hands the payment over to WXPayHelper. This screen does not receive a WeChat
                    // result through mHandler.
                    helper.weChatPay();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    dismissProgressDialog();
                }

                @Override
                public ActInitWeChatResponse prepare(String rawData) {
                    Debug.error(rawData.toString());
                    return JsonUtil.deserialize(rawData, ActInitWeChatResponse.class);
                }

            });
        }
    }


    Map<String, String> resultunifiedorder;
    StringBuffer sb;
    PayReq req;
    private long timeStamp;
    private IWXAPI msgApi;
    private String packageValue;
    /**
     * wxAppId and wxkey are written only by the WeChat branch of searchBuyConfig and are used
     * there straight away.
     */
    private String wxAppId;
    private String wxkey;



    //支付宝支付*****************************************************************************************************************************

    private void pay() {

        // RSA_PUBLIC is not part of this check; only partner, private key and seller must be
        // non-empty for signing.
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE)
                || TextUtils.isEmpty(SELLER)) {
            Toast.makeText(ActPayment.this, "支付信息有误，请重试",
                    Toast.LENGTH_SHORT).show();
        } else {


            Debug.error("lf", "配置支付参数");
            // Build the signed order string passed to PayTask
            final ZhiFuBaoUtils mZhifubaoUtil = new ZhiFuBaoUtils();
            // Builds and signs the order string on the calling thread. Only the PayTask call below
            // moves to the worker thread.
            final String payInfo = mZhifubaoUtil.getOrderInfo(goodsName, goodsDetail, payMoney, PARTNER, SELLER, orderNumber, alipayNotifyUrl, RSA_PRIVATE);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    Debug.error("lf", "启动支付宝");
                    PayTask alipay = new PayTask(ActPayment.this);
                    //The input parameter for the pay interface is the order string obtained above
                    String result = alipay.pay(payInfo);

                    // The raw result goes back through mHandler because toasts and the network
                    // calls in paySucceed need to start from the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    Debug.error("msg = " + msg);
                }
            };
            // PayTask.pay blocks, so it runs off the main thread
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


    // Handles the Alipay result posted back from the pay thread
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string that PayTask.pay returned into a status code
                    // and a result text.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    Debug.error(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    Debug.error(resultStatus);
                    // 9000: payment succeeded, report it to the server for the current pay type
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Debug.info("支付成功");
                        // The app-wide pay type chooses which server method confirms the payment.
                        // For example, "HUN_CHE" calls payOrderMerryCar with type HUN_CHE.
                        // "DIAN_PU" and any unknown type fall back to payOrder with ORDER.
                        // getPayType must not return null, because a switch on a null String
                        // throws.
                        switch (MainApplication.getInstance().getPayType()) {
                            case "ORDER":
                                Debug.error("2222222222222222222");
                                paySucceed("payOrder", "ORDER");
                                break;
                            case "DIAN_PU":
                                Debug.error("2222222222222222222");
                                paySucceed("payOrder", "ORDER");
                                break;
                            case "HUN_CHE":
                                Debug.error("2222222222222222222");
                                paySucceed("payOrderMerryCar", "HUN_CHE");
                                break;
                            case "QIANG_DAN":
                                Debug.error("2222222222222222222");
                                paySucceed("payOrderApplyMerryCar", "QIANG_DAN");
                                break;
                            case "QUAN_CHE_TUO_GUAN":
                                Debug.error("2222222222222222221");
                                paySucceed("payWholeCarOrder", "QUAN_CHE_TUO_GUAN");
                                break;
                            case "BAO_XIAN":
                                Debug.error("2222222222222222220");
                                paySucceed("getCarInsureOrders", "BAO_XIAN");
                                break;
                            default:
                                paySucceed("payOrder", "ORDER");
                                break;
                        }

                    } else {
                        // 8000: the payment result is still being confirmed
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ActPayment.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                    .show();

                        } else {
                            // Other values indicate that the order was paid unsuccessfully
                            Toast.makeText(ActPayment.this, "支付失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage also run. That method has no
            // behaviour here because it is not overridden.
            return false;
        }
    });

    //检验是否支付成功
    private void paySucceed(String mthodName, final String type) {
        // Reports a confirmed Alipay payment to the server with the given method name and the
        // order id from init.
        Debug.error("33333333333333333333333");
        TempParams params = new TempParams(getString(R.string.server_head));
        params.addBodyParameter("method", mthodName);
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("orderId", orderId);
        Debug.info("mthodName 接口" + mthodName);
        Debug.info("userId=" + SFLoginConfig.sf_getUserid());
        Debug.info("onlineKey=" + SFLoginConfig.sf_getOnLineKey());
        Debug.info("orderId=" + orderId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public void onSuccess(TempResponse result) {
                // The server message is shown for every parsed reply, whether or not it signals
                // success.
                Toast.makeText(ActPayment.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                if (result.getRespcode() == 1) {
                    // After a confirmed payment, only HUN_CHE opens ActFindList. QUAN_CHE_TUO_GUAN
                    // and all other types just close the screen.
                    switch (type) {
                        case "HUN_CHE":
                            startActivity(new Intent(ActPayment.this, ActFindList.class));
                            break;
                        case "QUAN_CHE_TUO_GUAN":
                            break;
                    }
                }
                // Closes the screen for any parsed reply, success or not. A network error only
                // logs, so the user stays on this screen.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Debug.error("onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public TempResponse prepare(String rawData) {
                // Logs the raw reply under the "paySucceed" tag before it is parsed into a
                // TempResponse.
                Debug.info("paySucceed", rawData);
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }
        });
    }
}
