/*
 * Shows the signed-in user's orders in three tabs: awaiting payment (server status "1"), awaiting
 * review ("2,3,4") and completed ("5"). A tab click stores the tab in orderStatus, restyles the
 * tabs and rows through intnRealize, empties the shown list and calls indentListPort, which builds
 * a new adapter from the server reply. The pay and delete buttons act on the order the adapter
 * reports as checked, and onRestart reloads the current tab. In both server calls, response code 4
 * opens the login screen and code 1 counts as success.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.DingDanGuanLiAdapter;
import com.main.app.aichebangbang.bean.response.DingDanGuanLiResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单管理
 */
@ContentView(R.layout.act_dingdanguanli_layout)
public class ActDingDanGuanLi extends TempActivity {
	@ViewInject(R.id.act_chexiandingdan_dafukuan)
	private TextView act_chexiandingdan_dafukuan;
	@ViewInject(R.id.act_chexiandingdan_daipinjia)//待评价
	private TextView act_chexiandingdan_daipinjia;
	@ViewInject(R.id.act_dingdanguanli_checkBox)
	private CheckBox act_dingdanguanli_checkBox;
	@ViewInject(R.id.act_dingdanguanli_daipingjiaButton)
	private TextView act_dingdanguanli_daipingjiaButton;
	@ViewInject(R.id.act_dingdanguanli_advance)
	private ImageView act_dingdanguanli_advance;
	@ViewInject(R.id.act_dingdanguanli_list)
	private ListView Mylist;
	@ViewInject(R.id.chexiandingdan_wancheng)//已完成
    private TextView chexiandingdan_wancheng;
	@ViewInject(R.id.act_order_list_pay_quit)//转到删除订单
	Button mBtnDelete;
    private String[] str = {"1","8","10","14","17","21"};

	private TextView headline;
	/**
	 * Stays null until the first successful list reply and is replaced on every later one, which
	 * is why each use checks it for null first.
	 */
	private DingDanGuanLiAdapter adapter;
	@ViewInject(R.id.act_order_tip)
	private TextView act_order_tip;
	/**
	 * Reassigned to each reply's data and handed to the new adapter; onClick clears it before
	 * fetching another tab.
	 */
	private List<DingDanGuanLiResponse.DataEntity> list;
	private List<DingDanGuanLiResponse.DataEntity> listPay;
	@ViewInject(R.id.act_order_list_size)
	private TextView tvListSize;
	@ViewInject(R.id.act_order_list_pay_layout)
	LinearLayout mLayoutPay;

	@ViewInject(R.id.act_order_list_pay)//支付
	private Button mBtnPay;
	/**
	 * Each value maps to one status string sent to the server: 0 to "1", 1 to "2,3,4", 2 to "5";
	 * onRestart relies on this mapping.
	 */
	private int orderStatus = 0;//当前选中的状态：0=待付款,1=待评价,2=完成（初始化默认状态为“待付款”）

	@Override
	protected void initActionbarTitle() {
	}

	@Override
	protected void init() {
		// Gives the tabs the same look as intnRealize(0) but does not touch the rows or the pay
		// bar.
		act_chexiandingdan_dafukuan.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
		act_chexiandingdan_daipinjia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
        chexiandingdan_wancheng.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
        headline = (TextView) findViewById(R.id.actionBar_title);
        headline.setText("订单管理");
        headline.setTextSize(20f);

		// Created here so onClick can call clear() safely before any reply has arrived.
		list = new ArrayList<>();
		listPay = new ArrayList<>();
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void bundleValues() {
        // The first load selects the awaiting-payment tab and fetches status "1", matching the
        // default orderStatus of 0.
        intnRealize(0);
        indentListPort("1");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Refetches the current tab on return to this screen, for example after payment or the
		// detail view, so its list reflects server changes.
		if (orderStatus == 0){
			indentListPort("1");
		}else if (orderStatus == 1){
			indentListPort("2,3,4");
		}else{
			indentListPort("5");
		}

	}

	@Event({R.id.act_chexiandingdan_dafukuan,R.id.act_chexiandingdan_daipinjia,R.id.chexiandingdan_wancheng,R.id.act_order_list_pay,R.id.act_order_list_pay_quit})
 	private void onClick(View v){
		switch(v.getId()){
			case R.id.act_chexiandingdan_dafukuan:
                orderStatus = 0;
                intnRealize(0);
				// Empties the old tab's orders on screen before the new request is sent; with no
				// adapter yet there is nothing to refresh.
				list.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				indentListPort("1");
				break;
			case R.id.act_chexiandingdan_daipinjia:
				orderStatus = 1;
				intnRealize(1);
				list.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				indentListPort("2,3,4");
				break;
            case R.id.chexiandingdan_wancheng:
				orderStatus = 2;
                intnRealize(2);
				list.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				indentListPort("5");
                break;
			case R.id.act_order_list_pay:
				// Only the awaiting-payment tab starts a payment; on tab 1 the click does nothing,
				// and intnRealize hides the pay bar on tabs 1 and 2.
				if(orderStatus == 0){
					//付款
					if (adapter != null && adapter.getCheckedData() != null){
						DingDanGuanLiResponse.DataEntity  dataEntity = adapter.getCheckedData();
						Debug.error("选中数据=" + dataEntity.toString());
						// Hands the payment screen the checked order's id, store name, order
						// number and price, and sets the app-wide pay type to "ORDER" before
						// starting it.
						Intent intent = new Intent(this, ActPayment.class);
						intent.putExtra("orderId", adapter.getCheckedData().getId());
						intent.putExtra("orderName", adapter.getCheckedData().getStorename());
						intent.putExtra("ordernumber", adapter.getCheckedData().getOrderno());
						intent.putExtra("payMoney", adapter.getCheckedData().getPrice());
						MainApplication.getInstance().setPayType("ORDER");
						startActivity(intent);
					} else {
						Toast.makeText(this, "当前没有可以支付的订单", Toast.LENGTH_SHORT).show();
					}

				}else if(orderStatus == 1){
				}

				break;
			case R.id.act_order_list_pay_quit:
				// Always sends orderStatus "1" and an empty cancel reason, whichever tab is
				// selected.
				if (adapter != null && adapter.getCheckedData() != null){
					deleteOrder("1", adapter.getCheckedData().getId(), "");
				} else {
					Toast.makeText(this, "当前没有可以删除的订单", Toast.LENGTH_SHORT).show();
				}
 				break;
		}

	}

	/**
	 * Gives the chosen tab the act_chexiandingdan2_shape background and the other two the plain
	 * shape, and shows the pay bar only for 0. In each row it shows one widget: the checkbox for
	 * 0, the review button for 1, the arrow image for 2. Only row views attached at call time
	 * (getChildCount) are changed, so rows the adapter builds later are not affected here.
	 */
	private void intnRealize(int number) {
		switch (number){
			case 0:
				act_chexiandingdan_dafukuan.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
				act_chexiandingdan_daipinjia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
				chexiandingdan_wancheng.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
				mLayoutPay.setVisibility(View.VISIBLE);

				for(int i=0;i<Mylist.getChildCount();i++){
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_checkBox).setVisibility(View.VISIBLE);
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_daipingjiaButton).setVisibility(View.INVISIBLE);
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_advance).setVisibility(View.INVISIBLE);
				}
				break;
			case 1:
				act_chexiandingdan_daipinjia.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
				act_chexiandingdan_dafukuan.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
				chexiandingdan_wancheng.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
				mLayoutPay.setVisibility(View.INVISIBLE);

				for(int i=0;i<Mylist.getChildCount();i++){
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_daipingjiaButton).setVisibility(View.VISIBLE);
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_checkBox).setVisibility(View.INVISIBLE);
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_advance).setVisibility(View.INVISIBLE);
				}
				break;
			case 2:
				chexiandingdan_wancheng.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
				act_chexiandingdan_daipinjia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
				act_chexiandingdan_dafukuan.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
				mLayoutPay.setVisibility(View.INVISIBLE);

				for(int i=0;i<Mylist.getChildCount();i++){
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_advance).setVisibility(View.VISIBLE);
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_daipingjiaButton).setVisibility(View.INVISIBLE);
					Mylist.getChildAt(i).findViewById(R.id.act_dingdanguanli_checkBox).setVisibility(View.INVISIBLE);
				}
				break;
		}
	}

	/**
	 * Sends the stored user id, password and online key with the given status string. It asks for
	 * page 1 with a page size of 100, so at most 100 orders show per tab.
	 */
	private void indentListPort(String state) {
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", "getMyOrderList");
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		params.addBodyParameter("orderStatus", state);
		params.addBodyParameter("type", "");
		params.addBodyParameter("page", "1");
		params.addBodyParameter("pageSize", "100");
		executeHttpPostMethod(params, new PrepareCallback<String, DingDanGuanLiResponse>() {
			@Override
			public void onSuccess(DingDanGuanLiResponse result) {
				// A reply code other than 4 or 1 leaves the list and adapter as they were.
				if (result.getRespcode() == 4){
					startActivity(new Intent(getContext(), ActLogin.class));
				} else  if (result.getRespcode() == 1){
					// A null data field becomes an empty list so the count and adapter still work;
					// a new adapter is built each time and is given the pay button.
					list = result.getData() != null ? result.getData() : new ArrayList<DingDanGuanLiResponse.DataEntity>();
					adapter = new DingDanGuanLiAdapter(list,ActDingDanGuanLi.this,R.layout.item_dingdanguanli,mBtnPay);
					Mylist.setAdapter(adapter);
					Mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(ActDingDanGuanLi.this,ActOrderDetailWait.class);
								// Reads the tapped order from the adapter's data by position and
								// passes its id twice, as "objectId" and as "orderId".
								intent.putExtra("objectId",adapter.getData().get(position).getId());
								intent.putExtra("orderno",adapter.getData().get(position).getOrderno());
								intent.putExtra("status",adapter.getData().get(position).getStatus());
								intent.putExtra("orderId", adapter.getData().get(position).getId());
								intent.putExtra("orderTypeName",adapter.getData().get(position).getOrdertypename());
								startActivity(intent);
						}
					});
					// For example, a reply with 3 orders shows "共3笔".
					tvListSize.setText("共" + list.size() + "笔");
					// The empty-list tip shows when the data is null or has no entries and is
					// hidden otherwise.
					if (result.getData() == null || result.getData().size() < 1) {
						act_order_tip.setVisibility(View.VISIBLE);
					} else {
						act_order_tip.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failed request only closes the progress dialog; the list on screen stays as it
				// was.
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

			@Override
			public DingDanGuanLiResponse prepare(String rawData) {
				Debug.error("rawData = " + rawData);
				// Runs on the raw reply text before onSuccess and turns the JSON into the typed
				// response that onSuccess receives.
				return JsonUtil.deserialize(rawData, DingDanGuanLiResponse.class);
			}
		});
	}


	/**
	 * Posts "deleteMyOrder" for one order id with the same credentials as the list request; reason
	 * is sent as "cancelreason".
	 */
	private void deleteOrder(String orderStatus, String orderId, String reason) {
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", "deleteMyOrder");
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		params.addBodyParameter("orderStatus", orderStatus);
		params.addBodyParameter("objectId", orderId);
		params.addBodyParameter("cancelreason", reason);

		executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {

			@Override
			public TempResponse prepare(String rawData) {
				Debug.error("rawData = " + rawData);
				return JsonUtil.deserialize(rawData, TempResponse.class);
			}

			@Override
			public void onSuccess(TempResponse result) {
				// The server's message is shown for every reply, before the code is checked.
				Toast.makeText(ActDingDanGuanLi.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
				if (result.getRespcode() == 4){
					startActivity(new Intent(getContext(), ActLogin.class));
				} else  if (result.getRespcode() == 1){
					// After a successful delete the awaiting-payment list ("1") is fetched again.
					indentListPort("1");
				}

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
			public void onError(Throwable ex, boolean isOnCallback) {
				// Unlike the list request, a failed delete tells the user that the network call
				// failed.
				Toast.makeText(ActDingDanGuanLi.this, "对不起，网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
				dismissProgressDialog();
			}
		});
	}


}
