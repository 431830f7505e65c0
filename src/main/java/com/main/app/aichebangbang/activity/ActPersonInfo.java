/*
 * Shows the logged-in user's profile. The invite code comes from the vipCode extra and the phone
 * number from the stored login name, while bundleValues fetches the rest from the server with the
 * stored user id, password and online key. A successful reply fills the avatar, nickname, sex and
 * birthday; respcode 4 opens ActLogin instead, and other codes show the server's message.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActPersonInfoResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.RoundImageView;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人资料：头像、昵称、手机号、性别、生日、邀请码
 */
@ContentView(R.layout.act_person_info_layout)
public class ActPersonInfo extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_person_info_image)
    private RoundImageView mHeadImage;
    @ViewInject(R.id.act_person_info_nickname)
    private TextView mNickName;
    @ViewInject(R.id.act_person_info_phone)
    private TextView mPhone;
    @ViewInject(R.id.act_person_info_sex)
    private TextView mSex;
    @ViewInject(R.id.act_person_info_birthday)
    private TextView mBirthday;
    @ViewInject(R.id.act_person_info_vip_code)
    private TextView mVipCode;

    @Override
    protected void initActionbarTitle() {
        biaoti.setText("个人资料");
    }

    @Override
    protected void init() {
        // These two fields are filled before the request, so they show even if loading the profile
        // fails.
        mVipCode.setText(getIntent().getStringExtra("vipCode"));
        Map<String, String> map = SFLoginConfig.sf_getUsernameAndPwd();
        mPhone.setText(map.get(SFLoginConfig.LOGIN_USERNAME));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {
        // Profile loading starts here; the fields filled in init do not depend on its outcome.
        getPersonInfo();
    }

    //获得个人信息
    private void getPersonInfo() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "userInfoByUserId");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        Map<String, String> map = SFLoginConfig.sf_getUsernameAndPwd();
        params.addBodyParameter("password", map.get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActPersonInfoResponse>() {
            @Override
            public ActPersonInfoResponse prepare(String rawData) {
                Debug.error("---个人资料" + rawData);
                return JsonUtil.deserialize(rawData, ActPersonInfoResponse.class);
            }

            @Override
            public void onSuccess(ActPersonInfoResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    ActPersonInfoResponse.DataEntity data = result.getData();
                    // An avatar value that is null or empty falls back to the bundled default
                    // icon; otherwise the value goes through makeImageUrl before ImageLoader loads
                    // it.
                    if (data.getImage() != null && !data.getImage().equals("")) {
                        ImageLoader.getInstance().displayImage(makeImageUrl(data.getImage()), mHeadImage);
                    } else {
                        mHeadImage.setImageResource(R.drawable.act_touxiang_icon);
                    }
                    mNickName.setText(data.getNickname());
                    // Maps the sex code: "1" shows 男, "2" shows 女, and anything else, null
                    // included, leaves the field empty. Because equals is called on the literal, a
                    // null value does not throw.
                    mSex.setText("1".equals(data.getSex()) ? "男" : "2".equals(data.getSex()) ? "女" : "");
                    mBirthday.setText(data.getBirthday());
                } else {
                    // The server's message is wrapped in the apology and retry prompt.
                    Toast.makeText(ActPersonInfo.this, "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failures show the generic load_fail text instead of the
                // server's message.
                Toast.makeText(ActPersonInfo.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog on every outcome.
                dismissProgressDialog();
            }
        });
    }
}
