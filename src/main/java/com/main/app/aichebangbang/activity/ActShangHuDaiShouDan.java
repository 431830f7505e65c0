/*
 * Merchant order list that posts one getStoreOrderList request as soon as init runs and shows the
 * result in a pull-to-refresh list. The request carries the stored login credentials plus fixed
 * filters. The PrepareCallback turns the raw JSON into a typed response in prepare. onSuccess then
 * branches on the response code: it fills the list, sends the user to log in, or shows the
 * server's message.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ShangHuDaiShouDanAdapter;
import com.main.app.aichebangbang.bean.response.ShangHuDaiShouDanResponse;
import com.main.app.aichebangbang.bean.response.ShangHuDaiShouDanResponse.DataEntity;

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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_shanghu_daishoudan_layout)
public class ActShangHuDaiShouDan extends TempActivity {
	
	@ViewInject(R.id.actionBar_title)
	private TextView actionBar_title;
	/**
	 * The list returned in onSuccess replaces this one rather than being appended to it, and the
	 * adapter is built around whichever list that is.
	 */
	private List<DataEntity> data;
	private PullToRefreshLayout layout;
	private PullableListView listView;
	private ShangHuDaiShouDanAdapter adapter;
	
	@Override
	protected void initActionbarTitle() {
		
	}

	@Override
	protected void init() {
		layout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
		// The list view is looked up inside the refresh layout, so the layout has to be found
		// first.
		listView = (PullableListView) layout.findViewById(R.id.refreshing_listView);
		
		actionBar_title.setText("历史订单");
		actionBar_title.setTextSize(20);
		// Starts as an empty list so the field is not null before the response arrives.
		data = new ArrayList<DataEntity>();
		historyIndentPort();
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void bundleValues() {
		
	}
	
	/**
	 * 历史订单接口
	 */
	private void historyIndentPort(){
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", "getStoreOrderList");
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		// Fixed query: orders with status 1, first page only, at most 200 entries, so the request
		// does not fetch any order past the 200th.
		params.addBodyParameter("orderStatus", "1");
		params.addBodyParameter("page", "1");
		params.addBodyParameter("pageSize", "200");
		executeHttpPostMethod(params, new PrepareCallback<String, ShangHuDaiShouDanResponse>() {

			@Override
			public void onFinished() {
				dismissProgressDialog();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(ActShangHuDaiShouDan.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ShangHuDaiShouDanResponse result) {
				// Code 1 fills the list and code 4 opens the login screen; any other code shows
				// the server's message and leaves the list as it was.
				if (result.getRespcode()==1) {//请求数据成功
					data = result.getData();
					adapter = new ShangHuDaiShouDanAdapter(data, getContext(), R.layout.item_shanghu_daishoudan);
					listView.setAdapter(adapter);
					
				}else if(result.getRespcode()==4){
					startActivity(new Intent(getContext(),ActLogin.class));
				}else {
					Toast.makeText(ActShangHuDaiShouDan.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public ShangHuDaiShouDanResponse prepare(String rawData) {
				Debug.error("rawData = "+rawData);
				
				// Runs before onSuccess and turns the raw response string into the typed object
				// that onSuccess receives.
				return JsonUtil.deserialize(rawData, ShangHuDaiShouDanResponse.class);
			}
		});
	}
}
