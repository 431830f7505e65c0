/*
 * The app's home screen, which routes each home tile to its screen and keeps the push alias and
 * the ad banner in step with the activity lifecycle. On creation it starts the JPush service and
 * requests banner ads, and it reports an app-open statistic when a user is logged in. Each resume
 * re-registers the stored username as the push alias, starts the banner scrolling and shows or
 * hides the merchant entry by login type; pause stops both. Network calls go through the base
 * class's GET/POST helpers with PrepareCallback, whose prepare turns raw JSON into a response bean
 * before onSuccess sees it. The field type, refreshed in onResume, is handed to the
 * personal-center screen.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.ConstantConfig;
import com.main.app.aichebangbang.Utils.NetWorkUtils;
import com.main.app.aichebangbang.adapter.holder.NetworkImageHolderView;
import com.main.app.aichebangbang.bean.response.ActSettingServerPhoneResponse;
import com.main.app.aichebangbang.bean.response.HomeADVEdataResponse;
import com.main.app.aichebangbang.bean.response.LoginResponse;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.update.UpdadeChecker;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页
 */
@ContentView(R.layout.act_home_layout)
public class ActHome extends TempActivity {
    @ViewInject(R.id.act_home_saoyisao)
    private LinearLayout act_home_saoyisao;         //扫一扫
    @ViewInject(R.id.act_home_hujiao)
    private LinearLayout act_home_hujiao;           //呼叫
    @ViewInject(R.id.act_home_mydingdan)
    private LinearLayout act_home_mydingdan;        //我的订单
    /**
     * The ad banner is filled by intAdvertisement, set turning in onResume and stopped in onPause.
     */
    @ViewInject(R.id.frag_home_rollPagerView)
    private ConvenientBanner act_home_rollPagerView;   //顶部滚动广告
    @ViewInject(R.id.act_home_weizhang)
    private ImageView act_home_weizhang;           //违章查询
    @ViewInject(R.id.act_home_xiche)
    private ImageView act_home_xiche;              //洗车
    @ViewInject(R.id.act_home_tingchang)
    private ImageView act_home_tingchang;          //停车场
    @ViewInject(R.id.act_home_meirong)
    private ImageView act_home_meirong;            //美容
    @ViewInject(R.id.act_home_baoxian)
    private ImageView act_home_baoxian;            //保险
    @ViewInject(R.id.act_home_jiuyuan)
    private ImageView act_home_jiuyuan;            //救援
    @ViewInject(R.id.act_home_daijia)
    private LinearLayout act_home_daijia;           //代驾
    @ViewInject(R.id.act_home_cheyuan)
    private ImageView act_home_cheyuan;            //车源
    @ViewInject(R.id.act_home_shangcheng)
    private LinearLayout act_home_shangcheng;       //商城
    @ViewInject(R.id.act_home_baoyang)
    private ImageView act_home_baoyang;            //保养
    @ViewInject(R.id.act_home_zuche)
    private ImageView act_home_zuche;              //租车
    @ViewInject(R.id.act_home_cheguanjia)
    private ImageView act_home_cheguanjia;         //车管家
    @ViewInject(R.id.act_home_huodong)
    private ImageView act_home_huodong;            //活动
    @ViewInject(R.id.actionBar_home_position)
    private ImageView actionBar_home_position;
    @ViewInject(R.id.act_home_shanghu)
    private ImageView act_home_shanghu;
    /**
     * Container of the merchant tile; onResume changes its visibility according to the stored
     * login type.
     */
    @ViewInject(R.id.act_home_shanghu_layout)
    private RelativeLayout act_home_shanghu_layout;
    /**
     * Banner image URLs, rebuilt from scratch on each successful ad response and passed to
     * setPages.
     */
    private List<String> list;
    /**
     * Login type from the previous onResume; empty before the first resume, compared with "1" and
     * "3", and sent as the "type" extra to the personal center.
     */
    private String type="";
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always counts as more than 2 seconds apart.
     */
    private long firstTime = 0L; //赋初值为0

    @Override
    protected void initActionbarTitle() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // JPush is initialised here, before onResume, which uses it to set the alias.
        Debug.error("application init JPush");
        JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(getContext());
        Debug.error("application init JPush finish");
        // Ads are requested only once per activity creation, not on each resume.
        setAdvertisement();
        // The login statistic is sent only when logged in, because the request carries the stored
        // user id, password and online key.
        if (SFLoginConfig.sf_getLoginState()) {
            Debug.debug("发送登录统计");
            dataStatistical("1");

        }
    }

    @Override
    protected void bundleValues() {
        // 更新apk
        new UpdadeChecker(this).checkForUpdate(false);
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        if (SFLoginConfig.sf_getLoginState()) {
            // Sets the push alias to the stored username with no tags; the callback only logs the
            // response code and alias.
            JPushInterface.setAliasAndTags(getApplicationContext(),
                            SFLoginConfig.sf_getUsernameAndPwd().get(
                            SFLoginConfig.LOGIN_USERNAME), null,
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                            Debug.error(responseCode+"----"+alias);
                        }
                    });
        }
        // Pages advance every 5000 ms until onPause calls stopTurning.
        act_home_rollPagerView.startTurning(5000);
        super.onResume();
        // Shows type as left by the previous resume, before the next line refreshes it; on the
        // first resume it is the empty string.
        Toast.makeText(this,"原来--"+type,Toast.LENGTH_SHORT).show();
        type=SFLoginConfig.getLoginType();
        // Type "1" hides the merchant container (INVISIBLE keeps its space in the layout), "3"
        // shows it, and any other value leaves the visibility unchanged.
        if (type.equals("1")) {
            act_home_shanghu_layout.setVisibility(View.INVISIBLE);
        }else if (type.equals("3")) {
            act_home_shanghu_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All 18 listed ids route here and each has a case below; there is no default branch.
     */
    @Event({R.id.act_home_saoyisao, R.id.act_home_hujiao, R.id.act_home_mydingdan,
            R.id.act_home_weizhang, R.id.act_home_xiche, R.id.act_home_tingchang,
            R.id.act_home_meirong, R.id.act_home_baoxian, R.id.act_home_jiuyuan,
            R.id.act_home_daijia, R.id.act_home_cheyuan, R.id.act_home_shangcheng,
            R.id.act_home_baoyang, R.id.act_home_zuche, R.id.act_home_cheguanjia,
            R.id.act_home_huodong, R.id.act_home_shanghu, R.id.actionBar_home_position})

    private void onClick(View v) {
        switch (v.getId()) {
            // 扫一扫
            case R.id.act_home_saoyisao:
                startActivity(new Intent(this, ActScan.class));
                break;
            //扫一扫
            // 呼叫
            case R.id.act_home_hujiao:
                // The call tile first fetches the service-center number from the server and dials
                // only after a successful response.
                getServerPhone();
                break;
            //呼叫
            // 我的订单
            case R.id.act_home_mydingdan:
                // Login-gated tiles share this pattern: open the target when logged in, otherwise
                // open ActLogin instead.
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getContext(), ActDingDanGuanLi.class));
                } else {
                    startActivity(new Intent(getContext(), ActLogin.class));
                }
                break;
            //我的订单
            // 违章查询
            case R.id.act_home_weizhang:
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getContext(), ActVioateConditino.class));
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;
            //违章查询
            // 洗车店商品
            case R.id.act_home_xiche:
                // Shop tiles pass three extras: a display name, a shop-type constant and a goods
                // category code; car wash uses "21", beauty "14", maintenance "17", and rental
                // "10", which goes to ActRentCarShop instead.
                Intent xiChe = new Intent(getContext(), ActCarwashShop.class);
                xiChe.putExtra("shangPuFenLei", "洗车");
                xiChe.putExtra("shangPuType", ConstantConfig.dianPuFenLei_xiche_type);
                xiChe.putExtra("shangPinFenLeiType", "21");
                startActivity(xiChe);
                break;
            //洗车店商品
            // 停车场
            case R.id.act_home_tingchang:
                startActivity(new Intent(this, ActCarPortMap.class));
                break;
            //停车场
            // 美容店商品
            case R.id.act_home_meirong:
                Intent meiRong = new Intent(getContext(), ActCarwashShop.class);
                meiRong.putExtra("shangPuFenLei", "美容");
                meiRong.putExtra("shangPuType", ConstantConfig.dianPuFenLei_meirong_type);
                meiRong.putExtra("shangPinFenLeiType", "14");
                startActivity(meiRong);
                break;
            //美容店商品
            // 保险
            case R.id.act_home_baoxian:
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getContext(), ActInsuranceVehicleMessage.class));
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;
            //保险
            // 救援
            case R.id.act_home_jiuyuan:
                startActivity(new Intent(getContext(), ActRescue.class));
                break;
            //救援
            // 代驾
            case R.id.act_home_daijia:
                startActivity(new Intent(getContext(), ActDesignatedDriver.class));
                break;
            //代驾
            // 车源
            case R.id.act_home_cheyuan:
                startActivity(new Intent(getContext(), ActCheYuan.class));
                break;
            //车源
            // 商城
            case R.id.act_home_shangcheng:
                startActivity(new Intent(getContext(), ActShop.class));
                break;
            //商城
            // 保养店商品
            case R.id.act_home_baoyang:
                Intent baoyang = new Intent(getContext(), ActCarwashShop.class);
                baoyang.putExtra("shangPuFenLei", "保养");
                baoyang.putExtra("shangPuType", ConstantConfig.dianPuFenLei_baoyang_type);
                baoyang.putExtra("shangPinFenLeiType", "17");
                startActivity(baoyang);
                break;
            //保养店商品
            // 租车
            case R.id.act_home_zuche:
                Intent zuCar = new Intent(getContext(), ActRentCarShop.class);
                zuCar.putExtra("shangPuFenLei", "租车");
                zuCar.putExtra("shangPuType", ConstantConfig.dianPuFenLei_zuche_type);
                zuCar.putExtra("shangPinFenLeiType", "10");
                startActivity(zuCar);
                break;
            //租车
            // 车管家
            case R.id.act_home_cheguanjia:
                if (SFLoginConfig.sf_getLoginState()) {
                    // Opens the web pay page with the order method createWholeCarOrder; its url is
                    // server_head followed by the quan_che_tuo_guan string resource.
                    Intent cheguanjia = new Intent(getContext(), ActPrePayWeb.class);
                    cheguanjia.putExtra("title", "会员收费介绍");
                    cheguanjia.putExtra("method", "createWholeCarOrder");
                    cheguanjia.putExtra("name", "全车托管");
                    cheguanjia.putExtra("url", getResources().getString(R.string.server_head)
                            + getResources().getString(R.string.quan_che_tuo_guan));
                    startActivity(cheguanjia);
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }

                break;
            //车管家
            // 活动
            case R.id.act_home_huodong:
                Intent huodong = new Intent(getContext(), ActCampaign.class);
                startActivity(huodong);
                break;
            //活动
            // 商户
            case R.id.act_home_shanghu:
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getContext(), ActShangHu.class));
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;
            //商户
            case R.id.actionBar_home_position:
                if (SFLoginConfig.sf_getLoginState()) {
                    Intent intent=new Intent(getContext(), ActGeRenZhongXin.class);
                    // Passes the login type read in onResume so the personal center can tell the
                    // account kinds apart.
                    intent.putExtra("type",type);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), ActLogin.class));
                }
                break;
        }
    }


    /**
     * 客服电话
     */
    private void getServerPhone() {
        // GET to server_head plus server_center; the body is deserialised into
        // ActSettingServerPhoneResponse in prepare.
        String path = getResources().getString(R.string.server_head)
                + getResources().getString(R.string.server_center);
        TempParams params = new TempParams(path);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, ActSettingServerPhoneResponse>() {
            @Override
            public ActSettingServerPhoneResponse prepare(String rawData) {
                Debug.error(rawData.toString());
                return JsonUtil.deserialize(rawData, ActSettingServerPhoneResponse.class);
            }

            @Override
            public void onSuccess(ActSettingServerPhoneResponse result) {
                // Code 4 sends the user to log in; code 1 dials; any other code shows the server
                // message in a retry toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // isvip comes from the stored grade sort, which dataStatistical refreshes: "3"
                    // gives "0", "4" gives "1", anything else stays empty.
                    String isvip = "";
                    if (SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT).equals("3")) {
                        isvip = "0";
                    } else if (SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT).equals("4")) {
                        isvip = "1";
                    }
                    // The help request is posted asynchronously with type "1" and the username as
                    // the phone, so the dialer opens without waiting for its reply.
                    askForHelp("1", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_USERNAME), isvip, "");
                    // ACTION_DIAL only opens the dialer with the number filled in; the user must
                    // still place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.getData().getServiceCenter())));
                } else {
                    Toast.makeText(ActHome.this, "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error, cancel and finish all dismiss the progress dialog, so it is closed
                // whichever way the request ends.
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
     * 发送求助请求
     */
    private void askForHelp(String type, String phone, String isvip, String content) {
        // POST to server_head itself; the server action is chosen by the "method" body parameter,
        // and the credentials come from SFLoginConfig.
        TempParams params = new TempParams(getResources().getString(
                R.string.server_head));
        params.addBodyParameter("method", "askHelpRightNow");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",
                SFLoginConfig.sf_getUsernameAndPwd().get(
                        SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("type", type);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("isvip", isvip);
        params.addBodyParameter("content", content);
        executeHttpPostMethod(params,
                new Callback.PrepareCallback<String, TempResponse>() {
                    @Override
                    public TempResponse prepare(String rawData) {
                        Debug.info("askForHelp" + rawData);
                        return JsonUtil.deserialize(rawData, TempResponse.class);
                    }

                    @Override
                    public void onSuccess(TempResponse result) {
                        // Shows the server's message whatever the response code is.
                        Toast.makeText(ActHome.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(ActHome.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Only onFinished dismisses the dialog here; onCancelled does nothing.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 顶部广告
     */
    private void setAdvertisement() {
        // GET to server_head plus advertisement_server; prepare returns the parsed
        // HomeADVEdataResponse.
        String path = getResources().getString(R.string.server_head)
                + getResources().getString(R.string.advertisement_server);
        TempParams params = new TempParams(path);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, HomeADVEdataResponse>() {

            @Override
            public HomeADVEdataResponse prepare(String rawData) {
                JsonUtil.deserialize(rawData, HomeADVEdataResponse.class);
                Debug.error("rawData" + rawData + "-------广告--------");
                return JsonUtil.deserialize(rawData, HomeADVEdataResponse.class);
            }

            @Override
            public void onSuccess(HomeADVEdataResponse result) {
                // Each entry with a null image sets the default banner drawable as background; the
                // others are turned into URLs by makeImageUrl. For example, three entries with one
                // null image give two pages plus the fallback background.
                Debug.error("result=" + result.getRespcode() + "_____________");
                list = new ArrayList<>();
                for (int i = 0; i < result.getData().size(); i++) {
                    if (result.getData().get(i).getImage() == null) {
                        act_home_rollPagerView.setBackgroundResource(R.drawable.banner);
                    } else {

                        list.add(makeImageUrl(result.getData().get(i).getImage()));
                    }
                }
                // Called even when the list ends up empty, so the banner is always given pages
                // after a successful response.
                intAdvertisement();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // On a failed request the banner falls back to the bundled drawable and a
                // load-failed toast is shown.
                act_home_rollPagerView.setBackgroundResource(R.drawable.banner);
                Toast.makeText(ActHome.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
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

    private void intAdvertisement() {
        // Sets up the global image loader, then gives the banner a holder factory, the URL list, a
        // two-drawable page indicator (normal and focused) and the default page transformer.
        initImageLoader();
        act_home_rollPagerView.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, list)
                .setPageIndicator(new int[]{
                        R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
    }

    /**
     * 用户登陆统计
     */
    private void dataStatistical(String type) {
        // IP stays empty with no network; on Wi-Fi it is the Wi-Fi address, otherwise the other
        // local address.
        String ip = "";
        if (NetWorkUtils.checkEnable(this)) {
            if (NetWorkUtils.isWifi(this)) {
                ip = NetWorkUtils.getLocalIpAddressWIFI(this);
            } else if (!NetWorkUtils.isWifi(this)) {
                ip = NetWorkUtils.getLocalIpAddress(this);
            }
        }
        Debug.error("------------ ip -----------:" + ip);
        final TempParams params = new TempParams(getResources().getString(
                R.string.server_head));
        // Posts the openAPP action with the stored credentials, the local IP and the statistic
        // type.
        params.addBodyParameter("method", "openAPP");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",
                SFLoginConfig.sf_getUsernameAndPwd().get(
                        SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("ip", ip);
        params.addBodyParameter("type", type);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, LoginResponse>() {
            @Override
            public LoginResponse prepare(String rawData) {
                Debug.error("data-----" + rawData.toString());
                return JsonUtil.deserialize(rawData, LoginResponse.class);
            }

            @Override
            public void onSuccess(LoginResponse result) {
                // Code 4 sends the user to log in; code 1 updates the stored grade; other codes
                // are only logged.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Only gradesort is copied from the reply into the stored login data, wrapped
                    // in a new LoginResponse and saved, so every other stored field keeps its
                    // value.
                    LoginResponse.DataEntity loginInfo = SFLoginConfig.sf_getLoginInfo();
                    loginInfo.setGradesort(result.getData().getGradesort());
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setData(loginInfo);
                    Debug.info("lfff" + loginInfo.toString());
                    SFLoginConfig.sf_saveLoginInfo(loginResponse);
                } else {
                    Debug.error(result.getRespmessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 图片加载配置
     */
    private void initImageLoader() {
        // Empty URIs show the home icon; images are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.act_home_bangbang_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();


        // Workers run two steps below normal priority, only one size of each image is kept in
        // memory, disk files are named by MD5 and the newest request is served first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext().getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialises the shared ImageLoader singleton; this runs on every successful ad load, not
        // once per app.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startTurning in onResume so the banner does not scroll while hidden.
        act_home_rollPagerView.stopTurning();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back needs two presses within 2 seconds: with firstTime 10000, a press at 11500 gives
        // 1500 and the process exits, while a press at 13000 gives 3000, shows the hint and
        // becomes the new firstTime.
        boolean isFlag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {                                    //如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(ActHome.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                    // Returning true consumes the back key, so the base class never finishes the
                    // activity on a single press.
                    isFlag = true;
                } else {                                                    //两次按键小于2秒时，退出应用
                    System.exit(0);
                }
                break;
            default:
                // Keys other than back go to the default handling.
                isFlag = super.onKeyUp(keyCode, event);
                break;
        }
        return isFlag;
    }
}
