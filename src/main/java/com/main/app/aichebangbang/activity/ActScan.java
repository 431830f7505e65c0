/*
 * Scans barcodes with the camera and routes each result. For a logged-in user, a 39-character code
 * is sorted by its characters at indexes 20 to 23: one value calls the red-envelope method,
 * another the coupon method, and a third first opens vehicle management, whose chosen id comes
 * back in onActivityResult before the member-card method is called. Any other text is offered to
 * the user as a link to open or as a web search. ScanPoet posts the scanned text with the stored
 * credentials, and its dialogs either resume the camera preview or close the screen.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.Result;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.AddVehicleResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;

/**
 * 二维码扫码
 */
public class ActScan extends TempActivity implements ResultHandler {
	private static String TAG = "二维码";

	/**
	 * Target chosen in handleResult and read later by the dialog's confirm button.
	 */
	private Uri uri;
	private ZXingScannerView mScannerView;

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
	protected void bundleValues() {

	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new scanner view is created and set as the content on each resume; onPause stops its
		// camera, so starts and stops stay paired.
		mScannerView = new ZXingScannerView(this);// 设置二维码扫描视图
		setContentView(mScannerView);
		mScannerView.setResultHandler(this);
		mScannerView.startCamera();
		mScannerView.setAutoFocus(true);// 开启自动聚焦

	}

	@Override
	public void onPause() {
		super.onPause();
		mScannerView.stopCamera();
	}

	@Override
	public void handleResult(Result rawResult) {
		Debug.error(TAG, rawResult.getText());
		Debug.error(TAG, rawResult.getBarcodeFormat().toString());

		// 如果二维码为39位，按第21至24位区分红包、会员卡、优惠券
		if (rawResult.getText().length() == 39) {
			// Without login the user is sent to the login screen and the code is not processed.
			if (!SFLoginConfig.sf_getLoginState()) {
				Intent intent_login = new Intent(ActScan.this, ActLogin.class);
				startActivity(intent_login);
			} else {
				if (rawResult.getText().substring(20, 24).equals("8989")) {
					ScanPoet(rawResult.getText(), "getRedenveByQRCode", "");
				} else if(rawResult.getText().substring(20, 24).equals("8080")){
					// Kept because the member-card request is sent only after vehicle management
					// returns, in onActivityResult.
					mScanStr = rawResult.getText();
					Intent intent = new Intent(new Intent(ActScan.this, ActVehicleGuanLi.class));
					intent.putExtra("PayEebNumber", "001");
					startActivityForResult(intent, 0);
				} else if(rawResult.getText().substring(20, 24).equals("8099")){
					ScanPoet(rawResult.getText(), "getCouponByQRCode", "");
				}
			}
			// 如果二维码不是39位code，提示是否打开或搜索
		} else {
			Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
			Matcher matcher = pattern.matcher(rawResult.getText().toString());

			if (matcher.matches()) {
				uri = Uri.parse(rawResult.getText().toString());
			} else {
				uri = Uri.parse("https://www.baidu.com/s?wd=" + rawResult.getText().toString());
			}
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("是否打开或搜索" + rawResult.getText().toString() + "？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancel resumes the preview, which pauses after each result, so
							// another code can be scanned.
							mScannerView.resumeCameraPreview(ActScan.this);
						}
					}).create().show();
		}
	}

	private String mScanStr;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with result code 5 sends the member-card request, using the returned
		// "id" extra as objectId.
		if (requestCode == 0) {
			if (resultCode == 5) {
				String Id = data.getStringExtra("id");
				ScanPoet(mScanStr, "getMemberCardByQRCode", Id);
			}
		}
	}
	
	/**
	 * 扫码接口调用
	 */
	private void ScanPoet(String text, final String method, String objectId) {
		// Posts method, credentials and the scanned text as name. objectId is added only when it
		// is non-empty, so red-envelope and coupon calls leave it out.
		TempParams params = new TempParams(getResources().getString(R.string.server_head));
		params.addBodyParameter("method", method);
		params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
		params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
		params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
		params.addBodyParameter("name", text);
		if(objectId != null && !objectId.equals("")){
			params.addBodyParameter("objectId", objectId);
		}
			
		executeHttpPostMethod(params, new PrepareCallback<String, AddVehicleResponse>() {

			@Override
			public void onSuccess(AddVehicleResponse result) {
				Debug.error("--------result-----------" + result.toString());
				// Code 4 opens login. Code 1 branches on method: red envelopes open their list,
				// member cards show a dialog that finishes the screen, and coupons open the coupon
				// screen. Code 0 shows the message and offers to continue scanning or exit.
				if (result.getRespcode() == 4) {
					startActivity(new Intent(getContext(), ActLogin.class));
				} else if (result.getRespcode() == 1) {
					Toast.makeText(ActScan.this, "数据获取成功", Toast.LENGTH_SHORT).show();
					if (method.equals("getRedenveByQRCode")) {
						startActivity(new Intent(ActScan.this, ActPersonageHongBao.class));
					}else if (method.equals("getMemberCardByQRCode")) {
						new AlertDialog.Builder(ActScan.this).setTitle("提示")
						.setMessage("操作成功！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create().show();
					}else if (method.equals("getCouponByQRCode")) {
						startActivity(new Intent(ActScan.this, ActChit.class));
					}
				} else if (result.getRespcode() == 0) {
					Toast.makeText(ActScan.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
					new AlertDialog.Builder(getContext()).setTitle("提示")
							.setMessage(result.getRespmessage() + " 是否继续？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mScannerView.resumeCameraPreview(ActScan.this);
								}
							}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							}).create().show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A network failure offers the same choice between continuing to scan and exiting.
				ex.printStackTrace();
				Toast.makeText(ActScan.this, getResources().getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
				dismissProgressDialog();
				new AlertDialog.Builder(getContext())
					.setTitle("提示").setMessage("对不起，操作失败！是否继续？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mScannerView.resumeCameraPreview(ActScan.this);
						}
					}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create().show();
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
			public AddVehicleResponse prepare(String rawData) {
				Debug.error("rawData = " + rawData);
				return JsonUtil.deserialize(rawData, AddVehicleResponse.class);
			}
		});
	}
}
