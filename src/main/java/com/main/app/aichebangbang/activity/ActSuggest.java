/*
 * Collects feedback text and an optional phone number and posts them to the server. The commit
 * button, bound through the @Event annotation, rejects empty content and otherwise calls
 * sendSuggest, which builds the request from the stored login. The screen closes through a
 * thank-you dialog once the server answers with respcode 1. A respcode of 4 opens ActLogin, and
 * any other code toasts the server message. Touch handling hides the soft keyboard when a press
 * lands outside the focused EditText.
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
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_suggest_layout)
public class ActSuggest extends TempActivity {

    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;

    @ViewInject(R.id.actionBar_menu)
    private TextView actionBar_menu;
    @ViewInject(R.id.act_suggest_content)
    private EditText mContent;
    @ViewInject(R.id.act_suggest_tel)
    private EditText mTel;
    @ViewInject(R.id.act_suggest_commit)
    private Button mBtnCommit;



    @Override
    protected void initActionbarTitle() {

    }

    /**
     * Title setup happens here rather than in initActionbarTitle, which is empty; the menu text is
     * hidden and the title is set to 22sp.
     */
    @Override
    protected void init() {
        actionBar_title.setVisibility(View.VISIBLE);
        actionBar_menu.setVisibility(View.INVISIBLE);
        actionBar_title.setText("意见反馈");
        actionBar_title.setTextSize(22);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }
    /**
     * Bound only to the commit button, so the single case is the only branch reached.
     */
    @Event({R.id.act_suggest_commit})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.act_suggest_commit:
                // There is no trim here, so content made only of spaces passes and is sent; the
                // phone field is not checked at all.
                if (mContent.getText().toString() == null || mContent.getText().toString().equals("")) {
                    Toast.makeText(this,
                            "请填写反馈意见，感谢您的参与！", Toast.LENGTH_SHORT).show();
                } else {
                    sendSuggest(mContent.getText().toString(), mTel.getText().toString());
                }
                break;
        }
    }

    private void sendSuggest(String content, String phone) {
        // Checks the EditText itself rather than the content argument; when called from onClick,
        // the field has already passed the same test.
        if (mContent.getText().toString().equals("")) {
            Toast.makeText(ActSuggest.this,
                    "内容不能为空，我们期待您的宝贵意见！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Uses the server string resource as the endpoint and sends type as the fixed value
            // "1" along with the credentials from SFLoginConfig.
            TempParams params = new TempParams(getResources().getString(R.string.server));
            params.addBodyParameter("method", "feedbackinfo");
            params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
            params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
            params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
            params.addBodyParameter("content", content);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("type", "1");
            executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {
                @Override
                public TempResponse prepare(String rawData) {
                    // Logs the raw reply, then parses it into TempResponse for onSuccess.
                    Debug.error(rawData.toString());
                    return JsonUtil.deserialize(rawData, TempResponse.class);
                }

                @Override
                public void onSuccess(TempResponse result) {
                    if (result.getRespcode() == 4) {
                        startActivity(new Intent(getContext(), ActLogin.class));
                    } else if (result.getRespcode() == 1) {
                        // The dialog has only a confirm button, and pressing it finishes the
                        // activity, so the screen stays open until the user acknowledges.
                        new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("感谢您的支持，您的宝贵建议是我们前进的最大动力！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        // The server message sits between a fixed apology and a retry prompt; the
                        // form keeps its text so the user can resend.
                        Toast.makeText(ActSuggest.this,
                                "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    Toast.makeText(ActSuggest.this,
                            "对不起，网络连接错误，请重试！", Toast.LENGTH_SHORT)
                            .show();
                    dismissProgressDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    dismissProgressDialog();
                }

                @Override
                public void onFinished() {
                    // onFinished follows success, error or cancel, so this call alone covers every
                    // outcome; the calls in onError and onCancelled repeat it.
                    dismissProgressDialog();
                }
            });
        }
    }
    /**
     * Same keyboard handling as ActStoreInfo: only ACTION_DOWN is inspected, super always receives
     * the event, and a null focus is filtered out by isHideInput.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取触摸动作，如果ACTION_DOWN，隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isHideInput(view, ev)) {
                HideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // A press inside the focused EditText's own box, such as one spanning (20, 500) to
            // (680, 620), keeps the keyboard up; a press anywhere else returns true. Edges are
            // strict, so x = 20 counts as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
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

    /**
     * 隐藏键盘
     */
    private void HideSoftInput(IBinder token) {
        // A detached view has a null window token, so hiding is skipped for it.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
