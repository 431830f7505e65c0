/*
 * Registers an account in three steps on one screen: phone number, then verification code, then
 * password. Three stacked layouts are swapped by LayoutShow, which also highlights the matching
 * step button. Each step installs the next step's click handler only after the previous step
 * succeeds. A sent code sets the next-button handler, which sets the submit-button handler, and a
 * successful submit posts the registration, opens ActLogin and finishes. Touching outside a
 * focused text field hides the soft keyboard.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ShouJiYanZhengResponse;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册页面，三步注册
 */
@ContentView(R.layout.act_register1_layout)
public class ActRegister1 extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView MyTitle;
    @ViewInject(R.id.act_biaoti)
    FrameLayout titleBj;

    @ViewInject(R.id.act_buzou_one)
    private Button MyBuzouOne;
    @ViewInject(R.id.act_buzou_two)
    private Button MyBuzouTwo;
    @ViewInject(R.id.act_buzou_three)
    private Button MyBuzouThree;

    @ViewInject(R.id.act_register_layout1)
    private LinearLayout MyLayout1;
    @ViewInject(R.id.act_register_layout2)
    private LinearLayout MyLayout2;
    @ViewInject(R.id.act_register_layout3)
    private LinearLayout MyLayout3;

    @ViewInject(R.id.act_register_loginAndenter)
    private Button MyloginAndenter;
    @ViewInject(R.id.act_register_password)
    private EditText MyPassword;
    @ViewInject(R.id.act_register_passwordOk)
    private EditText MyPasswordOk;
    @ViewInject(R.id.act_register_phone)
    private EditText MyPhone;

    @ViewInject(R.id.act_register_yanzhengma)
    private Button MyYanzhengma;
    @ViewInject(R.id.act_register_verification)
    private EditText MyVerification;
    @ViewInject(R.id.act_register_xiayibu)
    private Button MyXiayibu;

    @ViewInject(R.id.act_register_again)
    private TextView act_register_again;
    @ViewInject(R.id.act_register_ask_code)
    private EditText act_register_ask_code;


    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        MyTitle.setVisibility(View.INVISIBLE);
        // Starts on the phone-number step, with only step one highlighted.
        LayoutShow(0);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {
        titleBj.setBackground(null);
    }

    /**
     * The next and submit buttons are bound here too, but the switch has no case for them. Taps on
     * them do nothing until affirmVerificationCode and setPassword replace their listeners through
     * setOnClickListener.
     */
    @Event(value = {R.id.act_register_yanzhengma, R.id.act_register_xiayibu, R.id.act_register_loginAndenter, R.id.act_register_yanzhengma, R.id.act_register_again})
    private void onClick(View v) {
        switch (v.getId()) {
//       再次发送验证码
            case R.id.act_register_again:
                // A resend uses whatever is in the phone field, without the length check that step
                // one applies.
                gainVerificationCode(MyPhone.getText().toString());
                break;
//获取验证码-----第一步
            case R.id.act_register_yanzhengma:
                // A number is accepted only when it is exactly 11 characters long; an empty field
                // also fails the length test, because its length is 0.
                if (MyPhone.getText().toString().equals("") || MyPhone.getText().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    gainVerificationCode(MyPhone.getText().toString());
                }
                break;
        }
    }

    //LayoutShow(1)进入填验证码页面   LayoutShow(2)进入设置密码页面   LayoutShow(0)进入填写手机号页面
    private void LayoutShow(int show) {
        // Each case shows exactly one layout and gives only its step button the "on" drawable, and
        // any other value leaves the views unchanged. Hidden layouts use INVISIBLE, so they still
        // take up space.
        switch (show) {
            case 0:
                MyLayout1.setVisibility(View.VISIBLE);
                MyLayout2.setVisibility(View.INVISIBLE);
                MyLayout3.setVisibility(View.INVISIBLE);
                MyBuzouOne.setBackgroundResource(R.drawable.zhuce_buzou_xuan_on_icon);
                MyBuzouTwo.setBackgroundResource(R.drawable.zhuce_buzou_xuan_icon);
                MyBuzouThree.setBackgroundResource(R.drawable.zhuce_buzou_xuan_icon);
                break;
            case 1:
                MyLayout1.setVisibility(View.INVISIBLE);
                MyLayout2.setVisibility(View.VISIBLE);
                MyLayout3.setVisibility(View.INVISIBLE);
                MyBuzouOne.setBackgroundResource(R.drawable.zhuce_buzou_xuan_icon);
                MyBuzouTwo.setBackgroundResource(R.drawable.zhuce_buzou_xuan_on_icon);
                MyBuzouThree.setBackgroundResource(R.drawable.zhuce_buzou_xuan_icon);
                break;
            case 2:
                MyLayout1.setVisibility(View.INVISIBLE);
                MyLayout2.setVisibility(View.INVISIBLE);
                MyLayout3.setVisibility(View.VISIBLE);
                MyBuzouOne.setBackgroundResource(R.drawable.zhuce_buzou_xuan_icon);
                MyBuzouTwo.setBackgroundResource(R.drawable.zhuce_buzou_xuan_icon);
                MyBuzouThree.setBackgroundResource(R.drawable.zhuce_buzou_xuan_on_icon);
                break;
        }
    }

    //验证码---//主动获取验证码
    private void gainVerificationCode(String phone) {
        // Posts method registerCode with the phone to the URL from the server resource; prepare
        // parses the body before onSuccess runs.
        TempParams params = new TempParams(getResources().getString(R.string.server));
        params.addBodyParameter("method", "registerCode");
        params.addBodyParameter("phone", phone);
        Debug.error("phone__" + phone);//测试数据
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ShouJiYanZhengResponse>() {
            @Override
            public ShouJiYanZhengResponse prepare(String rawData) {
                Debug.error(rawData.toString());//测试数据
                return JsonUtil.deserialize(rawData, ShouJiYanZhengResponse.class);
            }

            @Override
            public void onSuccess(ShouJiYanZhengResponse result) {
                Debug.error("————————————————————————" + result.getRespmessage());
                // Only respcode 1 moves the flow forward, and the user must confirm the dialog
                // before the code layout appears and the next button becomes active. Other codes
                // show the server's message after "对不起，".
                if (result.getRespcode() == 1) {
                    new AlertDialog.Builder(ActRegister1.this).setTitle("提示").setMessage("验证码已发送，请注意查收！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LayoutShow(1);
                                    // The step number passed here travels on to setPassword as its
                                    // first argument.
                                    affirmVerificationCode(1);
                                }
                            }).show();
                } else {
                    Toast.makeText(ActRegister1.this, "对不起，" + result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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

    //确认验证码----//填写手机验证码
    private void affirmVerificationCode(final int namber) {
        MyXiayibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on only when the code field is non-empty and both password fields match.
                // On a mismatch both fields are cleared, so the user must retype both.
                if (MyVerification.getText().toString().equals("") || MyVerification == null) {
                    Toast.makeText(ActRegister1.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (MyPassword.getText().toString().equals(MyPasswordOk.getText().toString())) {
                        LayoutShow(2);
                        // Wires the submit button with method "register". Each tap on next
                        // installs a new submit listener, replacing the previous one.
                        setPassword(namber, "register", act_register_ask_code.getText().toString());
                    } else {
                        Toast.makeText(ActRegister1.this, "两次密码输入不一致  请重新输入", Toast.LENGTH_SHORT).show();
                        MyPassword.setText("");
                        MyPasswordOk.setText("");
                    }
                }
            }
        });
    }

    //设置密码----设置密码实现登录
    private void setPassword(final int fig, final String method, final String inviCode) {
        //第三步：点击后提交注册，成功后跳转到登录页
        MyloginAndenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passwords are compared again at submit time because they can still be edited
                // after step two.
                if (!MyPassword.getText().toString().equals(MyPasswordOk.getText().toString())) {
                    Toast.makeText(ActRegister1.this, "两次密码输入不一致  请重新输入", Toast.LENGTH_SHORT).show();
                    MyPassword.setText("");
                    MyPasswordOk.setText("");
                } else {
                    TempParams params = new TempParams(getResources().getString(R.string.server));
                    // The request carries the code, the phone as username, the password and the
                    // invitation code, all read from the fields at the moment of the tap.
                    params.addBodyParameter("method", method);
                    params.addBodyParameter("code", MyVerification.getText().toString());
                    params.addBodyParameter("username", MyPhone.getText().toString());
                    params.addBodyParameter("password", MyPassword.getText().toString());
                    params.addBodyParameter("inviCode", act_register_ask_code.getText().toString());
                    executeHttpPostMethod(params, new Callback.PrepareCallback<String, ShouJiYanZhengResponse>() {
                        @Override
                        public void onSuccess(ShouJiYanZhengResponse result) {
                            Debug.error("result--------" + result.getRespcode());//测试数据
                            // On respcode 1 a dialog confirms success, and its button opens
                            // ActLogin and closes this screen. Any other code shows the server's
                            // respmessage and leaves the user on step three.
                            if (result.getRespcode() == 1) {
                                new AlertDialog.Builder(ActRegister1.this).setTitle("提示").setMessage("账号注册成功，请确认登录")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(ActRegister1.this, ActLogin.class);
                                                intent.putExtra("", MyPhone.getText().toString());
                                                startActivity(intent);
                                                finish();
                                            }
                                        }).show();
                            } else {
                                Toast.makeText(ActRegister1.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // Runs after success, error or cancellation, so the progress dialog is
                            // closed on every outcome.
                            dismissProgressDialog();
                        }

                        @Override
                        public ShouJiYanZhengResponse prepare(String rawData) {
                            Debug.error(rawData.toString());//测试数据
                            return JsonUtil.deserialize(rawData, ShouJiYanZhengResponse.class);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the moment a finger goes down decides whether the
        // keyboard closes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();

            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    // 判定是否需要隐藏
    private boolean isHideInput(View v, MotionEvent ev) {

        // Only a focused EditText can trigger hiding; any other focused view, or no focus at all,
        // returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: an EditText at window position (40, 200) that is 300 wide and 50 high gives
            // right 340 and bottom 250. A tap at (100, 300) lies below 250, so the method returns
            // true.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // hides the keyboard.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }

        return false;
    }

    // 隐藏虚拟键盘
    private void HideSoftInput(IBinder token) {
        // Without a window token there is no window to hide the keyboard from, so the call is
        // skipped.
        if (token == null)
            return;
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
