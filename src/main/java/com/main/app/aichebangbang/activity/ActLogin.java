/*
 * Login screen that checks the account and password and posts them with the device's local IP
 * address to the server's "login" method. If the response code is 1, it stores the session, the
 * credentials, the logged-in state and the user type in SFLoginConfig, then closes itself. init
 * first stores login type "1", and bundleValues fills the account field from the saved username.
 * Tapping outside the focused EditText hides the soft keyboard: dispatchTouchEvent calls
 * isHideInput and then HideSoftInput. The toolbar's menu item opens registration, and a separate
 * link opens password recovery.
 */
package com.main.app.aichebangbang.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.NetWorkUtils;
import com.main.app.aichebangbang.bean.response.LoginResponse;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述 ：登陆界面
 */
@ContentView(R.layout.act_login_layout)
public class ActLogin extends TempActivity {
    /**
     * Back arrow in the toolbar, handled in onClick.
     */
    @ViewInject(R.id.actionbar_back)
    ImageView mBack;
    @ViewInject(R.id.actionBar_menu)   //注册按钮
    private TextView actionBar_menu;
    @ViewInject(R.id.actionBar_title)   //标题
    private TextView actionBar_title;
    @ViewInject(R.id.act_login_button)  //登陆
    private Button act_login_button;
    @ViewInject(R.id.act_login_shoujihao)   //手机号码
    private EditText act_login_shoujihao;
    @ViewInject(R.id.act_login_mima)    //密码
    private EditText act_login_mima;
    @ViewInject(R.id.act_login_forgetPassword)
    //忘记密码
    private TextView MyForgetPassword;
    @ViewInject(R.id.act_biaoti)//标题 布局
    private FrameLayout act_biaoti;


    @Override
    protected void initActionbarTitle() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void init() {
        mBack.setClickable(true);
        // The title text is still set below even though it stays hidden, and the menu item doubles
        // as the register button.
        actionBar_title.setVisibility(View.INVISIBLE);//登陆 标题隐藏
        actionBar_menu.setVisibility(View.VISIBLE);//注册 标题显示
        actionBar_title.setText("登录");//登陆
        actionBar_menu.setText("注 册");//注册
        actionBar_menu.setTextSize(18);

        // Type "1" is stored before any login attempt, and a successful login replaces it with the
        // type the server returns.
        SFLoginConfig.saveLoginType("1");//登陆

    }

    @Override
    protected void setListeners() {


    }

    @Override
    protected void bundleValues() {
        // Fills in the last saved username.
        act_login_shoujihao.setText(SFLoginConfig.sf_getUsernameAndPwd()
                .get(SFLoginConfig.LOGIN_USERNAME));
    }


    @Event(value = {R.id.actionBar_menu, R.id.act_login_button, R.id.act_login_shoujihao, R.id.actionbar_back, R.id.act_login_forgetPassword})
    private void onClick(View v) {

        switch (v.getId()) {

            case R.id.actionbar_back:
                Debug.error("0000000000000000000000000000");
                Toast.makeText(this,"0000000000000000000000000000",Toast.LENGTH_SHORT).show();
                // Leaves the screen in the same way the system back key does.
                onBackPressed();
              break;
            case R.id.actionBar_menu:   //注册
                startActivity(new Intent(getContext(), ActRegister1.class));
                break;

            case R.id.act_login_forgetPassword: //忘记密码

                startActivity(new Intent(getContext(), ActForgetPassword.class));
                break;

            case R.id.act_login_button: //登陆


                // The address stays empty when NetWorkUtils reports no enabled network, and is
                // still sent as an empty "ip" parameter.
                String ip = "";

                if (NetWorkUtils.checkEnable(this)) {
                    // Wi-Fi and other connections use different NetWorkUtils lookups to find the
                    // local address.
                    if (NetWorkUtils.isWifi(this)) {
                        ip = NetWorkUtils.getLocalIpAddressWIFI(this);

                    } else if (!NetWorkUtils.isWifi(this)) {
                        ip = NetWorkUtils.getLocalIpAddress(this);
                    }
                }
                Debug.error("------------ ip -----------:" + ip);

                // Each empty-field check shows a toast and breaks out of the switch, so no request
                // is sent until both fields have text.
                if (act_login_shoujihao.getText().length() == 0) {

                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (act_login_mima.getText().length() == 0) {
                    //密码为空
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The request goes to the URL held in the R.string.server resource.
                TempParams params = new TempParams(getResources().getString(R.string.server));
                params.addBodyParameter("method", "login");
                params.addBodyParameter("username", act_login_shoujihao.getText().toString());
                params.addBodyParameter("password", act_login_mima.getText().toString());
                params.addBodyParameter("ip", ip);
                // Sends type "1" with every login request.
                params.addBodyParameter("type", "1");
                executeHttpPostMethod(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Debug.error("___________________" + result);
                        LoginResponse response = JsonUtil.deserialize(result, LoginResponse.class);
                        // A reply that JsonUtil cannot turn into a LoginResponse is shown as the
                        // generic load-failure message.
                        if (response == null) {
                            Toast.makeText(ActLogin.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                        } else if (response.getRespcode() != 1) {
                            // Any code other than 1 shows the server's own message, so the user
                            // sees why the login was refused.
                            Toast.makeText(ActLogin.this, response.getRespmessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The session data and the credentials are saved before finish(), so
                            // the next screen can read them from SFLoginConfig.
                            SFLoginConfig.sf_saveLoginInfo(response);
                            SFLoginConfig.sf_saveUsernameAndPsw(act_login_shoujihao.getText().toString()
                                    , act_login_mima.getText().toString());
                            SFLoginConfig.sf_saveLoginState(true);
                            // Replaces the placeholder type "1" with the type from the response's
                            // data.
                            SFLoginConfig.saveLoginType(response.getData().getType());
                            ActLogin.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network errors are only printed, and the user gets no toast for them.
                        ex.printStackTrace();

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // xUtils calls onFinished after success, error or cancel, so the progress
                        // dialog is closed on every outcome.
                        dismissProgressDialog();
                    }
                });


                break;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    // 点击EditText之外，隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN, and the event is always passed to super so
        // the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 功能描述 ：是否取消输入法
     *
     * @param v
     * @param ev
     * @return
     */

    private boolean isHideInput(View v, MotionEvent ev) {
        // The keyboard is only hidden when the focused view is an EditText; a null focus or any
        // other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Builds the EditText's rectangle in window coordinates. For example, at left 20 and
            // top 100 with size 300×50, the rectangle spans x 20–320 and y 100–150.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict, so with that rectangle a touch at (150,120) keeps the
            // keyboard, while (150,200) or one exactly on the edge x=20 hides it.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 功能描述 ：隐藏输入法
     *
     * @param token
     */
    private void HideSoftInput(IBinder token) {
        // A null token, as from a detached view, is ignored so that the system service is never
        // called with it.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard only when it was not forced open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
