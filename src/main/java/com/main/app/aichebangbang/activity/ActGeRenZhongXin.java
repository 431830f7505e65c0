/*
 * Shows the signed-in user's personal center and acts on taps there. init reads the launching
 * intent's "type" extra to show or hide the merchant-center row, fills phone, invitation code and
 * online label from values stored in SFLoginConfig, and, when logged in, sends a userInfoByUserId
 * request whose reply sets the avatar and nickname. A network-change receiver is registered only
 * when the static SFLoginConfig.isRegisterBroadcast flag is clear, and the activity subscribes to
 * EventBus so NetInfo events refresh the online label. Row taps open other screens, the menu item
 * posts a logout request, and onDestroy undoes both registrations.
 */
package com.main.app.aichebangbang.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActPersonInfoResponse;
import com.main.app.aichebangbang.bean.response.LoginResponse;
import com.main.app.aichebangbang.bean.response.ShouJiYanZhengResponse;
import com.main.app.aichebangbang.module.broadcast.NetChangeReceiver;
import com.main.app.aichebangbang.module.broadcast.NetInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.RoundImageView;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_personage_centre_layout)
public class ActGeRenZhongXin extends TempActivity {
    @ViewInject(R.id.act_hongbao_layout)
    private RelativeLayout act_hongbao_layout;
    //用户头像
    @ViewInject(R.id.act_geren_image)
    private RoundImageView mHeadImage;
    //用户头像右侧在线状态
    @ViewInject(R.id.act_person_center_online_status)
    private TextView mOnlineStatus;

    //开启我的订单
    @ViewInject(R.id.act_getrenzhongxin_dingdan)
    private RelativeLayout act_getrenzhongxin_dingdan;
    //开启个人资料
    @ViewInject(R.id.act_person_center_info_layout) private RelativeLayout mPersonInfo;
    //开启 商家中心
    @ViewInject(R.id.act_person_center_info_question_layout) private RelativeLayout mQuestion;
    //开启设置
    @ViewInject(R.id.act_person_center_setting_layout) private RelativeLayout mSetting;
    //开启我的车辆
    @ViewInject(R.id.act_gerenzgongxin_cheliang) private RelativeLayout act_gerenzgongxin_cheliang;
    //开启汽车险订单
    @ViewInject(R.id.act_gerenzhongxin_chexiandingdan)private RelativeLayout act_gerenzhongxin_chexiandingdan;
    //用户昵称
    @ViewInject(R.id.act_person_center_nickname)
    private TextView mNickName;

    //用户账号（手机号）
    @ViewInject(R.id.act_person_center_phone)
    private TextView mPhone;

    //用户的VIPCODE
    @ViewInject(R.id.act_person_center_vip_code)
    private TextView mVipCode;

    //店铺名字
    @ViewInject(R.id.act_person_center_shop)
    private TextView mShop;

    //退出
    @ViewInject(R.id.actionBar_menu)
    private TextView actionBar_menu;

    @ViewInject(R.id.act_personage_chit_layout)
    private RelativeLayout act_personage_chit_layout;
    private FrameLayout layout;//头布局

    @ViewInject(R.id.line_part) View linePart;//分割线

    //接收网络监听广播
    private NetChangeReceiver netChangeReceiver;
    /**
     * Launch extra read in init and compared with "3" and "1" both there and in onClick, so one
     * value decides both whether the merchant-center row shows and whether tapping it opens
     * ActShangHu.
     */
    private String type = "";
    private TextView biaoti;//标题
    /**
     * Stays empty unless the stored login info carries a non-empty invitation code; it is
     * forwarded to ActPersonInfo as the "vipCode" extra.
     */
    private String vipCode = "";//vip码
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void init() {
        //============判断商家还是车主===========
        type = getIntent().getStringExtra("type");
        // Any value other than "3" or "1" leaves the row, divider and shop label exactly as the
        // layout declares them.
        if (type.equals("3")){
            mShop.setText("商家中心");
            mQuestion.setVisibility(View.VISIBLE);
            linePart.setVisibility(View.VISIBLE);
        }else if (type.equals("1")){
            mQuestion.setVisibility(View.GONE);
            linePart.setVisibility(View.GONE);
        }
        //===========设置标题===================
        biaoti = (TextView) findViewById(R.id.actionBar_title);
        biaoti.setText("个人中心");
        biaoti.setTextSize(22);
        //===========改变头布局颜色===========
        layout = (FrameLayout) findViewById(R.id.act_biaoti);
        // A null background leaves the header frame with no drawable of its own.
        layout.setBackground(null);
        actionBar_menu.setText("退出");
        actionBar_menu.setVisibility(View.VISIBLE);
        actionBar_menu.setTextSize(19);

        //在本页注册监听
        if(!SFLoginConfig.isRegisterBroadcast){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //实例化BroadcastReceiver子类 &注册
            netChangeReceiver = new NetChangeReceiver();
            registerReceiver(netChangeReceiver, intentFilter);
            SFLoginConfig.isRegisterBroadcast = true;
        }
        // 注册eventbus
        EventBus.getDefault().register(this);
        // Sets the starting label from the saved login state alone, before any network event has
        // arrived.
        if(SFLoginConfig.sf_getLoginState()){
            mOnlineStatus.setText("在线");
        }else{
            mOnlineStatus.setText("离线");
        }

        //用户拿存储的用户名密码赋值-手机号
        Map<String,String> map = SFLoginConfig.sf_getUsernameAndPwd();
        // The phone number shown is the saved login username, not a value returned by the server.
        mPhone.setText(map.get(SFLoginConfig.LOGIN_USERNAME));

        LoginResponse.DataEntity info = SFLoginConfig.sf_getLoginInfo();

        Debug.error("getNickname"+info.getNickname());
        Debug.error("sf_getNickName"+SFLoginConfig.sf_getNickName());
        //========邀请码不为空时显示邀请码
        if (info != null && info.getInvitationcode() != null && !info.getInvitationcode().equals("")) {
            mVipCode.setText(info.getInvitationcode());
            vipCode = info.getInvitationcode();
        }
        //拿取个人信息返回的数据
        if(SFLoginConfig.sf_getLoginState()){
            // Without a login state the request is never sent, so avatar and nickname keep their
            // layout defaults.
            getPersonInfo();
        }

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }
    //生命周期 注销eventbus&广播、
    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        // Only the instance that registered holds a non-null receiver, so only it unregisters and
        // clears the shared flag, letting the next instance register again.
        if(netChangeReceiver != null){
            unregisterReceiver(netChangeReceiver);
            SFLoginConfig.isRegisterBroadcast = false;
        }
        super.onDestroy();
    }

    @Event(value = {R.id.actionBar_menu, R.id.act_person_center_info_layout, R.id.act_hongbao_layout,
            R.id.act_person_center_info_question_layout, R.id.act_person_center_setting_layout
            ,R.id.act_personage_chit_layout,R.id.act_gerenzgongxin_cheliang,
            R.id.act_getrenzhongxin_dingdan,R.id.act_gerenzhongxin_chexiandingdan})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionBar_menu:
                quitMember();
                break;
            case R.id.act_hongbao_layout://红包功能开启
                startActivity(new Intent(getContext(), ActPersonageHongBao.class));
                break;
            case R.id.act_personage_chit_layout://代金券
                startActivity(new Intent(getContext(), ActChit.class));
                break;
            case R.id.act_gerenzgongxin_cheliang://我的车辆
                Intent intents=new Intent(getContext(),ActVehicleGuanLi.class);
                intents.putExtra("PayEebNumber","22");
                startActivity(intents);
                break;
            case R.id.act_getrenzhongxin_dingdan:   //我的订单
                startActivity(new Intent(getContext(), ActDingDanGuanLi.class));
                break;
            case R.id.act_gerenzhongxin_chexiandingdan://汽车险订单
                startActivity(new Intent(getContext(),ActGeRenCheLiangDingDan.class));
                break;
            case R.id.act_person_center_info_layout://个人资料
                Intent intent =new Intent(getContext(), ActPersonInfo.class);
                intent.putExtra("vipCode",vipCode);
                // Started for a result with request code 101, carrying the current vipCode.
                startActivityForResult(intent,101);

                break;
            case R.id.act_person_center_info_question_layout://商家中心
                // With type "1" the tap does nothing; only type "3" opens the merchant screen.
                if (type.equals("1")){

                }else if (type.equals("3")){
                    startActivity(new Intent(getContext(), ActShangHu.class));
                }
                break;
            case R.id.act_person_center_setting_layout://设置
                startActivity(new Intent(getContext(), ActSetting.class));
                break;
            default:
                break;
        }
    }

    //退出登录
    private void quitMember() {
        // Posts method=logout to the server_head endpoint with the stored user id, saved password
        // and online key.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "logout");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        Map<String,String> map = SFLoginConfig.sf_getUsernameAndPwd();
        params.addBodyParameter("password", map.get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ShouJiYanZhengResponse>() {
            @Override
            public void onSuccess(ShouJiYanZhengResponse result) {
                // Code 4 opens the login screen but keeps this one and the saved login state; code
                // 1 also clears the state and finishes; any other code only shows a failure toast.
                if(result.getRespcode() == 4){
                    ActGeRenZhongXin.this.startActivity(new Intent(getContext(),ActLogin.class));

                }else if (result.getRespcode() == 1) {
                    Debug.error("reult=" + result.getRespmessage());
                    startActivity(new Intent(ActGeRenZhongXin.this, ActLogin.class));
                    // Clearing the state before finish means the next personal-center screen and
                    // NetInfo updates will show offline.
                    SFLoginConfig.sf_saveLoginState(false);
                    ActGeRenZhongXin.this.finish();
                }else {
                    Toast.makeText(ActGeRenZhongXin.this,"账户退出失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActGeRenZhongXin.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                // The dialog is dismissed here and in onCancelled and onFinished, so it closes
                // whichever way the request ends.
                ActGeRenZhongXin.this.dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ActGeRenZhongXin.this.dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                ActGeRenZhongXin.this.dismissProgressDialog();
            }

            @Override
            public ShouJiYanZhengResponse prepare(String rawData) {
                Debug.error("rawData退出登录" + rawData);
                return JsonUtil.deserialize(rawData, ShouJiYanZhengResponse.class);
            }
        });
    }

    //==状态改变==
    public void onEventMainThread(NetInfo event) {
        Debug.error(event.getStatus() + "getStatus");
        int status = event.getStatus();
        //0 表示无网络
        if (status == 0) {
            mOnlineStatus.setText("离线");
        } else if(SFLoginConfig.sf_getLoginState()){
            mOnlineStatus.setText("在线");
        }else{
            mOnlineStatus.setText("离线");
        }
    }

    //获得个人信息
    private void getPersonInfo(){
        // Same endpoint and credentials as the logout request, with method=userInfoByUserId;
        // called from init only when logged in.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "userInfoByUserId");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        Debug.error("userId = " + SFLoginConfig.sf_getUserid());
        Map<String, String> map = SFLoginConfig.sf_getUsernameAndPwd();
        params.addBodyParameter("password", map.get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActPersonInfoResponse>() {
            @Override
            public ActPersonInfoResponse prepare(String rawData) {
                Log.e("123", "---个人资料" + rawData);
                Debug.error("---个人资料" + rawData);
                return JsonUtil.deserialize(rawData, ActPersonInfoResponse.class);
            }

            @Override
            public void onSuccess(ActPersonInfoResponse result) {
                if(result.getRespcode() == 4){
                    ActGeRenZhongXin.this.startActivity(new Intent(getContext(),ActLogin.class));

                }else if (result.getRespcode() == 1) {

                    //用户头像的网址和用户的昵称
                    if (result.getData().getImage()!= null && !result.getData().getImage().equals("")) {
                        ImageLoader.getInstance().displayImage(makeImageUrl(result.getData().getImage()), mHeadImage);
                    } else {
                        mHeadImage.setImageResource(R.drawable.act_touxiang_icon);
                    }

                    // An empty nickname leaves whatever text the view already holds.
                    if(result.getData().getNickname() != null && !result.getData().getNickname().equals("")){
                        mNickName.setText(result.getData().getNickname());
                    }
                } else {
                    // The server's message is embedded in the toast so the user sees why loading
                    // failed.
                    Toast.makeText(ActGeRenZhongXin.this, "对不起，"+result.getRespmessage()+"，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActGeRenZhongXin.this,  "对不起，网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                ActGeRenZhongXin.this.dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ActGeRenZhongXin.this.dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                ActGeRenZhongXin.this.dismissProgressDialog();
            }
        });
    }



}
