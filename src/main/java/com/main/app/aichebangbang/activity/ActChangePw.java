/*
 * Lets a user change their password. The commit button checks that the old password, new password
 * and repeated new password fields are filled in and that the two new entries match. It then posts
 * them to the server with the user id and online key from SFLoginConfig. The JSON reply becomes a
 * TempResponse, and a respcode of 1 shows the server message, opens the login screen and closes
 * this one. A touch-down outside the focused input box hides the soft keyboard.
 */
package com.main.app.aichebangbang.activity;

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

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码页面
 */
@ContentView(R.layout.act_change_pw_layout)
public class ActChangePw extends TempActivity {

    /**
     * Title view of the shared action bar, filled in by initActionbarTitle.
     */
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    //输入旧密码
    @ViewInject(R.id.act_change_pw_old)
    EditText mOldPw;
    //输入新密码
    @ViewInject(R.id.act_change_pw_new)
    EditText mNewPw;
    // 重复输入新密码
    @ViewInject(R.id.act_change_pw_new_again)
    EditText mNewPwAgain;
    // 提交按钮
    @ViewInject(R.id.act_change_pw_commit)
    Button mBtnCommit;

    @Override
    protected void initActionbarTitle() {
        actionBar_title.setText("修改密码");
        actionBar_title.setTextSize(20);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in field order and stop at the first empty field, so each tap
                // shows at most one prompt; with both the old and new fields empty, only the
                // old-password prompt appears.
                if (mOldPw.getText().toString().equals("")) {
                    Toast.makeText(ActChangePw.this,"请输入旧密码",Toast.LENGTH_SHORT).show();
                    return;
                } else if (mNewPw.getText().toString().equals("")) {
                    Toast.makeText(ActChangePw.this,"请输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                } else if (mNewPwAgain.getText().toString().equals("")) {
                    Toast.makeText(ActChangePw.this,"请再次输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // This comparison is reached only when all three fields are non-empty, and it is
                // exact string equality, so "abc" and "abc " count as different and show the
                // mismatch toast.
                if (mNewPw.getText().toString().equals(mNewPwAgain.getText().toString())) {
                    // The old password is sent under the key "password" and the new one under
                    // "newPassword".
                    ChangePw("modifyPassword",mOldPw.getText().toString(),mNewPw.getText().toString());
                } else {
                    Toast.makeText(ActChangePw.this,"密码输入不一致",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bundleValues() {

    }

    /**
     *  修改密码请求
     * @param methos  指令
     * @param oldPw  旧密码
     * @param newPw  新密码
     */
    private void ChangePw(String methos,String oldPw,String newPw) {
        // The request goes to the server URL from resources, and the "method" body parameter names
        // the server operation to run.
        TempParams params = new TempParams(getResources().getString(R.string.server));
        params.addBodyParameter("method",methos);
        params.addBodyParameter("userId",SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",oldPw);
        params.addBodyParameter("onlineKey",SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("newPassword",newPw);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String rawData) {
                // prepare turns the raw reply body into a TempResponse before onSuccess receives
                // it.
                return JsonUtil.deserialize(rawData,TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                Debug.error(result.toString());
                // Only respcode 1 is acted on; any other code leaves this screen open and shows
                // nothing.
                if (result.getRespcode() == 1) {
                    Toast.makeText(ActChangePw.this,result.getRespmessage(),Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ActChangePw.this, ActLogin.class));
                    // finish removes this screen, so going back from the login screen does not
                    // return here.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // The progress dialog is dismissed on error, on cancel and in onFinished, so it
                // closes however the request ends.
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Runs for every touch before any child view sees it; the event is always passed on
     * afterwards, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /**
         * 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
         */
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                // 点击了输入框以外的区域
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isHideInput(View view, MotionEvent event) {
        // The view's bounds are window coordinates, which match the activity-level event's X and
        // Y. An EditText at (40,200) sized 300x60 spans x 40–340 and y 200–260; a touch at
        // (100,300) returns true. The inequalities are strict, so a touch exactly on an edge
        // counts as outside.
        if (view != null && (view instanceof EditText)) {
            int[] location = { 0, 0 };
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left
                    + view.getWidth(), bottom = top + view.getHeight();
            
            // 点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null focus or a focused view that is not an EditText never triggers hiding.
        return false;
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
        // A null token means the view has no window. HIDE_NOT_ALWAYS keeps open a keyboard that
        // was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
