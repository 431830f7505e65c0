/*
 * Shows a rescue screen where the user picks an accident type from a popup list, answers whether a
 * car is needed, and then asks for help. Pressing the help button, once logged in and with the car
 * question answered, fetches the service-center phone number, posts a rescue request whose content
 * joins the accident type with the car-need suffix, and opens the dialer with that number. A
 * pull-to-refresh list shows nearby rescue stores. It loads only after the location callback has
 * stored a position, and every refresh or load-more goes through shopPort, which hands results to
 * PullableViewHelper for paging. Login state and credentials come from SFLoginConfig, and in every
 * request a response code of 4 sends the user to the login screen.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.ConstantConfig;
import com.main.app.aichebangbang.adapter.InsurancePopupListAdapter;
import com.main.app.aichebangbang.adapter.RescueAdapter;
import com.main.app.aichebangbang.bean.response.ActSettingServerPhoneResponse;
import com.main.app.aichebangbang.bean.response.DesignatedDriverRespose;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;
import com.main.app.aichebangbang.module.MapHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 爱车救援
 */
@ContentView(R.layout.act_rescue_layout)
public class ActRescue extends TempActivity {

	@ViewInject(R.id.actionBar_menuLeft)
	private ImageView actionBar_menuLeft;
	@ViewInject(R.id.actionBar_title)
	private TextView actionBar_title;
	@ViewInject(R.id.act_rescue_layout)
	private LinearLayout myAccidentLayout;                 //事故
	@ViewInject(R.id.act_rescue_accidentType)
	private TextView myAccidentType;                       //事故类型
	@ViewInject(R.id.act_rescue_askForhelp)
	private Button mAskForHelp;                            //申请援助
	@ViewInject(R.id.act_rescue_RadioGroup)
	private RadioGroup act_rescue_RadioGroup;          //是否需要用车
	
	/**
	 * Pull-to-refresh container; shopPort finishes both of its animations itself when no position
	 * is known yet.
	 */
	private PullToRefreshLayout layout;

	/**
	 * Fixed accident labels; init wraps each in a popup-list entry, so the popup offers these six
	 * choices in this order.
	 */
	private String[] accidents = new String[] { "碰撞", "碾轧", "刮擦", "翻车", "坠车", "爆炸" };

	// 附近商家
	private List<DesignatedDriverRespose.DataEntity> list;
	/**
	 * Popup rows built from accidents in init; row clicks index into this list by position.
	 */
	private List<InsurancePopuListResponse.DataEntity> data;
	/**
	 * Used only as the loop temporary in init, so afterwards it holds the last entry.
	 */
	private InsurancePopuListResponse.DataEntity myPopupData;

	/**
	 * Created on the first successful store response and reused afterwards, so later pages only
	 * change the shared list.
	 */
	private RescueAdapter adapter;
	private PullableListView listView;
	private PullableViewHelper myPullHelper;
	
	private InsurancePopupListAdapter myPopupAdapter;
	private ListView MyList;
	private PopupWindow myPopup;
	/**
	 * Suffix added to the accident type in the request content; it stays null until a radio button
	 * is chosen, and onClick blocks the help request while it is null or empty.
	 */
	private String mNeedCar;
	
	private MapHelper myHelper;
	/**
	 * Set by the location callback; null until then, and shopPort returns early while it is null.
	 */
	private AMapLocation myLocation;
	
	@Override
	protected void initActionbarTitle() {

	}

	@Override
	protected void init() {

		actionBar_title.setText("救援");
		actionBar_title.setTextSize(20.0f);
		actionBar_menuLeft.setVisibility(View.VISIBLE);
		actionBar_menuLeft.setBackgroundResource(R.drawable.act_daijia_jilu_icon);

		layout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
		listView = (PullableListView) layout.findViewById(R.id.refreshing_listView);
		
		// Created empty here because shopPort fills it in place and the adapter is built on this
		// same list.
		list = new ArrayList<>();
		data = new ArrayList<>();
		for (int y = 0; y < accidents.length; y++) {
			myPopupData = new InsurancePopuListResponse.DataEntity();
			myPopupData.setName(accidents[y]);
			data.add(myPopupData);
		}
		Debug.error("data = " + data);
		
        // The helper maps a pull-down to a REFRESH request and a pull-up to LOADMORE; shopPort
        // turns these into page numbers.
        myPullHelper = new PullableViewHelper(this, layout);
        myPullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener<
                List<DesignatedDriverRespose.DataEntity>, RescueAdapter>() {
            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu pullSatu, int current_page, int max_pager_size, int real_data_size) {
            	Debug.info("onHelperLoadMore");
            	Debug.info("nextPage="+current_page);
            	Debug.info("pageSize="+max_pager_size);
            	Debug.info("totalPage="+real_data_size);
                shopPort(PullableViewHelper.PullSatu.LOADMORE);
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu pullSatu, int current_page, int max_pager_size, int real_data_size) {
            	Debug.info("onHelperRefresh");
            	Debug.info("refreshPage="+current_page);
            	Debug.info("pageSize="+max_pager_size);
            	Debug.info("totalPage="+real_data_size);
                shopPort(PullableViewHelper.PullSatu.REFRESH);
            }
        });
		
		// Passing true makes the first store list load (INIT_DATA) as soon as a position arrives.
		getLocation(true);
	}
	
	@Override
	protected void setListeners() {

		// The top-left icon opens order management when logged in, otherwise the login screen.
		actionBar_menuLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SFLoginConfig.sf_getLoginState()) {
					startActivity(new Intent(getContext(), ActDingDanGuanLi.class));
				}else {
					startActivity(new Intent(ActRescue.this, ActLogin.class));
				}
			}
		});
		
		act_rescue_RadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the chosen button's label to the suffix. For example, "是" gives ",需要用车", so
				// accident "刮擦" is sent as "刮擦,需要用车"; any other label gives an empty suffix.
				RadioButton btn=(RadioButton)findViewById(checkedId);
				Debug.info("checkedId="+btn.getText());
				if (btn.getText() != null && btn.getText().equals("是")) {
					mNeedCar = ",需要用车";
				}else if (btn.getText() != null && btn.getText().equals("否")) {
					mNeedCar = ",不需要用车";
				}else {
					mNeedCar = "";
				}
			}
		});
		
	}

	@Override
	protected void bundleValues() {

	}

	@Event({R.id.act_rescue_layout, R.id.act_rescue_askForhelp})
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_rescue_layout:
				// Tapping the accident row toggles the popup: it closes an open one, otherwise it
				// builds a new one below the row.
				if (myPopup != null && myPopup.isShowing()) {
					myPopup.dismiss();
				}else {
					accidentPopup(1, v, myAccidentLayout);
				}
			break;

			case R.id.act_rescue_askForhelp:
				// Help needs login first and then a car-need choice; only then is the phone number
				// fetched, and that callback sends the request.
				if (SFLoginConfig.sf_getLoginState()) {
					if (mNeedCar == null || mNeedCar.equals("")) {
						Toast.makeText(this, "请选择是否需要用车", Toast.LENGTH_SHORT).show();
					}else {
						getServerPhone();
					}
				}else {
					startActivity(new Intent(this, ActLogin.class));
				}
				break;
		}
	}
	
	/**
	 * 获取客服电话
	 */
	private void getServerPhone() {
		// The endpoint is the server head plus the service-center path, both from string
		// resources.
		TempParams params = new TempParams(getResources().getString(R.string.server_head)+getResources().getString(R.string.server_center));
		executeHttpGetMethod(params, new PrepareCallback<String, ActSettingServerPhoneResponse>() {
			@Override
			public ActSettingServerPhoneResponse prepare(String rawData) {
				Debug.error(rawData.toString());
				return JsonUtil.deserialize(rawData, ActSettingServerPhoneResponse.class);
			}

			@Override
			public void onSuccess(ActSettingServerPhoneResponse result) {
				// Code 4 opens login, code 1 carries the phone number, and any other code shows
				// the server message asking the user to retry.
				if (result.getRespcode() == 4) {
					startActivity(new Intent(getContext(), ActLogin.class));
				}else if (result.getRespcode() == 1) {
					// Grade "3" maps to "0" and "4" maps to "1"; any other grade leaves isVip
					// empty.
					String isVip = "";
					if (SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT).equals("3")) {
						isVip = "0";
					}else if (SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT).equals("4")) {
						isVip = "1";
					}
					// The request is posted with type "1" and the stored username as phone; the
					// dialer opens right after without waiting for that post.
					askForHelp("1", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_USERNAME), isVip, myAccidentType.getText().toString() + mNeedCar);
					// ACTION_DIAL only fills in the number in the dialer; the user still places
					// the call.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+result.getData().getServiceCenter())));
				}else {
					Toast.makeText(ActRescue.this, "对不起，"+result.getRespmessage()+"，请重试！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Error, cancel and finish all dismiss the progress dialog.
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
	 * 请求救援
	 */
	private void askForHelp(String type, String phone, String isvip, String content) {
		// Posts method askHelpRightNow together with the stored user id, password and online key
		// as form fields.
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", "askHelpRightNow");
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		params.addBodyParameter("type", type);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("isvip", isvip);
		params.addBodyParameter("content", content);
		executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {

			@Override
			public TempResponse prepare(String rawData) {
				Debug.info("askForHelp" + rawData);
				return JsonUtil.deserialize(rawData, TempResponse.class);
			}

			@Override
			public void onSuccess(TempResponse data) {
				// Every successful response shows the server message, and code 4 also opens login.
				Toast.makeText(ActRescue.this, data.getRespmessage(), Toast.LENGTH_SHORT).show();
				if (data.getRespcode() == 4) {
					startActivity(new Intent(getContext(), ActLogin.class));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(ActRescue.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
				ex.printStackTrace();
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 附近商家列表
	 */
	private void shopPort(final PullableViewHelper.PullSatu satu) {
		// With no position there is nothing to query, so both pull animations are ended with
		// result 1 and no request is sent.
		if (myLocation == null) {// 尚未定位，结束下拉/上拉
			layout.refreshFinish(1);
			layout.loadmoreFinish(1);
			return;
		}
		TempParams params = new TempParams(getResources().getString(R.string.server_head)
				+ getResources().getString(R.string.designated_driver_server));
		params.addQueryStringParameter("method", "getStoreListWithProducts");
		params.addQueryStringParameter("lng", "" + myLocation.getLongitude());
		Debug.error("定位坐标 lng = " + myLocation.getLongitude());
		params.addQueryStringParameter("lat", "" + myLocation.getLatitude());
		params.addQueryStringParameter("type", ConstantConfig.dianPuFenLei_jiuyuan_type);
		// LOADMORE asks for the helper's current page plus one, so current page 2 requests page 3.
		// REFRESH and INIT_DATA request page 1, and the page size is fixed at 10.
		params.addQueryStringParameter("page", "" + (satu == PullableViewHelper.PullSatu.LOADMORE ? myPullHelper.getmCurrentPage() + 1 : 1));
		params.addQueryStringParameter("pagesize", "10");

		executeHttpGetMethod(params, new PrepareCallback<String, DesignatedDriverRespose>() {
			@Override
			public void onSuccess(DesignatedDriverRespose result) {
				if (result.getRespcode() == 4) {
					// 返回登录页面
					Intent intent = new Intent(getContext(), ActLogin.class);
					startActivity(intent);
				} else if (result.getRespcode() == 1) {
					// 数据添加成功
					if (list != null && satu != PullableViewHelper.PullSatu.LOADMORE) {
						list.clear();
					}
					for (int i = 0; i < result.getData().size(); i++) {
						list.add(result.getData().get(i));
					}
					// The adapter receives the position known at its creation and keeps it for
					// later pages.
					if (adapter == null) {
						adapter = new RescueAdapter(list, ActRescue.this,
								R.layout.item_rescue_listeview, myLocation);
						listView.setAdapter(adapter);
					}
					// The server's total amount arrives as a string; Integer.valueOf throws if it
					// is not numeric.
					myPullHelper.handleData(satu, list, listView, adapter,
							Integer.valueOf(result.getAmount()));
				} else {
					Toast.makeText(ActRescue.this, "数据添加失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(ActRescue.this, getResources().getString(R.string.load_fail),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
				dismissProgressDialog();
			}

			@Override
			public DesignatedDriverRespose prepare(String rawData) {
				Debug.error("rawData ListView列表= " + rawData);
				return JsonUtil.deserialize(rawData,
						DesignatedDriverRespose.class);
			}
		});
	}
	
	/**
	 * Reuses one MapHelper, registers a callback that stores the position, and then starts
	 * locating. The callback triggers a store load only when shouldRefreshData is true.
	 */
	private void getLocation(final boolean shouldRefreshData) {
		if (myHelper == null) {
			myHelper = new MapHelper(ActRescue.this, null);
		}
		myHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
			
			@Override
			public void onHelperLocationCallBack(AMapLocation amapLocation) {
				Toast.makeText(ActRescue.this, "定位成功", Toast.LENGTH_SHORT).show();
				myLocation = amapLocation;
				if (shouldRefreshData) {
					shopPort(PullableViewHelper.PullSatu.INIT_DATA);
				}
			}
		});
		myHelper.startLoaction();
	}

	/**
	 * Builds a new popup on each call, sized to the anchor layout's width and three times its
	 * height, and shows it 5 pixels below v. namber selects the row-click action; case 1 copies
	 * the chosen name into the accident-type text and closes the popup.
	 */
	private void accidentPopup(final int namber, View v, LinearLayout PopupLayout) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View contentViwe = inflater.inflate(R.layout.body_insurance_popup_list, null);

		MyList = (ListView) contentViwe.findViewById(R.id.refreshing_popup_listView);

		myPopupAdapter = new InsurancePopupListAdapter(data, this, R.layout.item_body_popup_list);
		MyList.setAdapter(myPopupAdapter);
		myPopup = new PopupWindow(contentViwe, PopupLayout.getWidth(), PopupLayout.getHeight() * 3,
				true);
		myPopup.setFocusable(true);
		myPopup.setOutsideTouchable(true);
		// A background drawable lets outside touches dismiss the popup on older Android versions.
		myPopup.setBackgroundDrawable(new BitmapDrawable());
		myPopup.showAsDropDown(v, 0, 5);
		
		MyList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (namber) {
					case 1:
						myAccidentType.setText(data.get(position).getName());
						Debug.error("事故类型 = " + data.get(position).getName());
						myPopup.dismiss();
						break;
				}
			}
		});
	}
}
