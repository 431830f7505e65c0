/*
 * Shows a store's profile fetched from the server and lets the user switch to an edit form and
 * post a changed phone, contact and address. getStoreInfo runs from bundleValues and fills both
 * the read-only text views and the edit fields from one response, so the form opens with the
 * current values. The edit icon hides the display panel and reveals the form, and the commit
 * button validates the three fields and calls modifyStoreInfo, which closes the screen on success.
 * Both requests send the stored user id, password and online key, and a respcode of 4 opens
 * ActLogin. dispatchTouchEvent hides the soft keyboard when a press lands outside the focused
 * EditText.
 */
package com.main.app.aichebangbang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.RespStoreInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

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

@ContentView(R.layout.act_store_info_layout)
public class ActStoreInfo extends TempActivity {

    @ViewInject(R.id.actionBar_menuLeft)
    ImageView mIvEdit;

    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;

    /**
     * Read-only panel that is swapped with mEdit by the edit icon; INVISIBLE keeps its layout
     * space rather than collapsing it.
     */
    @ViewInject(R.id.act_store_info_show)
    LinearLayout mShow;

    @ViewInject(R.id.act_store_info_head)
    ImageView mHead;

    @ViewInject(R.id.act_store_info_num)
    TextView mNum;

    @ViewInject(R.id.act_store_info_phone)
    TextView mPhone;

    @ViewInject(R.id.act_store_info_nick_name)
    TextView mNickName;

    @ViewInject(R.id.act_store_info_phone_show)
    TextView mTvPhone;

    @ViewInject(R.id.act_store_info_contract_show)
    TextView mTvContract;

    @ViewInject(R.id.act_store_info_address_show)
    TextView mTvAddress;

    @ViewInject(R.id.act_store_info_edit)
    LinearLayout mEdit;

    @ViewInject(R.id.act_store_info_phone_edit)
    EditText mEtPhone;

    @ViewInject(R.id.act_store_info_contract_edit)
    EditText mEtContract;

    @ViewInject(R.id.act_store_info_address_edit)
    EditText mEtAddress;

    @ViewInject(R.id.act_store_info_commit)
    Button mBtnCommit;

    /**
     * Turns the action bar's left menu icon into the visible edit button that setListeners wires
     * up.
     */
    @Override
    protected void initActionbarTitle() {
        actionBar_title.setText("商户资料");
        mIvEdit.setImageResource(R.drawable.icon_act_store_inifo_edit);
        mIvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
        // Switches to edit mode in one direction only: nothing in this class makes mShow visible
        // again, because a successful save finishes the activity.
        mIvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.error("1111111111111111111111111");
                mShow.setVisibility(View.INVISIBLE);
                mEdit.setVisibility(View.VISIBLE);
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order phone, contact, address, and only the first
                // empty one is toasted; trimming makes whitespace-only input count as empty, so "
                // " fails the phone check.
                if (mEtPhone.getText().toString().trim().equals("")) {
                    Toast.makeText(ActStoreInfo.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                } else if (mEtContract.getText().toString().trim().equals("")) {
                    Toast.makeText(ActStoreInfo.this, "请输入联系人", Toast.LENGTH_SHORT).show();
                } else if (mEtAddress.getText().toString().trim().equals("")) {
                    Toast.makeText(ActStoreInfo.this, "请输入地址", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the phone is passed trimmed; the contact and address go as typed, with
                    // any surrounding spaces.
                    modifyStoreInfo(mEtPhone.getText().toString().trim(), mEtContract.getText().toString(), mEtAddress.getText().toString());
                }
            }
        });
    }

    @Override
    protected void bundleValues() {
        getStoreInfo();
    }

    @Event({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionBar_menuLeft:
                Debug.error("1111111111111111111111111");
                mShow.setVisibility(View.INVISIBLE);
                mEdit.setVisibility(View.VISIBLE);
                mEdit.setVisibility(View.INVISIBLE);
                break;

            case R.id.act_store_info_commit:

                if (mEtPhone.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                } else if (mEtContract.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                } else if (mEtAddress.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
                } else {
                    modifyStoreInfo(mEtPhone.getText().toString().trim(), mEtContract.getText().toString(), mEtAddress.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取商店信息
     */
    private void getStoreInfo() {
        // Request body for the server_head endpoint: method selects the server action, and the
        // three credential values come from the login stored in SFLoginConfig.
        TempParams params = new TempParams((getResources().getString(R.string.server_head)));
        params.addBodyParameter("method", "getStoreUserInfo");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new PrepareCallback<String, RespStoreInfo>() {
            // Logs the raw reply, then turns the JSON string into RespStoreInfo before onSuccess
            // receives it.
            @Override
            public RespStoreInfo prepare(String rawData) {
                Debug.info("getStoreInfo" + rawData);
                return JsonUtil.deserialize(rawData, RespStoreInfo.class);
            }

            @Override
            public void onSuccess(RespStoreInfo result) {
                // Only respcodes 4 and 1 are handled, so any other code leaves the fields empty
                // and shows no message.
                if (result.getRespcode() == 4) {
                    //token 失效
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // The image URL is built from the stored image path by makeImageUrl and loaded
                    // asynchronously into mHead by Universal Image Loader.
                    ImageLoader.getInstance().displayImage(makeImageUrl(result.getData().getStoreimage()), mHead);
                    // The phone and nickname come from the saved login, not from the response; the
                    // store phone, contact and address below come from the response and go into
                    // both the text views and the edit fields.
                    mPhone.setText(SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_USERNAME));
                    mNickName.setText(SFLoginConfig.sf_getLoginInfo().getNickname());
                    mTvAddress.setText(result.getData().getStoreaddress());
                    mTvContract.setText(result.getData().getStorehostname());
                    mTvPhone.setText(result.getData().getStorephone());
                    mEtAddress.setText(result.getData().getStoreaddress());
                    mEtContract.setText(result.getData().getStorehostname());
                    mEtPhone.setText(result.getData().getStorephone());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failures show the generic load_failed text; onFinished still
                // runs afterwards.
                Toast.makeText(ActStoreInfo.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog is closed on every
                // outcome.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 修改商店信息
     */
    private void modifyStoreInfo(String phone, String name, String address) {
        TempParams params = new TempParams((getResources().getString(R.string.server_head)));
        params.addBodyParameter("method", "modifyStoreInfo");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("name", name);
        params.addBodyParameter("address", address);
        executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String rawData) {
                Debug.info("getStoreInfo" + rawData);
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                // The server message is toasted before the respcode check, so the user sees it on
                // every outcome, including a failed save that keeps the form open.
                Toast.makeText(ActStoreInfo.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                if (result.getRespcode() == 4) {
                    //token 失效
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Because the screen closes on success, the display panel is never refreshed
                    // with the new values here.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActStoreInfo.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only ACTION_DOWN is checked, so each gesture is judged once, and the event always goes on to
     * super so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取触摸动作，如果ACTION_DOWN，隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isHideInput returns false when nothing has focus, so view.getWindowToken() is never
            // called on null.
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
        // Only a focused EditText can ask for hiding; any other focused view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at window position (100, 300) sized 200x50 gives right 300 and
            // bottom 350; a press at (150, 320) is inside and returns false, while (150, 400)
            // returns true. The comparisons are strict, so a press exactly on an edge such as x =
            // 100 counts as outside.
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
        // A view that is not attached to a window has a null token, so the input method manager is
        // not asked.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
