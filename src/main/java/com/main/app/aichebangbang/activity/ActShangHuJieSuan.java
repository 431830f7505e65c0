/*
 * Merchant settlement screen that loads the account figures, shows them in two panels and lets the
 * merchant request a withdrawal. init reads the god extra to choose which panel starts visible,
 * then posts getMyStoreAccountDetails. On success the callback formats each amount to two
 * decimals, fills both panels and caps the amount field with the balance. The OK button checks the
 * entered amount against the displayed balance before requestJieSuan posts getBackMyMoney. A
 * successful withdrawal reloads the account figures, so the panels show the new balance.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.InputFiltor;
import com.main.app.aichebangbang.bean.response.ActJiesuanResponse;

import java.text.DecimalFormat;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_shanghu_jisuanzhongxin_layout)
public class ActShangHuJieSuan extends TempActivity {
	
	@ViewInject(R.id.actionBar_title)
	private TextView actionBar_title;
	
	/**
	 * First-panel copies of the total, pending and received amounts; transferAccounts copies them
	 * into the matching views whose names end in 2.
	 */
	@ViewInject(R.id.act_jiesuan_zhanghu1)
	private TextView MyZhangHu1;
	
	@ViewInject(R.id.act_jiesuan_zhanghu2)
	private TextView MyZhangHu2;
	
	@ViewInject(R.id.act_jiesuan_weishoudan1)
	private TextView MyWeiShouDan1;
	
	@ViewInject(R.id.act_jiesuan_weishoudan2)
	private TextView MyWeiShouDan2;
	
	@ViewInject(R.id.act_jiesuan_yishoudan1)
	private TextView MyYiShouDan1;
	
	@ViewInject(R.id.act_jiesuan_yishoudan2)
	private TextView MyYiShouDan2;
	
    @ViewInject(R.id.act_jiesuan_button1)
	private Button MyButton1;
	
    @ViewInject(R.id.act_jiesuan_layout1)
	private LinearLayout MyLayout1;
	
	@ViewInject(R.id.act_jiesuan_layout2)
	private LinearLayout MyLayout2;
	
	@ViewInject(R.id.act_jiesuan_editText)
	private EditText MyEditText;
	
	@ViewInject(R.id.act_jiesuan_buttonOk)
	private Button MyButtonOk;
	
	 @ViewInject(R.id.act_jiesuan_yidaozhuang)
		 private TextView mHadReceiver;
	
	 @ViewInject(R.id.act_jiesuan_yidaozhuang1)
		 private TextView mHadReceiver1;
	
	 @ViewInject(R.id.act_jiesuan_exchange_money)
		 private TextView mExchangeMoney;
	
	 @ViewInject(R.id.act_jiesuan_exchange_money1)
		 private TextView mExchangeMoney1;
	
	 /**
	  * Both balance views get the same formatted value; mleftMoney1 is also the one read back as
	  * the withdrawal limit when OK is pressed.
	  */
	 @ViewInject(R.id.act_jiesuan_left)
		 private TextView mleftMoney;
	
	 @ViewInject(R.id.act_jiesuan_left1)
		 private TextView mleftMoney1;
	
	 @ViewInject(R.id.act_jiesuan_bank_no_1)
	private TextView act_jiesuan_bank_no_1;
	  @ViewInject(R.id.act_jiesuan_bank_no_2)
	private TextView act_jiesuan_bank_no_2;
	
	private Intent intent;
	private AlertDialog mCommitDialog;
	
	@Override
	protected void initActionbarTitle() {
		
	}

	@Override
	protected void init() {
		actionBar_title.setText("结算中心");
		//按入口决定显示哪个布局
		
		intent = getIntent();
		
		
		// Every caller must pass god as a numeric string, because a missing or non-numeric extra
		// makes parseInt throw and init fails. Values other than 0 and 1 leave the layout's
		// default visibility unchanged.
		intnShow(Integer.parseInt(intent.getStringExtra("god")));
		
		// 获取帐户信息
		getAccountInfo("getMyStoreAccountDetails");
		
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void bundleValues() {
		
	}
	
	@Event(value={R.id.act_jiesuan_button1, R.id.act_jiesuan_buttonOk})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.act_jiesuan_button1:      //我要提现
			// Switching to the withdrawal panel also reveals the OK button, which intnShow hides
			// when the screen was opened with god 1. The handler then copies the current summary
			// amounts into the second panel.
			MyLayout1.setVisibility(View.INVISIBLE);
			MyLayout2.setVisibility(View.VISIBLE);
			MyButtonOk.setVisibility(View.VISIBLE);
			transferAccounts();
			break;
		case R.id.act_jiesuan_buttonOk:      //提现按钮
			/**
			 * 判断输入金额是否大于零.判断输入金额是否大于实际
			 */
			float yue = Float.valueOf(mleftMoney1.getText().toString());
			// The balance is parsed from the text written by getAccountInfo, for example "50.00".
			// An amount of 50 or 0.01 passes, while 0, negatives and 50.01 are rejected. Input
			// that Float.valueOf cannot parse, such as an empty field, lands in the catch and
			// shows the same message.
			try {
				float money = Float.valueOf(MyEditText.getText().toString());
				if (!(money > 0 && money <= yue)) {
					Toast.makeText(this, "你输入的金额有误!", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Sends the raw field text rather than the parsed float, so the server receives
				// exactly what was typed, for example "12.5".
				requestJieSuan("getBackMyMoney", MyEditText.getText().toString());
			} catch (Exception e) {
				Toast.makeText(this, "你输入的金额有误!", Toast.LENGTH_SHORT).show();
			}
			
			
			
			break;

		default:
			break;
		}
		
	}
	
	
	
	
	
	// 消息传送
	private void transferAccounts(){
		// Copies whatever text the first panel holds at the moment of the call and fetches nothing
		// itself.
		MyZhangHu2.setText(MyZhangHu1.getText());
		MyWeiShouDan2.setText(MyWeiShouDan1.getText());
		MyYiShouDan2.setText(MyYiShouDan1.getText());
	}
	
	
	private void intnShow(int number){
		// 0 opens directly on the withdrawal panel; 1 keeps the summary panel and hides both the
		// withdrawal panel and its OK button.
		if (number == 0) {
			transferAccounts();
			MyLayout2.setVisibility(View.VISIBLE);
			MyLayout1.setVisibility(View.INVISIBLE);
		}else if (number==1) {
			MyLayout2.setVisibility(View.INVISIBLE);
			MyButtonOk.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 获取帐户信息
	 * @param methodName 调用接口的方法别名
	 */
	private void getAccountInfo(String methodName){
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", methodName);
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		
		executeHttpPostMethod(params, new PrepareCallback<String, ActJiesuanResponse>() {

			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancellation, so the progress dialog is
				// closed whatever the outcome.
				dismissProgressDialog();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(ActShangHuJieSuan.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
				ex.printStackTrace();
			}

			@Override
			public void onSuccess(ActJiesuanResponse result) {
				// Guards against a response that could not be turned into an object before its
				// code is read.
				if (result==null) {
					Toast.makeText(ActShangHuJieSuan.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.getRespcode()==1) {//请求数据成功,设置帐户金额余额，已收单，代收单信息
					Debug.error("账户金额 = "+result.getData().getWait());
			
					//设置账户金额，代收单，以收单
					DecimalFormat df = new DecimalFormat("0.00");    
					// DecimalFormat("0.00") always gives two fraction digits: 12.5 becomes "12.50"
					// and 3 becomes "3.00". The balance text produced this way is what the OK
					// handler parses back.
					MyZhangHu1.setText(""+df.format(result.getData().getTotal()));
					MyWeiShouDan1.setText(""+df.format(result.getData().getWait()));
					MyYiShouDan1.setText(""+df.format(result.getData().getRecieve()));
					
					// Bank, dealing and purse amounts are written to both panels here, so these
					// values do not depend on transferAccounts.
					mHadReceiver.setText(""+df.format(result.getData().getBank()));
					mHadReceiver1.setText(""+df.format(result.getData().getBank()));
					
					mExchangeMoney.setText(""+df.format(result.getData().getDealing()));
					mExchangeMoney1.setText(""+df.format(result.getData().getDealing()));
				
					mleftMoney.setText(""+df.format(result.getData().getEpurse()));
					mleftMoney1.setText(""+df.format(result.getData().getEpurse()));
					
					act_jiesuan_bank_no_1.setText(result.getData().getBankno());
					act_jiesuan_bank_no_2.setText(result.getData().getBankno());
					
					
					// 设置最大可取钱数
					InputFilter[] filters={new InputFiltor(getContext(), result.getData().getEpurse()+"", "0")};
					// setFilters replaces any earlier filters on the field, so each reload
					// installs a new filter built from the updated balance.
					MyEditText.setFilters(filters);
					
				}else if(result.getRespcode() == 4){//帐户过期
					// Code 4 sends the user to log in; any code other than 1 or 4 changes nothing
					// on screen.
					startActivity(new Intent(getContext(),ActLogin.class));
				}
				
				
			}

			@Override
			public ActJiesuanResponse prepare(String rawData) {
				Debug.info("商户订单，余额，统计等信息="+rawData);
				return JsonUtil.deserialize(rawData, ActJiesuanResponse.class);
			}
		});
	}
	
	/**
	 * 商户请求结算
	 * @param methodName
	 * @param prise
	 */
	private void requestJieSuan(String methodName, String prise){
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", methodName);
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		params.addBodyParameter("price", prise);
		
		executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {

			@Override
			public void onFinished() {
				dismissProgressDialog();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(ActShangHuJieSuan.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
				ex.printStackTrace();
			}

			@Override
			public void onSuccess(TempResponse result) {
				// The server's message is shown first for every response code, including failures.
				Toast.makeText(ActShangHuJieSuan.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
				
				// Code 4 opens the login screen and stops there; code 1 reloads the account
				// details so the balances and the amount filter reflect the withdrawal.
				if (result.getRespcode() == 1 || result.getRespcode() == 4) {//请求数据成功,重新获取账户信息
					if(result.getRespcode() == 4){
						startActivity(new Intent(getContext(),ActLogin.class));
						return;
					}
				
					Toast.makeText(ActShangHuJieSuan.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
					getAccountInfo("getMyStoreAccountDetails");
				}else {
					// Any other code adds a generic load-failure message after the server's own
					// message.
					Toast.makeText(ActShangHuJieSuan.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public TempResponse prepare(String rawData) {
				Debug.info("商户发起请款="+rawData);
				return JsonUtil.deserialize(rawData, TempResponse.class);
			}
		});
	}
	
	
	/**
	 * Builds a confirmation dialog that shows the typed amount with a ￥ prefix. Its commit button
	 * sends the withdrawal, closes the dialog and finishes this activity.
	 */
	private void showDialog(){
		View view = getLayoutInflater().inflate(R.layout.dialog_baoxian_commit_layout, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.act_dialog_layout);
		TextView textView = (TextView) view.findViewById(R.id.act_dialog_text);
		TextView moneyTv = (TextView) view.findViewById(R.id.act_dialog_money);
		EditText text = (EditText) view.findViewById(R.id.act_dialog_edit);
		Button btn = (Button) view.findViewById(R.id.dialog_baoxian_commit);
		mCommitDialog = new AlertDialog.Builder(this).setView(view).create();
		mCommitDialog.show();
		layout.setVisibility(View.VISIBLE);
		moneyTv.setVisibility(View.VISIBLE);
		textView.setText("您将从爱车帮帮平台向商户银行转账：");
		// Shows the raw field text, for example ￥12.5, without the two-decimal formatting used for
		// the account figures.
		moneyTv.setText("￥"+MyEditText.getText().toString());
		//确认提交按钮
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				requestJieSuan("getBackMyMoney", MyEditText.getText().toString());
				mCommitDialog.dismiss();
				finish();
			}
		});
	}
}
