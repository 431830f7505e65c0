/*
 * Shows the details of one car listing and lets the user call or navigate to its store. init reads
 * the "ObjectId" extra and sends a GET request. prepare turns the raw JSON into a
 * CheYuanParticularsResponse, and onSuccess fills the rating, address, distance, supplier, color
 * and condition views and collects the banner image URLs. The store entity kept from that response
 * is shared with the click handlers: the phone button dials its number, and the navigation button
 * first gets the current position through MapHelper and then opens ActMapNavigation. The banner
 * turns pages automatically between onResume and onPause.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.NetworkImageHolderView;
import com.main.app.aichebangbang.bean.response.CheYuanParticularsResponse;
import com.main.app.aichebangbang.bean.response.ShopParticularsResponse;
import com.main.app.aichebangbang.module.MapHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.act_cheyuan_particulars_yaout)
public class ActCheYuanParticulars extends TempActivity implements View.OnClickListener {

    @ViewInject(value = R.id.act_cheyuan_particulars_title)
    private TextView headline; //标题

    /**
     * 车源Banner图
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_image)
    private ConvenientBanner myImage;

    /**
     * 车源Banner图地址
     */
    private List<String> list;

    /**
     * 车源返回按钮
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_back)
    private ImageView myReturn;

    /**
     * 导航按钮
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_menuLeft)
    private ImageView menuLeft;

    /**
     * 车源评分条
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_layout)
    private RatingBar myRatinBar;

    /**
     * 车源供应商地址
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_site)
    private TextView mySite;

    /**
     * 车源路程
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_lucheng)
    private TextView myLuCheng;

    /**
     * 车源电话
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_dianhua)
    private ImageView myDianHua;

    /**
     * 车源颜色
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_color)
    private TextView myColor;

    /**
     * 车源成色
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_chengse)
    private TextView myChengSe;

    /**
     * 车源供应商
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_supplier)
    private TextView mySupplier;

    /**
     * 车源评分
     */
    @ViewInject(value = R.id.act_cheyuan_particulars_fenshu)
    private TextView myFenShu;

    /**
     * 地图助手
     */
    private MapHelper myHelper;

    /**
     * 地图定位解析
     */
    private AMapLocation myMapLocation;

    /**
     * Banner图接口图片
     */
    private List<CheYuanParticularsResponse.DataEntity.ImagesEntity> imagesEntities;

    /**
     * 获取store节点信息
     */
    private CheYuanParticularsResponse.DataEntity.StoreEntity storeEntities;

    /**
     * 车源成色和颜色
     */
    private List<CheYuanParticularsResponse.DataEntity.SpecificationEntity> specificationEntities;


    @Override
    protected void initActionbarTitle() {

    }

    /**
     * Runs once the injected views exist. It sets up the title and the navigation icon and creates
     * empty holders before any data arrives. It then starts the detail request, so the views fill
     * in later, from the network callback.
     */
    @Override
    protected void init() {
        headline.setText("车源详情");
        headline.setTextSize(20);
        menuLeft.setImageResource(R.drawable.act_shangdian_daohang);
        menuLeft.setVisibility(View.VISIBLE);
        imagesEntities = new ArrayList<>();
        // Starts with an empty store object so the dial and navigation handlers have something to
        // read if they are tapped before the response replaces it.
        storeEntities = new CheYuanParticularsResponse.DataEntity.StoreEntity();
        specificationEntities = new ArrayList<>();
        list = new ArrayList<>();
        myDianHua.setOnClickListener(this);
        menuLeft.setOnClickListener(this);
        myReturn.setOnClickListener(this);

        // The listing id comes only from the launching intent. If the extra is absent, the request
        // is still sent, with a null objectId.
        detailsPort(getIntent().getStringExtra("ObjectId"));

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }

    /**
     * 商品信息接口
     */
    private void ShopParticularsPort(final String id) {

        // The request URL is the server head resource joined directly to the shop_particulars path
        // resource, and the method name and id go in the query string.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.shop_particulars));

        params.addQueryStringParameter("method", "getGoodsDetails");
        params.addQueryStringParameter("objectId", id);

        executeHttpGetMethod(params, new org.xutils.common.Callback.PrepareCallback<String, ShopParticularsResponse>() {
            @Override
            public void onSuccess(ShopParticularsResponse result) {
                // A response code of 4 sends the user to the login screen and stops. A code of 1
                // is only logged here, and nothing on screen changes.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                }
                if (result.getRespcode() == 1) {
                    Debug.error(result.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            // The progress dialog is dismissed on cancel and again in onFinished, so it closes
            // whichever way the request ends.
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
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
     * 车源详情接口
     */
    private void detailsPort(final String id) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.cheyuan_details));
        params.addQueryStringParameter("method", "getCarDetails");
        params.addQueryStringParameter("objectId", id);
        executeHttpGetMethod(params, new org.xutils.common.Callback.PrepareCallback<String, CheYuanParticularsResponse>() {
            @Override
            public void onSuccess(CheYuanParticularsResponse result) {
                Debug.info("车源详情接口" + result.toString());

                // Code 4 means the user must log in again: the login screen opens and nothing is
                // filled in. Any code other than 1 or 4 leaves the page blank without a message.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                }
                if (result.getRespcode() == 1) {

                    // Each image with a path is passed through makeImageUrl and appended to list.
                    // An entry without a path only sets the local fallback background. If the
                    // image array is null or empty, the fallback is used and the list stays empty.
                    if (result.getData().getImages() != null && result.getData().getImages().size() >= 1) {
                        Debug.error("-----------fffffffffffffffff-------------------");
                        for (int i = 0; i < result.getData().getImages().size(); i++) {

                            if (result.getData().getImages().get(i).getImagepath() == null) {
                                myImage.setBackgroundResource(R.drawable.banner);   // 加载本地广告图
                                Debug.error("-----------gggggggggggggg-------------------");
                            } else {
                                Debug.info("添加图片" + result.getData().getImages().get(i).getImagepath());
                                list.add(makeImageUrl(result.getData().getImages().get(i).getImagepath()));
                            }

                        }

                    } else {
                        Debug.error("-----------eeeeeeeeeeeeee-------------------");
                        myImage.setBackgroundResource(R.drawable.banner);   // 加载本地广告图
                    }

                    storeEntities = result.getData().getStore();

                    specificationEntities = result.getData().getSpecification();

                    imagesEntities = result.getData().getImages();

                    // Logs the second specification only when there are at least two, so a list of
                    // zero or one entries is not indexed.
                    if (specificationEntities.size() > 1) {
                        Debug.error("颜色 = " + specificationEntities.get(1).getSizeattrvaluename().toString());
                    }

                    // The server score is halved before display. For example, an average score of
                    // 8 gives 4.0 stars on the bar and the text "4.0分".
                    myRatinBar.setRating(Float.valueOf(result.getData().getAvgScore()) / 2);
                    mySite.setText(storeEntities.getAddress().toString());
                    myLuCheng.setText(storeEntities.getDistance().toString());
                    myFenShu.setText(Float.valueOf(result.getData().getAvgScore()) / 2 + "分");
                    mySupplier.setText(storeEntities.getName());

                    List<CheYuanParticularsResponse.DataEntity.SpecificationEntity> myList = result.getData().getSpecification();

                    Iterator<CheYuanParticularsResponse.DataEntity.SpecificationEntity> iterator = myList.iterator();

                    // Each specification is matched by its name against the two labels. If more
                    // than one entry has the same name, the last one sets the text. Entries with
                    // other names are ignored.
                    while (iterator.hasNext()) {
                        CheYuanParticularsResponse.DataEntity.SpecificationEntity cds = iterator.next();

                        Debug.error("cds = " + cds.getSizeattrvaluename());

                        if ("颜色".equals(cds.getSizename())) {
                            myColor.setText(cds.getSizeattrvaluename());
                        }

                        if (cds.getSizename().equals("成色")) {
                            myChengSe.setText(cds.getSizeattrvaluename());
                        }

                    }
                    // The banner is built only after the loop above has filled list, because
                    // intAdvertisement decides between network pages and the fallback image from
                    // that list.
                    intAdvertisement();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, only a load-failure toast appears. The progress dialog is still
                // closed in onFinished.
                Toast.makeText(ActCheYuanParticulars.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public CheYuanParticularsResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CheYuanParticularsResponse.class);
            }
        });
    }

    /**
     * Dispatches on the view id for the three buttons registered in init: back closes the screen,
     * the navigation icon locates the user, and the phone icon opens the dialer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.act_cheyuan_particulars_back:
                finish();
                break;

            case R.id.act_cheyuan_particulars_menuLeft:

                // Passes true so that the location callback goes on to start navigation, rather
                // than only storing the position.
                getLocation(true);

                break;

            case R.id.act_cheyuan_particulars_dianhua:
                // ACTION_DIAL opens the dialer with the store's number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeEntities.getPhone()))); // 关联拨号页面
                break;

        }
    }

    /**
     * 获取用户位置信息
     *
     * @param judge 标志位
     */
    private void getLocation(final boolean judge) {

        // The helper is created once and reused. On each tap, its listener is replaced with a new
        // one that captures the latest judge flag.
        if (myHelper == null) {
            myHelper = new MapHelper(ActCheYuanParticulars.this, null);
        }

        myHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {

                Toast.makeText(ActCheYuanParticulars.this, "定位已经成功", Toast.LENGTH_SHORT).show();

                myMapLocation = amapLocation;

                // Navigation needs the store's latitude. Without it, a toast explains that
                // navigation cannot start. Otherwise the current and store coordinates are parsed
                // to doubles and passed as start and end extras.
                if (judge) {
                    if (storeEntities == null || storeEntities.getLat() == null) {
                        Toast.makeText(ActCheYuanParticulars.this, "没有目标位置信息，无法开启导航", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ActCheYuanParticulars.this, ActMapNavigation.class);
                        intent.putExtra("start_lat", Double.valueOf(myMapLocation.getLatitude()));
                        intent.putExtra("start_lng", Double.valueOf(myMapLocation.getLongitude()));
                        intent.putExtra("end_lat", Double.valueOf(storeEntities.getLat()));
                        intent.putExtra("end_lng", Double.valueOf(storeEntities.getLng()));
                        startActivity(intent);

                    }
                }

            }
        });
        // Starts locating. The result arrives later through the listener set above, not as a
        // return value.
        myHelper.startLoaction();
    }

    @Override
    protected void onDestroy() {
        // Releases the map helper before the activity is torn down, and only if a navigation tap
        // ever created it.
        if (myHelper != null) {
            myHelper.destory();
        }

        super.onDestroy();
    }

    /**
     * Sets up Universal Image Loader with memory and disk caching, MD5-named disk files and a
     * placeholder image for empty URIs. The LIFO queue loads the most recently requested images
     * first.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.act_home_bangbang_icon) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getContext().getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        // FIFO是按照加载的顺序显示，换成LIFO是按照加载的倒序显示
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    //设置图片自动轮播_banner
    private void intAdvertisement() {
        Debug.error("-----------hhhhhhhhhhhhhhhhhhh-------------------");
        // Pages are built from the URL list only when it has at least one entry, using
        // NetworkImageHolderView for each page and the two indicator drawables. Otherwise the
        // local banner image is shown.
        if (list != null && list.size() >= 1) {
            myImage.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, list)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        } else {
            myImage.setBackgroundResource(R.drawable.banner);   // 加载本地广告图
            Debug.error("-----------kkkkkkkkkkkkkkkkkk-------------------");
        }
    }

    //停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        // Stops the automatic page turning while the screen is not visible. onResume restarts it.
        myImage.stopTurning();
    }

    //开始自动翻页
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts automatic paging each time the screen returns to the foreground, with 4000 ms
        // between pages.
        myImage.startTurning(4000);
    }

}
