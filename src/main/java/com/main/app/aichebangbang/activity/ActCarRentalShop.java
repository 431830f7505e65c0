/*
 * Shows a paged, pull-to-refresh list of car listings for the search criteria passed as the intent
 * extras isnew, queryStr and color. init wires the list and the helper and loads the first page.
 * The helper's refresh and load-more callbacks call StoreList again with the same extras, and the
 * PullSatu passed in decides the page requested and whether old rows are cleared. Results collect
 * in dataEntities, the list the adapter shows. Tapping a row opens ActShopParticulars for that
 * item's id and closes this screen.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.CheYuanListAdapter;
import com.main.app.aichebangbang.bean.response.CheYuanResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;

/**
 * The layout is applied through the ContentView annotation, so init can look up its views
 * directly.
 */
@ContentView(R.layout.act_carwash_shop_layout)
public class ActCarRentalShop extends TempActivity {
	
	
	private PullableViewHelper mpullHelper;
	/**
	 * The list is shared with the adapter and changed in place, so every load shows through the
	 * same adapter instance.
	 */
	private List<CheYuanResponse.DataEntity> dataEntities;
    private CheYuanListAdapter adapter;
    private PullableListView mypullList;
    private PullToRefreshLayout myPullLayout;
    private TextView headline;
	@Override
	protected void initActionbarTitle() {
		
	}

	@Override
	protected void init() {
		myPullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
		mypullList = (PullableListView)myPullLayout.findViewById(R.id.refreshing_listView);
		headline = (TextView) findViewById(R.id.actionBar_title);
		headline.setText("找车结果");
		headline.setTextSize(20);
		dataEntities = new ArrayList<CheYuanResponse.DataEntity>();
		mpullHelper = new PullableViewHelper(this, myPullLayout);
		mpullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener() {
			
			@Override
			public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
				
				// The page arguments from the helper are ignored, because StoreList works out the
				// page itself from the PullSatu and the helper's current page.
				StoreList(getIntent().getStringExtra("isnew"),getIntent().getStringExtra("queryStr"),getIntent().getStringExtra("color"),PullableViewHelper.PullSatu.REFRESH);
			}
			
			@Override
			public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
				
				StoreList(getIntent().getStringExtra("isnew"),getIntent().getStringExtra("queryStr"),getIntent().getStringExtra("color"),PullableViewHelper.PullSatu.LOADMORE);
			}
		});
		// First load when the screen opens, with the same extras that refresh and load-more reuse.
		StoreList(getIntent().getStringExtra("isnew"),getIntent().getStringExtra("queryStr"),getIntent().getStringExtra("color"),PullableViewHelper.PullSatu.INIT_DATA);
	}

	@Override
	protected void setListeners() {
		mypullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getContext(), ActShopParticulars.class);
				// The position indexes dataEntities directly, which matches the adapter because
				// both use the same list.
				intent.putExtra("shopId", dataEntities.get(position).getId());
				startActivity(intent);
				// Closing this screen means going back from the detail page skips the results
				// list.
				finish();
			}
		});
	}

	@Override
	protected void bundleValues() {
	}
	
	private void StoreList(String isnew,String queryStr,String color,final PullableViewHelper.PullSatu satu){
		TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.cheyuan_port));
		params.addQueryStringParameter("method", "getCarList");
		params.addQueryStringParameter("isnew", isnew);
		params.addQueryStringParameter("queryStr", queryStr);
		params.addQueryStringParameter("color", color);
		// Load-more requests the page after the last one loaded; refresh and the first load page 1.
		params.addQueryStringParameter("page", satu == PullableViewHelper.PullSatu.LOADMORE ? mpullHelper.getmCurrentPage() + 1 + "" : "1");
		// A page size of 10 matches the ten-row cap applied when a response arrives.
		params.addQueryStringParameter("pageSize","10");
		executeHttpGetMethod(params, new Callback.PrepareCallback<String, CheYuanResponse>() {

			@Override
			public CheYuanResponse prepare(String rawData) {
				Debug.error("rawData 车源数据 = " + rawData);
				return JsonUtil.deserialize(rawData, CheYuanResponse.class);
			}

			@Override
			public void onSuccess(CheYuanResponse result) {
				// Respcode 4 opens the login screen and leaves the list unchanged; codes other
				// than 1 and 4 are ignored.
				if(result.getRespcode() == 4){
					startActivity(new Intent(getContext(),ActLogin.class));
				}else if(result.getRespcode()==1){
					 // The list is cleared on every success but load-more, which appends its page.
					 if(dataEntities != null && satu != PullableViewHelper.PullSatu.LOADMORE){
						 dataEntities.clear();
					 }
					 // At most one page (10 results) is kept from a response.
					 if(result.getData().size() < 10){
						 for (int i = 0; i < result.getData().size(); i++) {
							 dataEntities.add(result.getData().get(i));
						 }
					 }else{
						 for (int i = 0; i < 10; i++) {
							 dataEntities.add(result.getData().get(i));
						 } 
					 }
					// The adapter is created on the first successful load; later loads reuse it over
					// the same dataEntities list.
					if(adapter == null){
						adapter = new CheYuanListAdapter(dataEntities, ActCarRentalShop.this,R.layout.item_cheyuan_list);
						mypullList.setAdapter(adapter);
					}
					// Hands the helper the pull state, the updated list and the total amount from
					// the response.
					mpullHelper.handleData(satu,dataEntities, mypullList, adapter,result.getAmount());
				}
			}

			// Network errors show nothing here; onFinished still dismisses the progress dialog.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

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

}
