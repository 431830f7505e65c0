/*
 * Shows a paged goods list from the server and lets the user narrow it with a search box and three
 * drop-downs. Every request goes through commodityPort, which reads the filter strings that the
 * spinner listeners and the pull-to-refresh callbacks share as fields. It also consumes mNextPage,
 * so only a load-more asks for a page above 1. getFiltor fetches the goods types first and only
 * then builds the third spinner from them. A successful first page replaces the list, later pages
 * are appended through PullableViewHelper, and tapping a row opens ActShopParticulars with that
 * row's id.
 */
package com.main.app.aichebangbang.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ActMallAdapter;
import com.main.app.aichebangbang.adapter.InsurMotorcycleTypeAdapter;
import com.main.app.aichebangbang.bean.response.ActMallResponse;
import com.main.app.aichebangbang.bean.response.ActShopFiltorResponse;
import com.main.app.aichebangbang.bean.response.InsurMotorcycleTyptResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: ( 商家 )
 */
@ContentView(R.layout.act_shop_layout)
public class ActShop extends TempActivity implements View.OnClickListener{

    @ViewInject(R.id.act_shop_synthesize_layout)                                        // 下拉全部布局
    private RelativeLayout mSynthesizeLayout;
    @ViewInject(R.id.act_shop_sort_layout)                                              // 排序下拉布局
    private RelativeLayout mSortLyout;
    @ViewInject(R.id.act_shop_screen_layout)                                            // 筛选下拉布局
    private RelativeLayout mScreenLayout;
    @ViewInject(R.id.act_mall_search)
    private EditText mSearch;                                                           // 搜索框
    /**
     * Text last picked in each of the three spinners; only the listener built in initSpinner
     * writes and compares them.
     */
    private String mAllChoose = "";
    private String mSoftChoose = "";
    private String mSllectChoose = "";
    @ViewInject(R.id.act_shop_synthesize_text)                                          // 全部
    private Spinner mSpinnerAll;                                                        // 全部下拉
    @ViewInject(R.id.act_shop_sort_text)
    private Spinner mSpinnerSort;                                                       // 排序下拉
    @ViewInject(R.id.act_shop_screen_text)
    private Spinner mSpinnerFiltor;
    @ViewInject(R.id.act_shop_top_back)
    private ImageView mTopBack;                                                         // 回退箭头

    /**
     * Entry 0 of each array is the default, and the listener treats any other text as a choice
     * that changes the request, so renaming these strings means changing the comparisons in
     * initSpinner too.
     */
    private String[] mAllType = new String[]{"综合","新品","评论"};                       // 全部
    private String[] mSoftType = new String[]{"排序","价格","销量"};                      // 排序方式
    /**
     * Built by getFiltor with the placeholder at index 0 and the type names after it in server
     * order; it stays null until that request succeeds.
     */
    private String[] mSelectType;                                                        // 筛选
    /**
     * Request values set by the spinners and reused by every later request: "0" turns on the new
     * or comment flag, empty leaves it out, and the sort value is "price", "salenum" or empty.
     */
    private String mSpinnerAllNewStr = "";
    private String mSpinnerAllCommentStr = "";
    private String mSpinnerSortStr = "";
    private String mSpinnerFiltorStr = "";
    private PullToRefreshLayout myPullLayout;
    private PullableListView myPullList;
    private ActMallAdapter mAdapter;
    private PopupWindow myPopup;
    private DisplayMetrics dm;
    private PullableViewHelper myPullHolper;
    /**
     * Rows behind the list; it is reassigned to the adapter's own list after each successful load,
     * so item clicks index the same data the list shows.
     */
    private List<ActMallResponse.DataEntity> dataEntityList;
    /**
     * Goods types from getFiltor, used to map a name chosen in the third spinner back to its id.
     */
    private List<ActShopFiltorResponse.DataEntity> dataList;
    private List<InsurMotorcycleTyptResponse.DataEntity> tyotList;
    private ListView MyList;
    private InsurMotorcycleTypeAdapter typeAdapter;
    private int count = 0;                                                              // 为0时忽略下拉框初始化时的默认选中
    private int mNextPage = 1;                                                          // 下一次请求的页码，只有上拉加载更多时大于1
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        // Clearing the filters makes the first request, INIT_DATA at page 1, ask for the
        // unfiltered list.
        mSpinnerSortStr = "";
        mSpinnerFiltorStr = "";
        mSpinnerAllCommentStr = "";
        mSpinnerAllNewStr = "";
        myPullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        myPullList = (PullableListView) myPullLayout.findViewById(R.id.refreshing_listView);
        dataEntityList = new ArrayList<>();
        tyotList = new ArrayList<>();
        // The helper must exist before setListeners registers its callbacks and before
        // commodityPort hands results to it.
        myPullHolper = new PullableViewHelper(this,myPullLayout);
        commodityPort("16", PullableViewHelper.PullSatu.INIT_DATA, "", mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
    }

    @Override
    protected void setListeners() {
        mSynthesizeLayout.setOnClickListener(this);
        mSortLyout.setOnClickListener(this);
        mScreenLayout.setOnClickListener(this);
        mTopBack.setOnClickListener(this);
        myPullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActShop.this, ActShopParticulars.class);
                // position is looked up in dataEntityList, which commodityPort keeps equal to the
                // adapter data, so the index matches the tapped row.
                intent.putExtra("shopId",dataEntityList.get(position).getId());
                Debug.error("shopId = " + dataEntityList.get(position).getId());
                startActivity(intent);
            }
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends a new request carrying only the search text; the spinner
                // filters are passed as empty, but their fields keep their values for later
                // requests. Because mNextPage is 1 here, the reply replaces the list.
                commodityPort("16",PullableViewHelper.PullSatu.LOADMORE,mSearch.getText().toString(),"","","","","");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        myPullHolper.setOnHelperListener(new PullableViewHelper.OnHelperListener() {
            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                // Stored so the next commodityPort call asks for this page; for example, nextPage
                // 3 sends page=3, and the rows are appended because the page is not 1.
                mNextPage = nextPage;
                commodityPort("16",PullableViewHelper.PullSatu.LOADMORE,mSearch.getText().toString(),mSpinnerAllNewStr,mSpinnerAllCommentStr,"",mSpinnerSortStr,mSpinnerFiltorStr);
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                // A refresh leaves mNextPage at 1, so the reply clears the list and reloads the
                // first page with the current search and filters.
                commodityPort("16",statu,mSearch.getText().toString(),mSpinnerAllNewStr,mSpinnerAllCommentStr,"",mSpinnerSortStr,mSpinnerFiltorStr);
            }
        });
    }

    @Override
    protected void bundleValues() {
        // The ids "1", "2" and "3" choose which branch of the shared listener handles each
        // spinner; the third spinner is built later, inside the success callback of getFiltor.
        initSpinner(mSpinnerAll,mAllType,"1");
        initSpinner(mSpinnerSort,mSoftType,"2");
        getFiltor();
    }
    /**
     * setDropDownWidth and setDropDownVerticalOffset need API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initSpinner(final Spinner mSpinner, String[] type, final String id){
        // count is shared by all three spinners, so each call sets it back to 0. The selection
        // fired for the default entry then lands in a skip branch until the user picks a
        // non-default entry.
        count = 0;
        Debug.error("------------------->id---------:"+id);
        ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,type);
        spinnerAadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAadapter);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);       //获取当前屏幕的大小

        mSpinner.setDropDownWidth(dm.widthPixels);                          //设置下拉框的大小，这里的宽度为屏幕的宽度

        // Measuring with UNSPECIFIED specs gives the spinner's natural height before layout, which
        // the offset below depends on.
        int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

        mSpinner.measure(width, height);

        int mheight = mSpinner.getMeasuredHeight();
        mSpinner.getMeasuredWidth();
        // For example, a measured height of 48 px gives a drop-down offset of 96 px.
        mSpinner.setDropDownVerticalOffset(mheight*2);              //表示下拉框的顶端距离spinner正文直接的距离
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                // New and comment are exclusive: choosing one sets its flag to "0" and clears the
                // other, while the default entry clears both.
                if (id.equals("1")){
                    mAllChoose = mSpinner.getSelectedItem().toString();
                    if (mAllChoose.equals("新品")) {
                        count = 1;
                        mSpinnerAllNewStr = "0";
                        mSpinnerAllCommentStr = "";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }else if (mAllChoose.equals("评论")){
                        count = 1;
                        mSpinnerAllCommentStr = "0";
                        mSpinnerAllNewStr = "";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }else {
                        // Skips the automatic selection of the default entry when no real choice
                        // has been made yet, so setup sends no extra request.
                        if (count == 0){
                            return;
                        }
                        mSpinnerAllCommentStr = "";
                        mSpinnerAllNewStr = "";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }
                }
                if (id.equals("2")){
                    mSoftChoose = mSpinner.getSelectedItem().toString();
                    if (mSoftChoose.equals("价格")){
                        count = 1;
                        // The sort value goes to the server as the column parameter; every caller
                        // passes desc as empty.
                        mSpinnerSortStr = "price";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }else if (mSoftChoose.equals("销量")){
                        count = 1;
                        mSpinnerSortStr = "salenum";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }else {
                        if (count == 0){
                            return;
                        }
                        mSpinnerSortStr = "";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }
                }
                if (id.equals("3")){
                    mSllectChoose = mSpinner.getSelectedItem().toString();
                    // The placeholder matches the string getFiltor puts at index 0 and clears the
                    // type filter.
                    if (mSllectChoose.equals("筛选")){
                        if (count == 0){
                            return;
                        }
                        mSpinnerFiltorStr = "";
                        commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                    }else {
                        count = 1;
                        // Linear search from name to id; if several types share a name, a request
                        // goes out for each match and the last id stays in mSpinnerFiltorStr.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (mSllectChoose.equals(dataList.get(i).getName())){
                                mSpinnerFiltorStr = dataList.get(i).getId();
                                commodityPort("16", PullableViewHelper.PullSatu.LOADMORE, mSearch.getText().toString(), mSpinnerAllNewStr, mSpinnerAllCommentStr, "", mSpinnerSortStr, mSpinnerFiltorStr);
                            }
                        }
                    }
                }
                parent.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void getFiltor(){
        // The URL joins two string resources, and the method parameter selects the goods-type
        // list.
        TempParams params = new TempParams(getResources().getString(R.string.server_head)+getResources().getString(R.string.getFiltorList));
        params.addQueryStringParameter("method","getGoodsTypes");
        executeHttpGetMethod(params, new PrepareCallback<String, ActShopFiltorResponse>() {
            @Override
            public ActShopFiltorResponse prepare(String rawData) {
                Debug.error("筛选--------："+rawData.toString());
                return JsonUtil.deserialize(rawData,ActShopFiltorResponse.class);
            }

            @Override
            public void onSuccess(ActShopFiltorResponse result) {
                // Respcode 4 opens ActLogin; only 1 builds the spinner, so any other code leaves
                // the third spinner without an adapter.
                if (result.getRespcode() == 4){
                    startActivity(new Intent(getContext(), ActLogin.class));
                }else if (result.getRespcode() == 1){
                    dataList = result.getData();
                    // One extra slot holds the placeholder; for example, 4 types give an array of
                    // 5 with the names at indexes 1 to 4.
                    int num = result.getData().size()+1;
                    mSelectType = new String[num];
                    Debug.error("---------------111111-----------------");
                    // This text must stay equal to the comparison in branch "3" of the spinner
                    // listener, or choosing it would be treated as a type name.
                    mSelectType[0] = "筛选";
                    for (int i = 0; i < result.getData().size(); i++) {
                        mSelectType[i+1] = result.getData().get(i).getName();
                        Debug.error("---------------22222-----------------");
                    }
                    Debug.error("---------------222333----------------");
                    initSpinner(mSpinnerFiltor,mSelectType,"3");
                    Debug.error("---------------33333333-----------------");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The progress dialog is dismissed on every outcome, including from onFinished.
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
     * 商品列表接口
     */
    private void commodityPort(String objectId, final PullableViewHelper.PullSatu satu, String searchStr, String isNew,  String comment,  String desc,  String column,  String typeId){
        // Requests one page of ten goods, with the search, flags, sort column and type id as query
        // parameters.
        TempParams params = new TempParams(getResources().getString(R.string.server_head)+getResources().getString(R.string.shop_commodity));
        params.addQueryStringParameter("method","getMallGoodsList");
        // Reading mNextPage and then resetting it means only the call right after onHelperLoadMore
        // sends a page above 1; every other caller gets page 1.
        final int page = mNextPage;
        mNextPage = 1;
        params.addQueryStringParameter("page",""+page);
        params.addQueryStringParameter("pagesize","10");
        params.addQueryStringParameter("queryStr",searchStr);  // 搜索内容
        params.addQueryStringParameter("column",column);        // price  salenum 排序
        params.addQueryStringParameter("desc",desc);            // 是否降序
        params.addQueryStringParameter("isnew",isNew);          // 是否是新品
        params.addQueryStringParameter("comment",comment);         // 是否是评论数
        params.addQueryStringParameter("typeId",typeId);         // 筛选类型id
        params.addQueryStringParameter("brandId","");         // 品牌id，暂为空
        executeHttpGetMethod(params, new PrepareCallback<String, ActMallResponse>() {
            @Override
            public void onSuccess(ActMallResponse result) {
                Debug.error("dataEntityList 数据 = 101--------- "+dataEntityList);
                // Respcode 4 sends the user to ActLogin; codes other than 1 and 4 leave the list
                // unchanged.
                if (result.getRespcode() == 4){
                    startActivity(new Intent(getContext(), ActLogin.class));
                }else if (result.getRespcode() == 1){
                    // Page 1 starts from an empty list, while later pages keep the rows already
                    // shown.
                    if (dataEntityList != null && page == 1){
                        dataEntityList.clear();
                    }
                    // INIT_DATA, or the first success when the initial load has not succeeded,
                    // creates the adapter. Every other status reuses mAdapter.
                    if (satu == PullableViewHelper.PullSatu.INIT_DATA || mAdapter == null){
                        mAdapter = new ActMallAdapter(result.getData(), ActShop.this, R.layout.item_act_mall_shop_list_layout);
                        myPullList.setAdapter(mAdapter);
                    }
                    // amount is the total count used for paging; Integer.valueOf throws
                    // NumberFormatException if it is null or not a plain decimal integer.
                    myPullHolper.handleData(satu,result.getData(),myPullList,mAdapter, Integer.valueOf(result.getAmount()));
                    // A first page (a new search or filter) starts the paging over.
                    if (page == 1){
                        myPullHolper.noticeRefreshSucceed();
                    }
                    // Keeps dataEntityList the same list the adapter displays, which the item
                    // click handler relies on.
                    dataEntityList = mAdapter.getData();
                }
            }

            // Failures and cancellations show nothing to the user; onFinished still dismisses the
            // dialog.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public ActMallResponse prepare(String rawData) {
                // prepare turns the raw JSON into ActMallResponse before onSuccess receives it.
                Debug.error("ActMallResponse 数据 = "+rawData);
                return JsonUtil.deserialize(rawData,ActMallResponse.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three filter layouts also route clicks here but fall to default, so only the back
        // arrow acts, closing the screen.
        switch (v.getId()){
            case R.id.act_shop_top_back: {   // 回退

                finish();
                break;
            }
            default: break;
        }
    }
}
