/*
 * Shows one goods item: its image banner, price, store details, a short list of comments and a
 * cart counter, and lets the user change a quantity, add to the cart, buy now, call the store or
 * navigate to it. init reads the item id from the launching intent and requests the comments, and
 * bundleValues requests the item details and the cart count; each response callback fills the
 * fields and views that the click handler later reads. dataEntity and storeEntities are filled by
 * the details response and read when the user buys, calls or navigates. The full comment list is
 * kept apart from the at most two comments shown, so that the "more" link can swap the full list
 * into the adapter.
 */
package com.main.app.aichebangbang.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ShopParticularsAdapter;
import com.main.app.aichebangbang.adapter.holder.NetworkImageHolderView;
import com.main.app.aichebangbang.bean.response.ActGoodsCarResponse;
import com.main.app.aichebangbang.bean.response.ActShangJiaOrderResponse;
import com.main.app.aichebangbang.bean.response.ShopParticularPingJiaResPonse;
import com.main.app.aichebangbang.bean.response.ShopParticularsResponse;
import com.main.app.aichebangbang.module.MapHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.app.MainApplication;
import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.MyListView;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_shop_particulars_layout)
public class ActShopParticulars extends TempActivity {

    /**
     * Item id from the "shopId" intent extra, sent as objectId in the details, comments and
     * add-to-cart requests.
     */
    private String objectid = "";
    @ViewInject(R.id.act_goods_detail_top_back)
    private LinearLayout topBack;
    @ViewInject(R.id.frag_home_rollPagerView)
    private ConvenientBanner myPager;
    /**
     * Full image URLs built from the details response; a non-empty list becomes the banner pages.
     */
    private List<String> urlList;
    @ViewInject(R.id.act_shop_particulars_list)
    private MyListView myListViewl;
    /**
     * Item details from the last successful details response; stays null until then, and buy-now
     * checks for that.
     */
    private ShopParticularsResponse.DataEntity dataEntity;
    private ShopParticularsAdapter adapter;
    /**
     * Every comment from the comments response; the "more" link loads it into the adapter.
     */
    private List<ShopParticularPingJiaResPonse.DataEntity> commentsEntities;
    /**
     * Only the comments currently shown: the first two, or the whole list when there are two or
     * fewer.
     */
    private List<ShopParticularPingJiaResPonse.DataEntity> mComment2;//评价
    /**
     * Created on the first navigation tap and reused afterwards; destroyed in onDestroy.
     */
    private MapHelper myHelper;
    private AMapLocation myMapLocation;
    private ShopParticularsResponse.DataEntity dataEntity1;
    /**
     * Store of the item; starts as an empty object and is replaced when the details response
     * carries a store.
     */
    private ShopParticularsResponse.DataEntity.StoreEntity storeEntities;

    @ViewInject(R.id.act_shop_particulars_subtract)
    private ImageView mySubtract;
    @ViewInject(R.id.act_shop_particulars_quantity)
    private EditText myQuantity;
    @ViewInject(R.id.act_shop_particulars_add)
    private ImageView myAdd;
    @ViewInject(R.id.act_shop_name)
    private TextView myName;
    @ViewInject(R.id.act_shop_particulars_number)
    private TextView myNumber;
    @ViewInject(R.id.act_goods_detail_car)
    private Button mBtnPutCar;
    @ViewInject(R.id.act_goods_detail_buy_now)
    private Button mBtnBuyNow;
    @ViewInject(R.id.act_shop_pingjia_number)
    private TextView myPingJiaNumber;
    @ViewInject(R.id.act_preferential_price)
    private TextView myPreferential;
    @ViewInject(R.id.act_shop_message_name)
    private TextView myMessageName;
    @ViewInject(R.id.act_shop_message_site)
    private TextView myMessageSite;
    @ViewInject(R.id.act_shop_phone_btn)
    private ImageView myPhone;
    @ViewInject(R.id.act_shop_dinwei)
    private ImageView myDinWei;
    @ViewInject(R.id.act_goods_detail_more_comment)
    private LinearLayout moreComment;
    @ViewInject(R.id.act_shop_gouwuche_layout)
    private RelativeLayout mLayoutCar;
    @ViewInject(R.id.cat_shop_original_cost)
    private TextView myOriginal;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void init() {
        // The list must exist before the details callback appends image URLs to it.
        urlList = new ArrayList<>();
        // The cart count badge is shown at once; getGoodsCarList fills in its number.
        myNumber.setVisibility(View.VISIBLE);
        // objectid has to be set before PingJiaPort below, which sends it as the objectId query
        // parameter.
        objectid = getIntent().getStringExtra("shopId");
        // The comment list is disabled, so its rows do not take taps.
        myListViewl.setEnabled(false);
        commentsEntities = new ArrayList<>();
        // A blank store is put in place so the phone and navigation handlers have an object to
        // read before the details response arrives.
        storeEntities = new ShopParticularsResponse.DataEntity.StoreEntity();
        PingJiaPort();
    }

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {
        // Both requests are asynchronous; the page fills in as each response comes back.
        ShopParticularsPort();
        // Page size 10, page 1; only the total amount from the response is used, for the badge.
        getGoodsCarList("10", "1");
    }

    @Override
    protected void onResume() {
        // Auto-scrolls the banner every 5000 ms while the screen is visible; onStop halts it.
        myPager.startTurning(5000);
        super.onResume();
    }

    @Override
    protected void onStop() {
        myPager.stopTurning();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (myHelper != null) {
            // Releases the location helper, which exists only if the user asked for navigation.
            myHelper.destory();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Reloads the cart count on return to this screen, for example after the cart page or the
        // login page has been opened.
        getGoodsCarList("10", "1");
        super.onRestart();
    }

    private void intAdvertisement() {

        // With at least one URL the banner gets real pages; otherwise it falls back to the static
        // banner drawable.
        if (urlList != null && urlList.size() >= 1) {
            // The image loader is set up before the pages are handed to the banner.
            initImageLoader();
            myPager.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, urlList)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        } else {
            myPager.setBackgroundResource(R.drawable.banner);
        }


    }

    private void initImageLoader() {
        //这个方法用来设置ImageLoder的配置参数
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.act_home_bangbang_icon)
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .build();
        // Global loader configuration: below-normal thread priority, one cached size per image in
        // memory, MD5-based disk file names, and newest requests loaded first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(getContext().getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Sets up the process-wide ImageLoader singleton with this configuration.
        ImageLoader.getInstance().init(config);// 全局初始化此配置
    }

    @Event({R.id.act_shop_particulars_subtract, R.id.act_shop_particulars_add, R.id.act_shop_dinwei, R.id.act_shop_phone_btn,
            R.id.act_goods_detail_more_comment, R.id.act_goods_detail_top_back,
            R.id.act_goods_detail_buy_now, R.id.act_goods_detail_car, R.id.act_shop_gouwuche_layout,
            2131689906
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_shop_particulars_subtract://减
                // An empty box counts as 1 and the value never drops below 1: "3" becomes 2, while
                // "1" and "" both give 1.
                int number = myQuantity.getText().length() == 0 ? 1 : Integer.valueOf(myQuantity.getText().toString());
                if (number > 1) {
                    number--;
                }
                myQuantity.setText("" + number);
                break;
            case R.id.act_shop_particulars_add://加
                // An empty box counts as 0, so the first tap gives 1; "4" becomes 5. There is no
                // upper limit.
                int number2 = myQuantity.getText().length() == 0 ? 0 : Integer.valueOf(myQuantity.getText().toString());
                number2++;
                myQuantity.setText("" + number2);
                break;
            case R.id.act_shop_phone_btn://电话按钮,直接打开拨号界面
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to press call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeEntities.getPhone())));
                break;
            case R.id.act_shop_dinwei://定位按钮
                // A store with no latitude, including the blank placeholder before details load,
                // cannot be a route target, so a toast is shown instead.
                if (storeEntities.getLat() == null) {
                    Toast.makeText(this, "没有目标位置信息，无法开启导航", Toast.LENGTH_SHORT).show();
                } else {
                    getLocation(true);
                }
                break;
            case R.id.act_goods_detail_more_comment://用于更多评论的按钮
                // Acts only when the comments have loaded and there are more than two; then it
                // shows the full list and hides the link.
                if (adapter != null && commentsEntities != null && commentsEntities.size() > 2) {
                    adapter.upDateReflash(commentsEntities);
                    adapter.notifyDataSetChanged();
                    moreComment.setVisibility(View.GONE);
                }
                break;
            case R.id.act_goods_detail_top_back:
                this.finish();
                break;
            case R.id.act_goods_detail_buy_now:   //立即购买
                // Buying needs a login; without one the login screen opens instead.
                if (SFLoginConfig.sf_getLoginState()) {
                    // Nothing happens until the details response has supplied an item with a
                    // store, since the order uses the store's id and name.
                    if (dataEntity != null && dataEntity.getStore() != null) {
                        // The quantity text is sent as typed, without parsing.
                        createOrder(dataEntity, myQuantity.getText().toString());
                    }
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;
            case R.id.act_goods_detail_car://加入购物车
                if (SFLoginConfig.sf_getLoginState()) {
                    // Adds the quantity typed in the box; the badge is refreshed when the add
                    // succeeds.
                    addToCar(objectid, myQuantity.getText().toString());
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;
            case R.id.act_shop_gouwuche_layout://购物车界面
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(this, ActShoppingCar.class));
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;
        }

    }

    /**
     * Asks the server for the user's cart and puts its total amount on the badge; it runs from
     * bundleValues, onRestart and after a successful add.
     */
    private void getGoodsCarList(String _pageSIze, String _pageIndex) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getGoodsCartList");
        // Each cart request is authenticated by the user id, the stored password and the online
        // key from the login store.
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("page", _pageIndex);
        params.addBodyParameter("pageSize", _pageSIze);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActGoodsCarResponse>() {
            @Override
            public ActGoodsCarResponse prepare(String rawData) {
                Debug.error("购物车列表：" + rawData.toString());
                return JsonUtil.deserialize(rawData, ActGoodsCarResponse.class);
            }

            @Override
            public void onSuccess(ActGoodsCarResponse result) {
                // Code 4 is handled as a login conflict and sends the user to login; 1 is success;
                // any other code shows the server message.
                if (result.getRespcode() == 4) {//登录冲突
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    myNumber.setText("" + result.getAmount());
                } else {
                    Toast.makeText(ActShopParticulars.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Each end path dismisses the progress dialog, though this request does not show
                // one.
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the item id and quantity to the cart; a successful add reloads the badge count.
     */
    private void addToCar(String goodsID, String number) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "addToGoodsCart");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", goodsID);
        params.addBodyParameter("number", number);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String rawData) {
                Debug.error("加入购物车：" + rawData.toString());
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                if (result.getRespcode() == 4) {//登录冲突
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // On success the server message is shown, then the cart count is fetched again
                    // so the badge matches.
                    Toast.makeText(ActShopParticulars.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    getGoodsCarList("10", "1");
                } else {
                    Toast.makeText(ActShopParticulars.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Gets the item details with a GET request to the details path, then fills the banner, store,
     * price and comment-count views.
     */
    private void ShopParticularsPort() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.shop_particulars));
        params.addQueryStringParameter("method", "getGoodsDetails");
        params.addQueryStringParameter("objectId", objectid);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, ShopParticularsResponse>() {
            @Override
            public void onSuccess(ShopParticularsResponse result) {
                if (result.getRespcode() == 4) {//登录冲突
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {//获取成功数据
                    // Stored for the buy-now and comment-count steps below.
                    dataEntity = result.getData();
                    // No image list or an empty one means the static banner drawable; otherwise
                    // every path is turned into a full URL and the banner is built.
                    if (result.getData().getImages() != null) {
                        if (result.getData().getImages().size() > 0) {
                            for (int y = 0; y < result.getData().getImages().size(); y++) {
                                Debug.error("图片 = " + result.getData().getImages().get(y).getImagepath());
                                // Each image path goes through makeImageUrl before the banner
                                // loads it.
                                urlList.add(makeImageUrl(result.getData().getImages().get(y).getImagepath()));
                                Debug.error("图片 1= " + urlList.get(y));
                            }
                            intAdvertisement();
                        } else {
                            Debug.error("11111111111111111111111");
                            myPager.setBackgroundResource(R.drawable.banner);
                        }
                    } else {
                        Debug.error("222222222222222222222222222");
                        myPager.setBackgroundResource(R.drawable.banner);
                    }

                    if (result.getData().getStore() != null) {
                        // The blank placeholder is kept when the response carries no store, so the
                        // store name and address below stay unset.
                        storeEntities = result.getData().getStore();
                    }

                    // A server count of "0" falls back to the size of the embedded comments list
                    // when that list is non-empty; for example, "0" with three embedded comments
                    // shows 3. Any other count is shown as given.
                    if (dataEntity.getCommentnum().equals("0")) {
                        if (dataEntity.getComments() != null) {
                            if (dataEntity.getComments().size() > 0) {
                                myPingJiaNumber.setText("" + dataEntity.getComments().size());
                            }
                        }
                    } else {
                        myPingJiaNumber.setText(dataEntity.getCommentnum());
                    }
                    myName.setText(dataEntity.getName());
                    myPreferential.setText(dataEntity.getPrice());
                    // Original price, shown beside the discounted price.
                    myOriginal.setText(dataEntity.getExprice());
                    myMessageName.setText(storeEntities.getName());
                    myMessageSite.setText(storeEntities.getAddress());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public ShopParticularsResponse prepare(String rawData) {
                Debug.error("店铺详情 rawData = " + rawData);
                return JsonUtil.deserialize(rawData, ShopParticularsResponse.class);
            }
        });
    }

    /**
     * Gets one location fix and then opens route navigation from the device to the store.
     */
    private void getLocation(boolean judge) {
        if (myHelper == null) {
            // The helper is created on first use and reused; each call only replaces its listener.
            myHelper = new MapHelper(this, null);
        }
        myHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {
                Toast.makeText(ActShopParticulars.this, "定位已经成功", Toast.LENGTH_SHORT).show();
                myMapLocation = amapLocation;
                Intent intent = new Intent(ActShopParticulars.this, ActMapNavigation.class);
                // Start point from the device location, end point parsed from the store's latitude
                // and longitude.
                intent.putExtra("start_lat", Double.valueOf(myMapLocation.getLatitude()));
                intent.putExtra("start_lng", Double.valueOf(myMapLocation.getLongitude()));
                intent.putExtra("end_lat", Double.valueOf(storeEntities.getLat()));
                intent.putExtra("end_lng", Double.valueOf(storeEntities.getLng()));
                startActivity(intent);
            }
        });
        myHelper.startLoaction();
    }

    /**
     * Creates an order for the item's store and, on success, opens the payment screen with the
     * order id, number, name and total.
     */
    private void createOrder(final ShopParticularsResponse.DataEntity CawashData, String goodNum) {
        // Dismissed in onFinished, and in onError as well.
        showProgressDialog(false);
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "createOrder");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // Platform is sent as the fixed value "1".
        params.addBodyParameter("platform", "1");
        // The order is placed against the store: objectId and name come from the store, while
        // type, typename and goodsIds come from the item.
        params.addBodyParameter("objectId", CawashData.getStore().getId());
        params.addBodyParameter("name", CawashData.getStore().getName());
        params.addBodyParameter("type", CawashData.getType());
        params.addBodyParameter("typename", CawashData.getTypename());
        params.addBodyParameter("goodsIds", CawashData.getGoodsIds());
        params.addBodyParameter("numbers", goodNum);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActShangJiaOrderResponse>() {
            @Override
            public ActShangJiaOrderResponse prepare(String rawData) {
                Debug.info("createOrder=" + rawData);
                return JsonUtil.deserialize(rawData, ActShangJiaOrderResponse.class);
            }

            @Override
            public void onSuccess(ActShangJiaOrderResponse result) {
                // Any code other than 1 shows the server message and stops; no payment screen
                // opens.
                if (result.getRespcode() != 1) {
                    Toast.makeText(ActShopParticulars.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(ActShopParticulars.this, ActPayment.class);
                intent.putExtra("orderId", "" + result.getData().getOrderId());
                // The order name is the item name followed by a fixed suffix.
                intent.putExtra("orderName", CawashData.getName() + "商品");
                intent.putExtra("ordernumber", result.getData().getOrderno());
                intent.putExtra("payMoney", "" + result.getData().getTotalprice());
                // The pay type is set to "ORDER" on the application object before the payment
                // screen starts.
                MainApplication.getInstance().setPayType("ORDER");
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failures show the generic load-failed message.
                Toast.makeText(ActShopParticulars.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                dismissProgressDialog();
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
     * Gets the item's comments with a GET request and shows at most two, keeping the full list for
     * the "more" link.
     */
    private void PingJiaPort() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.shop_pingjia));
        params.addQueryStringParameter("method", "getGoodsCommentList");
        params.addQueryStringParameter("objectId", objectid);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, ShopParticularPingJiaResPonse>() {
            @Override
            public void onSuccess(ShopParticularPingJiaResPonse result) {
                if (result.getRespcode() == 4) {//登录冲突
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {//获取成功数据
                    // The full list is kept so the "more" link can show every comment later.
                    commentsEntities = result.getData();
                    mComment2 = new ArrayList<>();
                    // Two or fewer comments are shown as they are and the link is hidden; with
                    // more, the first two go into a new list and the link stays visible. For
                    // example, 5 comments show 2, and tapping "more" shows all 5.
                    if (result.getData().size() <= 2) {
                        mComment2 = result.getData();
                        moreComment.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mComment2.add(result.getData().get(i));
                        }
                        moreComment.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created only here, so the "more" handler does nothing until
                    // this response has arrived.
                    adapter = new ShopParticularsAdapter(mComment2, ActShopParticulars.this, R.layout.item_shop_particulars);
                    myListViewl.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public ShopParticularPingJiaResPonse prepare(String rawData) {
                Debug.error("评价rawData = " + rawData);
                return JsonUtil.deserialize(rawData, ShopParticularPingJiaResPonse.class);
            }
        });
    }
}
