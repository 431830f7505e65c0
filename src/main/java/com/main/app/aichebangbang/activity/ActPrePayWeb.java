/*
 * Shows an introduction page for a purchasable item, with a button that creates the order for it.
 * The caller's extras give the title, page url, display name and server method. Pressing the
 * button posts that method with the stored credentials, and a successful reply opens ActPayment
 * with the new order's id, number and price. Before that it records a pay type, chosen from the
 * method name, in the application object for the payment flow to read.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActPrePayWabResponse;
import com.main.app.aichebangbang.module.ConstantConfig;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.enumeration.ContantPay;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.module.utils.web.WebHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 购买前的介绍页（全车托管、升级会员）：显示 url 页面，按下购买后用 method 接口生成订单，再去支付
 * <p/>
 * 须要传递参数：title、method、name、url
 */
@ContentView(R.layout.act_pre_pay_web_layout)
public class ActPrePayWeb extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    @ViewInject(R.id.act_pre_pay_web)
    private WebView webView;
    @ViewInject(R.id.act_pre_pay_ok)
    private Button payOk;

    /**
     * Both default to empty but are replaced in init by the extras; method is the server method
     * name and also selects the pay type.
     */
    private String method = "";
    private String name = "";

    @Override
    protected void initActionbarTitle() {
        actionBar_title.setText(getIntent().getStringExtra(ConstantConfig.ActPrePayWeb_title));
    }

    @Override
    protected void init() {
        method = getIntent().getStringExtra(ConstantConfig.ActPrePayWeb_order_method);
        name = getIntent().getStringExtra(ConstantConfig.ActPrePayWeb_order_name);
        // The same name extra is passed on to ActPayment as orderName.
        payOk.setText("购买" + name);
        new WebHelper(webView, this).loadWeb(getIntent().getStringExtra(ConstantConfig.ActPrePayWeb_url));
    }

    @Override
    protected void setListeners() {
        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    @Override
    protected void bundleValues() {
    }

    /**
     * 生成订单（createWholeCarOrder / createMemshipOrder），成功后去支付
     */
    private void createOrder() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        // The server method comes from the caller, so this one screen serves whatever order type
        // the caller names.
        params.addBodyParameter("method", method);
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActPrePayWabResponse>() {
            @Override
            public ActPrePayWabResponse prepare(String rawData) {
                Debug.info(method + "=" + rawData);
                return JsonUtil.deserialize(rawData, ActPrePayWabResponse.class);
            }

            @Override
            public void onSuccess(ActPrePayWabResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    Intent intent = new Intent(ActPrePayWeb.this, ActPayment.class);
                    // Concatenating with "" turns the order id into its String form, so ActPayment
                    // receives a String extra.
                    intent.putExtra("orderId", "" + result.getData().getOrderId());
                    intent.putExtra("orderName", name);
                    intent.putExtra("ordernumber", result.getData().getOrdernumber());
                    intent.putExtra("payMoney", result.getData().getPrice());
                    // Only the method createWholeCarOrder maps to QUAN_CHE_TUO_GUAN, and any other
                    // method records ORDER. The enum name is stored before ActPayment starts, so
                    // it is in place when that screen runs.
                    MainApplication.getInstance().setPayType(method.equals("createWholeCarOrder")
                            ? ContantPay.QUAN_CHE_TUO_GUAN.name() : ContantPay.ORDER.name());
                    // This screen is not finished here, so going back from payment returns to it.
                    startActivity(intent);
                } else {
                    Toast.makeText(ActPrePayWeb.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport or parse failures show a generic message, and no payment screen is
                // opened.
                Toast.makeText(ActPrePayWeb.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }
}
