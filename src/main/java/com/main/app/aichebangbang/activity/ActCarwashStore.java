/*
 * Shows one store: its details, a paged list of its goods that the user can pick from, a voucher
 * entry, ordering and payment, phone dialing and map navigation. init reads the store id, category
 * type and coordinates from the launching Intent, then starts two requests: the store details and
 * the first page of goods. The details response fills the field data. The dial, navigate, voucher
 * and order actions all stay inert until data is set. Goods pages fill list through the shared
 * adapter, and pull gestures reload or extend it. The picked goods are kept in mCleckedOrderData,
 * and the voucher and order paths join them into comma lists for the server.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.CawashStoreAdapter;
import com.main.app.aichebangbang.bean.response.ActShangJiaOrderResponse;
import com.main.app.aichebangbang.bean.response.CarwashCommodityResponse;
import com.main.app.aichebangbang.bean.response.CawashStoreResponse;
import com.main.app.aichebangbang.bean.response.ChitResponse;
import com.main.app.aichebangbang.module.MapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_carwash_store_layout)
public class ActCarwashStore extends TempActivity {
    /**
     * Row that opens the voucher screen. Its click only acts while the label below reads the "use
     * voucher" string, which hasCouponOfStore sets.
     */
    @ViewInject(R.id.act_carwash_daijinquan)
    private LinearLayout act_carwash_daijinquan;
    /**
     * 代金券文字
     */
    @ViewInject(R.id.act_carwash_daijinquan_text)
    private TextView act_carwash_daijinquan_text;
    /**
     * 代金券箭头
     */
    @ViewInject(R.id.act_carwash_daijinquan_arrow)
    private ImageView act_carwash_daijinquan_arrow;
    @ViewInject(R.id.act_carwash_dianhua)
    private ImageView dadianhua;
    @ViewInject(R.id.act_carwash_daohang)
    private TextView act_carwash_daohang;
    @ViewInject(R.id.actionBar_menuLeft)
    private ImageView menuLeft;
    @ViewInject(R.id.actionBar_title)
    private TextView headline;
    @ViewInject(R.id.act_carwash_lucheng)
    private TextView journey;
    /**
     * Created on the first successful goods load and reused for every later page. It wraps the
     * same list instance that each load clears or appends to.
     */
    private CawashStoreAdapter MyAdapter;
    @ViewInject(R.id.act_body_button)
    private Button act_body_button;
    /**
     * Backing list shared with MyAdapter. It is cleared on refresh or initial load and appended to
     * on load-more.
     */
    private List<CarwashCommodityResponse.DataEntity> list;//数据源
    private PullToRefreshLayout pullLayout;//整体布局
    private PullableListView pullList;//list
    private PullableViewHelper pullHelper;//帮助类
    /**
     * 为真时隐藏营销活动
     */
    private boolean isSHop;
    /**
     * 营销活动内容
     */
    private String event;
    /**
     * 营销活动layout
     */
    @ViewInject(R.id.act_store_out)
    private LinearLayout act_store_out;
    /**
     * 营销活动背景
     */
    @ViewInject(R.id.act_store_bg)
    private ImageView act_store_bg;
    /**
     * 营销活动文字
     */
    @ViewInject(R.id.act_store_tv)
    private TextView act_store_tv;
    /**
     * 选中商品
     **/
    private List<CarwashCommodityResponse.DataEntity> mCleckedOrderData;
    @ViewInject(R.id.act_store_ratingBar)
    private RatingBar ratingBar;
    @ViewInject(R.id.act_store_fenshu)
    private TextView fenshu;
    @ViewInject(R.id.act_car_wash_site)
    private TextView site;
    /**
     * Created lazily by getLocation the first time a location is needed, and released in
     * onDestroy.
     */
    private MapHelper mMapHelper;
    private AMapLocation mLocationInfo;
    /**
     * Store details from getStoreDetails. It stays null until that request returns respcode 1, and
     * each click handler checks it before use.
     */
    private CawashStoreResponse.DataEntity data;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        pullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        // Both views come from the shared refresh layout rather than from @ViewInject. The helper
        // and the adapter calls below depend on them.
        pullList = (PullableListView) pullLayout.findViewById(R.id.refreshing_listView);
        isSHop = getIntent().getBooleanExtra("isShop", false);
        event = getIntent().getStringExtra("event");
        // The launcher passes isShop=true to hide the marketing banner. Otherwise the event text
        // scrolls across it.
        if (isSHop) {
            act_store_out.setVisibility(View.GONE);
        } else {
            act_store_out.setVisibility(View.VISIBLE);
            act_store_tv.setText(event);
            WindowManager wm = this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            // measure(0,0) passes an UNSPECIFIED spec, so getMeasuredWidth returns the text's
            // natural single-line width even before layout.
            act_store_tv.measure(0, 0);
            int strwidth = act_store_tv.getMeasuredWidth();
            // Marquee only when the text fits the screen. For example, with a screen width of 1080
            // and a text width of 600, the text slides from x=1080 to x=-620, fully off the left
            // edge, over 9 seconds. Wider text is left static.
            if (strwidth < width) {
                Animation ani = new TranslateAnimation(width, -(strwidth + 20), 0, 0);
                ani.setDuration(9000);
                // Restarts from the right edge up to 500 times rather than looping indefinitely.
                ani.setRepeatCount(500);
                ani.setRepeatMode(Animation.RESTART);
                act_store_tv.startAnimation(ani);
            }
        }
        // The details request runs in parallel with the goods request below. Neither waits for the
        // other.
        detailsPort(getIntent().getStringExtra("id"));//加载详情
        list = new ArrayList<>();
        pullHelper = new PullableViewHelper(this, pullLayout);
        pullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener<List<CarwashCommodityResponse.DataEntity>, CawashStoreAdapter>() {

            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                // The paging arguments from the helper are ignored here, because commodityPort
                // works out the page from pullHelper itself. Both callbacks reread id and type
                // from the Intent.
                commodityPort(getIntent().getStringExtra("id"),getIntent().getStringExtra("shangPinFenLeiType"), PullableViewHelper.PullSatu.LOADMORE);//加载商品数据
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                commodityPort(getIntent().getStringExtra("id"),getIntent().getStringExtra("shangPinFenLeiType"), PullableViewHelper.PullSatu.REFRESH);//加载商品数据
            }
        });
        // Initial load. INIT_DATA requests page 1 and clears any previous list and selection.
        commodityPort(getIntent().getStringExtra("id"), getIntent().getStringExtra("shangPinFenLeiType"),PullableViewHelper.PullSatu.INIT_DATA);//加载商品数据
    }

    @Override
    protected void setListeners() {
        /**
         * 打电话
         */
        dadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the details arrive do nothing, because the number comes from data.
                if (data != null)
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone().toString())));
            }
        });
    }

    @Event({R.id.act_carwash_daohang, R.id.actionBar_menuLeft, R.id.act_carwash_daijinquan, R.id.act_body_button})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_carwash_daohang:
            case R.id.actionBar_menuLeft:
                // The title-bar left icon is turned into a navigation button by detailsPort, so
                // both ids share this branch.
                if (data == null) {
                    Toast.makeText(this, "没有目标位置信息，无法开启导航", Toast.LENGTH_SHORT).show();
                } else {
                    // When the launcher supplied no start coordinates, getLocation fetches a fix
                    // asynchronously and opens navigation from its callback. Otherwise the string
                    // extras are parsed with Double.valueOf, which throws NumberFormatException on
                    // non-numeric text.
                    if (getIntent().getStringExtra("lat") == null || getIntent().getStringExtra("log") == null) {
                        getLocation();
                    } else {
                        dismissProgressDialog();
                        Intent intent = new Intent(this, ActMapNavigation.class);
                        intent.putExtra("start_lat", Double.valueOf(getIntent().getStringExtra("lat")));
                        intent.putExtra("start_lng", Double.valueOf(getIntent().getStringExtra("log")));
                        intent.putExtra("end_lat", Double.valueOf(data.getLat()));
                        intent.putExtra("end_lng", Double.valueOf(data.getLng()));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.act_carwash_daijinquan:
                // The label text works as the gate. Only when hasCouponOfStore has found vouchers
                // does it equal shiyong_daijinquan. A user who is not logged in never triggers
                // that query, so the row stays inert.
                if (act_carwash_daijinquan_text.getText().toString().equals(getResources().getString(R.string.shiyong_daijinquan))) {
                    // If MyAdapter is still null, this check passes and the data and selection
                    // checks below decide.
                    if (MyAdapter != null && MyAdapter.getCount() <= 0) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    if (mCleckedOrderData == null || mCleckedOrderData.isEmpty()) {
                        Toast.makeText(this, "请选择要购买的商品!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent_daijinquan = new Intent(this, ActChit.class);
                    intent_daijinquan.putExtra("isStoreStart", "1");
                    intent_daijinquan.putExtra("objectId", data.getId());
                    intent_daijinquan.putExtra("name", data.getName());
                    intent_daijinquan.putExtra("type", getIntent().getStringExtra("shangPinFenLeiType"));
                    intent_daijinquan.putExtra("typename", getIntent().getStringExtra("shangPuFenLei"));
                    String Ids = "";
                    String nums = "";
                    // Joins the selected goods ids with commas and gives each a quantity of 1. For
                    // example, ids 7 and 9 produce goodsIds "7,9" and numbers "1,1", and a single
                    // id 7 gives "7" and "1".
                    for (int i = 0; i < mCleckedOrderData.size(); i++) {
                        if (i == (mCleckedOrderData.size() - 1)) {
                            Ids = Ids + mCleckedOrderData.get(i).getGoodsId();
                            nums = nums + "1";
                        } else {
                            Ids = Ids + mCleckedOrderData.get(i).getGoodsId() + ",";
                            nums = nums + "1,";
                        }
                    }
                    intent_daijinquan.putExtra("goodsIds", Ids);
                    intent_daijinquan.putExtra("numbers", nums);
                    startActivity(intent_daijinquan);
                }
                break;
            case R.id.act_body_button:
                // Ordering requires a login. Without one, the user is sent to the login screen and
                // nothing is sent.
                if (SFLoginConfig.sf_getLoginState()) {
                    if (mCleckedOrderData == null || mCleckedOrderData.isEmpty()) {
                        Toast.makeText(this, "没有可支付的内容!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    createOrder(mCleckedOrderData, data, getIntent().getStringExtra("shangPinFenLeiType"), getIntent().getStringExtra("shangPuFenLei"));
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;

        }
    }

    @Override
    protected void bundleValues() {
        // The voucher query needs the stored credentials, so it runs only when a user is logged
        // in. Otherwise the voucher label keeps its layout default.
        if (SFLoginConfig.sf_getLoginState()) {
            hasCouponOfStore(getIntent().getStringExtra("id"));
        }
    }

    /**
     * 店铺详情
     *
     * @param id 店铺id
     */
    private void detailsPort(String id) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addQueryStringParameter("method", "getStoreDetails");
        // Sends the caller's coordinates so that the server can return a distance. The Intent keys
        // are "log" and "lat".
        params.addQueryStringParameter("lng", getIntent().getStringExtra("log"));
        params.addQueryStringParameter("lat", getIntent().getStringExtra("lat"));
        params.addQueryStringParameter("objectId", id);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, CawashStoreResponse>() {

            @Override
            public void onSuccess(CawashStoreResponse result) {
                // respcode 4 sends the user to login, 1 means success, and any other code shows a
                // failure toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    data = result.getData();
                    Debug.info("detailsPort", data.toString());
                    headline.setText(data.getName());
                    // The distance is divided by 1000 before formatting to 2 digits. For example,
                    // 2345 becomes 2.345 and is then shown with the 公里 suffix. Double.valueOf
                    // throws if the value is not numeric.
                    journey.setText(FormatUtil.doubleToString((Double.valueOf(data.getDistance()) / 1000), 2) + "公里");
                    menuLeft.setBackgroundResource(R.drawable.act_shangdian_daohang);
                    menuLeft.setVisibility(View.VISIBLE);
                    // The average score is halved for the rating bar and the score label. For
                    // example, "9" becomes 4.5 stars and "4.5分".
                    ratingBar.setRating(Float.valueOf(result.getData().getAvgScore()) / 2.0f);
                    fenshu.setText(Float.valueOf(result.getData().getAvgScore()) / 2.0f + "分");
                    // The banner image loads into the marketing background view, so it sits behind
                    // the scrolling event text.
                    ImageLoader.getInstance().displayImage(makeImageUrl(data.getBanner()), act_store_bg);
                    site.setText(data.getServiceareas());
                    Debug.error(data.getName());
                    headline.setTextSize(20);
                } else {
                    Toast.makeText(ActCarwashStore.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCarwashStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public CawashStoreResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CawashStoreResponse.class);
            }
        });
    }

    /**
     * Builds the same comma-joined id and quantity lists as the voucher path, then POSTs
     * createOrder. On success it moves to the payment screen.
     */
    private void createOrder(List<CarwashCommodityResponse.DataEntity> orderData, final CawashStoreResponse.DataEntity CawashData, String shangPinFenLeiType, String shangPuFenleiName) {
        CawashData.getCartypes();
        String goodsIds = "";
        String goodNum = "";
        for (int i = 0; i < orderData.size(); i++) {
            if (i == (orderData.size() - 1)) {
                goodsIds = goodsIds + orderData.get(i).getGoodsId();
                goodNum = goodNum + "1";
            } else {
                goodsIds = goodsIds + orderData.get(i).getGoodsId() + ",";
                goodNum = goodNum + "1,";
            }
        }
        Debug.info("店铺id=" + CawashData.getId());
        Debug.info("店铺分类=" + shangPuFenleiName);
        Debug.info("商品分类=" + shangPinFenLeiType);
        Debug.info("店铺名称=" + CawashData.getName());
        Debug.info("goodsIds=" + goodsIds);
        Debug.info("goodNum=" + goodNum);
        // The progress dialog shown here is dismissed in onFinished, which runs after both success
        // and error.
        showProgressDialog(false);
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "createOrder");
        // Credentials come from SFLoginConfig. The caller checks the login state first.
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("platform", "1");
        params.addBodyParameter("objectId", CawashData.getId());
        params.addBodyParameter("name", CawashData.getName());
        params.addBodyParameter("type", shangPinFenLeiType);
        params.addBodyParameter("typename", shangPuFenleiName);
        params.addBodyParameter("mettypenamehod", shangPuFenleiName);
        params.addBodyParameter("goodsIds", goodsIds);
        params.addBodyParameter("numbers", goodNum);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActShangJiaOrderResponse>() {

            @Override
            public ActShangJiaOrderResponse prepare(String rawData) {
                Debug.info("createOrder=" + rawData);
                return JsonUtil.deserialize(rawData, ActShangJiaOrderResponse.class);
            }

            @Override
            public void onSuccess(ActShangJiaOrderResponse result) {
                Toast.makeText(ActCarwashStore.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                // The server message is toasted whatever the code, but only respcode 1 continues
                // to payment.
                if (result.getRespcode() != 1)
                    return;
                Intent intent = new Intent(ActCarwashStore.this, ActPayment.class);
                // The order id and total are prefixed with an empty string so that they go into
                // the Intent as Strings.
                intent.putExtra("orderId", "" + result.getData().getOrderId());
                intent.putExtra("orderName", "" + CawashData.getName() + "商品");
                intent.putExtra("ordernumber", result.getData().getOrderno());
                intent.putExtra("payMoney", "" + result.getData().getTotalprice());
                // Sets the pay type on the application singleton before the payment screen opens,
                // so that screen can read it.
                MainApplication.getInstance().setPayType("DIAN_PU");
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCarwashStore.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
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

    /**
     * 获取商品详情
     *
     * @param objectedId 店铺id
     * @param type       类型
     */
    private void commodityPort(String objectedId, String type, final PullableViewHelper.PullSatu satu) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.commodity_server));
        params.addQueryStringParameter("objectId", objectedId);
        // Load-more asks for the helper's current page plus one, and refresh or initial load
        // always asks for page 1. For example, with current page 2 a load-more requests page 3, at
        // 10 items per page.
        params.addQueryStringParameter("page", "" + (satu == PullableViewHelper.PullSatu.LOADMORE ? pullHelper.getmCurrentPage() + 1 : 1));
        params.addQueryStringParameter("pagesize", "10");
        params.addQueryStringParameter("type", type);
        Debug.info("获取商品详情type=" + type);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, CarwashCommodityResponse>() {
            @Override
            public void onSuccess(CarwashCommodityResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Any non-load-more result replaces the list. The selection is dropped because
                    // the positions it referred to are gone.
                    if (list != null && satu != PullableViewHelper.PullSatu.LOADMORE) {
                        list.clear();
                        mCleckedOrderData = null;
                    }
                    for (int i = 0; i < result.getData().size(); i++) {
                        list.add(result.getData().get(i));
                    }
                    if (MyAdapter == null) {
                        MyAdapter = new CawashStoreAdapter(list, ActCarwashStore.this, R.layout.item_carwash_store);
                        pullList.setAdapter(MyAdapter);
                    }
                    // The listeners are reattached after every successful load. Each one reads
                    // MyAdapter at click time, so it sees the current rows.
                    pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Debug.error("" + position);
                            Intent intent = new Intent(ActCarwashStore.this, ActShopParticulars.class);
                            intent.putExtra("shopId", MyAdapter.getData().get(position).getGoodsId());
                            ActCarwashStore.this.startActivity(intent);
                        }
                    });
                    MyAdapter.setOnChooseListener(new CawashStoreAdapter.onChooseListener() {
                        @Override
                        public void onChooseListener(View view, int position) {
                            // The adapter tracks the checked positions. Its getCheckedData result
                            // becomes the selection that the voucher and order paths read.
                            MyAdapter.setCheckedPosition(position);
                            mCleckedOrderData = MyAdapter.getCheckedData();
                        }
                    });
                    Debug.error("commodityPort=" + result.toString());
                    // Passes the server's total item count so the helper can decide paging.
                    // Integer.valueOf throws NumberFormatException if amount is not an integer
                    // string.
                    pullHelper.handleData(satu, list, pullList, MyAdapter, Integer.valueOf(result.getAmount()));
                    // The pay button is hidden when no goods are listed. INVISIBLE keeps its
                    // layout space, so the list does not shift.
                    if (MyAdapter != null && (MyAdapter.getCount() <= 0)) {
                        act_body_button.setVisibility(View.INVISIBLE);
                    } else if (MyAdapter != null && (MyAdapter.getCount() > 0)) {
                        act_body_button.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCarwashStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public CarwashCommodityResponse prepare(String rawData) {
                // Logs the raw body before parsing, so malformed JSON can still be seen in the
                // log.
                Debug.error("获取商品详情rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CarwashCommodityResponse.class);

            }
        });
    }

    /**
     * 查询是否有代金券
     */
    private void hasCouponOfStore(final String id) {
        Debug.info("id=" + id);
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "hasCouponOfStore");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", id);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ChitResponse>() {

            @Override
            public ChitResponse prepare(String rawData) {
                Debug.error("查看是否有代金券 = " + rawData);
                return JsonUtil.deserialize(rawData, ChitResponse.class);
            }

            @Override
            public void onSuccess(ChitResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // A null or empty voucher list shows the "none" text and hides the arrow.
                    // Because the text then differs from shiyong_daijinquan, voucher clicks are
                    // ignored.
                    if (result.getData() == null || result.getData().isEmpty()) {
                        act_carwash_daijinquan_text.setText(getResources().getString(R.string.shiyong_daijinquan_none));
                        act_carwash_daijinquan_arrow.setVisibility(View.INVISIBLE);
                    } else {
                        act_carwash_daijinquan_arrow.setVisibility(View.VISIBLE);
                        act_carwash_daijinquan_text.setText(getResources().getString(R.string.shiyong_daijinquan));
                    }
                } else {
                    // Any code other than 1 or 4 shows the server's own message.
                    Toast.makeText(ActCarwashStore.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCarwashStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    private void getLocation() {
        // One helper is reused across calls, but its callback is replaced on every call. Only the
        // latest tap opens navigation.
        if (mMapHelper == null)
            mMapHelper = new MapHelper(this, null);
        mMapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {
                // The fix becomes the start point, and the store's coordinates from data become
                // the end point. Double.valueOf throws if either store value is not numeric.
                mLocationInfo = amapLocation;
                dismissProgressDialog();
                Intent intent = new Intent(ActCarwashStore.this, ActMapNavigation.class);
                intent.putExtra("start_lat", amapLocation.getLatitude());
                intent.putExtra("start_lng", amapLocation.getLongitude());
                intent.putExtra("end_lat", Double.valueOf(data.getLat()));
                intent.putExtra("end_lng", Double.valueOf(data.getLng()));
                startActivity(intent);
            }
        });
        // Returns right away. Navigation opens only when the location callback fires.
        mMapHelper.startLoaction();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper so it does not outlive the screen. A later getLocation
        // would create a new one.
        if (mMapHelper != null) {
            mMapHelper.destory();
            mMapHelper = null;
        }
    }
}
