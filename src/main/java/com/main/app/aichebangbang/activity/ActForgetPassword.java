/*
 * Resets the account password using a phone number and a verification code. Tapping the get-code
 * view starts timeUtil and posts getBackPhoneCode for the typed phone. The confirm button checks
 * the four inputs in order and then posts resetPassword with the phone, the code and the
 * confirmation field. Both requests go through executeHttpPostMethod, and each callback turns the
 * raw reply into ShouJiYanZhengResponse and treats respcode 1 as success. A touch outside a
 * focused EditText hides the soft keyboard.
 */
package com.main.app.aichebangbang.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.TimeUtil;
import com.main.app.aichebangbang.bean.response.ShouJiYanZhengResponse;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@SuppressWarnings("ALL")
@ContentView(R.layout.act_forget_password_layout)
public class ActForgetPassword extends TempActivity implements View.OnClickListener {
    @ViewInject(R.id.act_login_shoujihao)
    EditText myPhone;//手机号
    @ViewInject(R.id.act_login_mima)
    EditText myCode;//验证码
    @ViewInject(R.id.act_forget_getCode)
    TextView myGetCode;//获取验证码
    @ViewInject(R.id.act_forgetPassword_password)
    EditText myPassword;//密码
    @ViewInject(R.id.act_forgetPassword_newPassword)
    EditText myNewPassword;//确认密码
    @ViewInject(R.id.act_login_button)
    TextView myBtn;//确定
    @ViewInject(R.id.actionBar_title)
    private TextView myTitle;
    @ViewInject(R.id.act_biaoti)
    private FrameLayout act_biaoti;
    /**
     * Created in init with the get-code view and started on each get-code click that passes the
     * phone check.
     */
    private TimeUtil timeUtil;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void init() {
        // @TargetApi covers setBackground, which needs API level 16 (JELLY_BEAN); passing null
        // removes the title bar's background.
        act_biaoti.setBackground(null);
        myTitle.setText("修改密码");

        // Built with 1000 * 60 = 60000, 1000 and myGetCode; start() is called from the get-code
        // listener.
        timeUtil = new TimeUtil(1000 * 60, 1000, myGetCode);

        // Only the confirm button uses this activity's onClick; the get-code view gets its own
        // listener in setListeners.
        myBtn.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {
        myGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty phone field only shows a toast. Otherwise timeUtil starts before the
                // request is sent, so it runs whatever the request's outcome.
                if (myPhone.getText().toString().equals("") || myPhone.getText().length() == 0) {
                    Toast.makeText(ActForgetPassword.this, "账号不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    timeUtil.start();
                    gainVerificationCode(myPhone.getText().toString());
                }
            }
        });
    }

    @Override
    protected void bundleValues() {

    }

    private void gainVerificationCode(String phone) {
        // Both requests post to the R.string.server address, and the "method" parameter selects
        // the server operation.
        TempParams params = new TempParams(getResources().getString(R.string.server));
        params.addBodyParameter("method", "getBackPhoneCode");
        params.addBodyParameter("phone", phone);
        Debug.error("phone__" + phone);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ShouJiYanZhengResponse>() {
            @Override
            public ShouJiYanZhengResponse prepare(String rawData) {
                Debug.error(rawData.toString());
                return JsonUtil.deserialize(rawData, ShouJiYanZhengResponse.class);
            }

            @Override
            public void onSuccess(ShouJiYanZhengResponse result) {
                Debug.error("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + result.getRespmessage());
                // respcode 1 means the code was sent, and the dialog's button only closes the
                // dialog. Any other code shows the server's respmessage after the prefix.
                if (result.getRespcode() == 1) {
                    new AlertDialog.Builder(ActForgetPassword.this).setTitle("提示").setMessage("验证码已发送，请注意查收！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {
                    Toast.makeText(ActForgetPassword.this, "对不起，" + result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are printed to the log; onFinished still follows.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so dismissProgressDialog is
                // called on every outcome.
                dismissProgressDialog();
            }
        });
    }


    private void resetPassword() {
        TempParams params = new TempParams(getResources().getString(R.string.server));
        params.addBodyParameter("method", "resetPassword");
        params.addBodyParameter("phone", myPhone.getText().toString());
        params.addBodyParameter("code", myCode.getText().toString());
        // newPassword is read from the confirmation field. onClick only sends when it equals
        // myPassword, so either field would give the same value.
        params.addBodyParameter("newPassword", myNewPassword.getText().toString());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ShouJiYanZhengResponse>() {
            @Override
            public ShouJiYanZhengResponse prepare(String rawData) {
                Debug.error(rawData.toString());
                return JsonUtil.deserialize(rawData, ShouJiYanZhengResponse.class);
            }

            @Override
            public void onSuccess(ShouJiYanZhengResponse result) {
                Debug.error("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + result.getRespmessage());
                // On respcode 1 the activity closes after the toast; otherwise it stays open with
                // the server's message shown, so the user can try again.
                if (result.getRespcode() == 1) {
                    Toast.makeText(ActForgetPassword.this, "密码又改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ActForgetPassword.this, "对不起，" + result.getRespmessage(), Toast.LENGTH_SHORT).show();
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_button:
                // Checks run in the order phone, code, password, match, and the first failure
                // shows a toast and stops. The confirmation field has no emptiness check of its
                // own: with password "abc" and confirmation "", the match test catches it.
                if (myPhone.getText().toString().equals("") || myPhone.getText().length() == 0) {
                    Toast.makeText(this, "账号不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                } else if (myCode.getText().toString().equals("") || myCode.getText().length() == 0) {
                    Toast.makeText(this, "验证码不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                } else if (myPassword.getText().toString().equals("") || myPassword.getText().length() == 0) {
                    Toast.makeText(this, "密码不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                } else if (!myPassword.getText().toString().equals(myNewPassword.getText().toString())) {
                    Toast.makeText(this, "密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    resetPassword();
                }
                break;
            default:
                break;
        }
    }


    //获取触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always continues to super, so the touch still
        // reaches the view under it after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判定是否需要隐藏
    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding; any other focused view, or no focus at all,
        // returns false.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: with the field at left 40, top 200 and size 300 by 80, right is 340 and
            // bottom is 280. A touch at (100, 250) keeps the keyboard and one at (100, 300) hides
            // it. The strict comparisons count a touch exactly on an edge as outside.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //隐藏软键盘
    private void HideSoftInput(IBinder token) {
        // A null token skips hiding; HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
