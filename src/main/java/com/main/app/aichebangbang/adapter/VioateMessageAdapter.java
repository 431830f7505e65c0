/*
 * Fills each insurance-order row with brand, plate, the two day counts and a price, then picks the
 * button label and click action from the order status. Status "4" leads to the enquiry screen or a
 * not-yet dialog depending on the day counts, "0" only shows a waiting label, and "1" and "3" go
 * to payment. initHolder stores the row views in the holder and bunldHolderValue fills them from
 * one item. The day counts arrive as strings and are read with Integer.parseInt, so a non-numeric
 * value throws NumberFormatException.
 */
package com.main.app.aichebangbang.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.activity.ActInsuranceEnquiry;
import com.main.app.aichebangbang.activity.ActPayment;
import com.main.app.aichebangbang.adapter.holder.VioateMessageHolder;
import com.main.app.aichebangbang.bean.response.VioateMessageResponse.DataEntity;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.app.MainApplication;
import org.xutils.core.module.debug.Debug;

public class VioateMessageAdapter extends
		TempListAdapter<DataEntity, VioateMessageHolder> {
	/**
	 * Kept to build intents, inflate the dialog layout and start activities from the click
	 * listeners.
	 */
	private Context context;
	/**
	 * Holds the most recently shown not-yet dialog so its close button can dismiss it; each click
	 * replaces it.
	 */
	private AlertDialog mCommitDialog;

	public VioateMessageAdapter(List<DataEntity> data, Context context,
			int resource) {
		super(data, context, resource);
		this.context = context;
	}

	@Override
	protected VioateMessageHolder createHolder() {
		return new VioateMessageHolder();
	}

	@Override
	protected void initHolder(int position, View convertView,
			VioateMessageHolder holder) {
		// Stores each row view in the holder so bunldHolderValue can fill it without looking views
		// up again.
		holder.setJaoqiangxian((TextView) convertView
				.findViewById(R.id.act_vehicle_jiaoqiangxian));// 交强险
		holder.setShangyexian((TextView) convertView
				.findViewById(R.id.act_vehicle_shangyexian));// 商业险
		holder.setPrice((TextView) convertView.findViewById(R.id.act_price));// 保险价格
		holder.setJiaoqiangxianText((TextView) convertView
				.findViewById(R.id.jiaoqiangxoan));// 交强险
		holder.baoxianButton = (Button) convertView
				.findViewById(R.id.act_baoxiaButton);// 按钮
		holder.setPinpai((TextView) convertView.findViewById(R.id.act_brand));// 品牌
		holder.setChepai((TextView) convertView.findViewById(R.id.act_license));// 车牌
		holder.setShangyexianText((TextView) convertView
				.findViewById(R.id.act_shangyexiam_text));// 商业险显示文字
		holder.symbo1 = (TextView) convertView
				.findViewById(R.id.act_money_symbol);
		holder.symbo2 = (TextView) convertView
				.findViewById(R.id.act_money_symbo2);
		// Logs the button view found, which is null if the row layout has no view with that id.
		Debug.error("" + convertView.findViewById(R.id.act_baoxiaButton));
	}

	@Override
	public void bunldHolderValue(int position, VioateMessageHolder holder,
			final DataEntity item) {
		holder.getPinpai().setText(item.getBrandname());
		// Area, letter and number are joined with no separator; the same joined text is sent as
		// "chepai" to the enquiry screen.
		holder.getChepai().setText(
				item.getArea() + item.getAbc() + item.getNumber());
		holder.getJaoqiangxian().setText(item.getCompulsoryend());
		holder.getShangyexian().setText(item.getCommercialend());
		// A recycled row keeps no other row's price or button action.
		holder.getPrice().setVisibility(View.GONE);
		holder.baoxianButton.setOnClickListener(null);
		// Pays this row's order: status "1" and a bought quote, status "3".
		final OnClickListener pay = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the order id, the fixed name "车辆保险" (vehicle insurance), the order number
				// and the price, and sets the application-wide pay type to "BAO_XIAN" before
				// ActPayment starts.
				Intent intent = new Intent(context, ActPayment.class);
				intent.putExtra("orderId", item.getId());
				intent.putExtra("orderName", "车辆保险");
				intent.putExtra("ordernumber", item.getOrderno());
				intent.putExtra("payMoney", item.getPrice());
				MainApplication.getInstance().setPayType("BAO_XIAN");
				context.startActivity(intent);
			}
		};

		// Status "4": the checks below run in sequence and a later match replaces an earlier
		// button action, so a row's final action comes from the last check that matches. Any
		// status other than "4", "0", "3" or "1" keeps the cleared listener and the hidden price.
		if (item.getStatus().equals("4")) {

			// Both counts at most 90, yet enquiry opens here only when both are in 0..89; for
			// example "-5" and "40" pass this test, fail the inner one, and are handled by the
			// negative-compulsory check further down.
			if (Integer.parseInt(item.getCompulsoryend()) <= 90
					&& Integer.parseInt(item.getCommercialend()) <= 90) {

				if (Integer.parseInt(item.getCompulsoryend()) >= 0
						&& Integer.parseInt(item.getCommercialend()) < 90
						&& Integer.parseInt(item.getCommercialend()) >= 0
						&& Integer.parseInt(item.getCompulsoryend()) < 90) {
					Debug.error("Commercialend = "
							+ Integer.parseInt(item.getCommercialend()));
					Debug.error("getCompulsoryend = "
							+ Integer.parseInt(item.getCompulsoryend()));
					// Rewrites the same day texts already set above; the button opens
					// ActInsuranceEnquiry with the id, brand and plate.
					holder.getJaoqiangxian().setText(item.getCompulsoryend());
					holder.getShangyexian().setText(item.getCommercialend());
					holder.baoxianButton.setText("保险询价");
					holder.baoxianButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ActInsuranceEnquiry.class);
							intent.putExtra("id", item.getId());
							intent.putExtra("chexi", item.getBrandname());
							intent.putExtra(
									"chepai",
									item.getArea() + item.getAbc()
											+ item.getNumber());
							context.startActivity(intent);
						}
					});
				}
			} else {
				// Reached when either count is above 90, e.g. "30" and "120": negative counts show
				// as "0", and the button opens a dialog saying enquiry time has not come yet,
				// which no later check replaces here because 120 is not below 90.
				Debug.error("Commercialend = "
						+ Integer.parseInt(item.getCommercialend()));
				Debug.error("getCompulsoryend = "
						+ Integer.parseInt(item.getCompulsoryend()));
				// The leading "-" test on the raw string marks a negative count; substring(0, 1)
				// throws on an empty string.
				if (item.getCommercialend().substring(0, 1).equals("-")) {
					holder.getShangyexian().setText("0");
				}
				if (item.getCompulsoryend().substring(0, 1).equals("-")) {
					holder.getJaoqiangxian().setText("0");
				}
				holder.baoxianButton.setText("保险询价");
				holder.baoxianButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						View layout = LayoutInflater.from(context).inflate(
								R.layout.dialog_baoxian_commit_layout, null);
						TextView textView = (TextView) layout
								.findViewById(R.id.act_dialog_text);
						Button button = (Button) layout
								.findViewById(R.id.dialog_baoxian_commit);
						// A new dialog is built on every click and stored in mCommitDialog, so the
						// close button's listener dismisses that latest instance.
						mCommitDialog = new AlertDialog.Builder(context)
								.setView(layout).create();
						mCommitDialog.show();
						textView.setText("尊敬的客户，您好，目前还未到询价时间暂时不能为您提供服务！尽请谅解。");
						button.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								mCommitDialog.dismiss();
							}
						});
					}
				});
			}

			// Compulsory in 0..89 with a negative commercial count: this runs after the block
			// above, replaces its action with enquiry and shows the commercial count as "0".
			if (Integer.parseInt(item.getCompulsoryend()) < 90
					&& Integer.parseInt(item.getCompulsoryend()) >= 0
					&& item.getCommercialend().substring(0, 1).equals("-")) {
				holder.getJaoqiangxian().setText(item.getCompulsoryend());
				holder.getShangyexian().setText("0");
				holder.baoxianButton.setText("保险询价");
				holder.baoxianButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ActInsuranceEnquiry.class);
						intent.putExtra("id", item.getId());
						intent.putExtra("chexi", item.getBrandname());
						intent.putExtra("chepai", item.getArea()
								+ item.getAbc() + item.getNumber());
						context.startActivity(intent);
					}
				});
			}

			// Mirror case, e.g. compulsory "-5" and commercial "40" show "0" and "40" and the
			// button opens enquiry.
			if (Integer.parseInt(item.getCommercialend()) < 90
					&& Integer.parseInt(item.getCommercialend()) >= 0
					&& item.getCompulsoryend().substring(0, 1).equals("-")) {
				holder.getJaoqiangxian().setText("0");
				holder.getShangyexian().setText(item.getCommercialend());
				holder.baoxianButton.setText("保险询价");
				holder.baoxianButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ActInsuranceEnquiry.class);
						intent.putExtra("id", item.getId());
						intent.putExtra("chexi", item.getBrandname());
						intent.putExtra("chepai", item.getArea()
								+ item.getAbc() + item.getNumber());
						context.startActivity(intent);
					}
				});
			} else if (item.getCommercialend().substring(0, 1).equals("-")
					&& item.getCompulsoryend().substring(0, 1).equals("-")) {
				// Both counts negative: both show "0" and the button opens enquiry; this branch
				// sets no button text.
				holder.getJaoqiangxian().setText("0");
				holder.getShangyexian().setText("0");
				holder.baoxianButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ActInsuranceEnquiry.class);
						intent.putExtra("id", item.getId());
						intent.putExtra("chexi", item.getBrandname());
						intent.putExtra("chepai", item.getArea()
								+ item.getAbc() + item.getNumber());
						context.startActivity(intent);
					}
				});
			}
		} else if (item.getStatus().equals("0")) {
			// Status "0": negative counts show as "0" and the button reads "询价等待" (waiting for
			// enquiry) with no click action, since the listener was cleared at the top.
			if (Integer.parseInt(item.getCompulsoryend()) >= 0
					&& item.getCommercialend().substring(0, 1).equals("-")) {
				holder.getJaoqiangxian().setText(
						item.getCompulsoryend());
				holder.getShangyexian().setText("0");
			}

			if (Integer.parseInt(item.getCommercialend()) >= 0
					&& item.getCompulsoryend().substring(0, 1).equals("-")) {
				holder.getJaoqiangxian().setText("0");
				holder.getShangyexian().setText(
						item.getCommercialend());
			} else if (item.getCommercialend().substring(0, 1).equals("-")
					&& item.getCompulsoryend().substring(0, 1).equals("-")) {
				holder.getJaoqiangxian().setText("0");
				holder.getShangyexian().setText("0");
			}

			holder.baoxianButton.setText("询价等待");
		} else if (item.getStatus().equals("3")) {

			// Status "3": a negative count's field shows the quoted price instead, e.g. compulsory
			// "-3" puts the price in the compulsory field. If both are negative the second check
			// runs last, so the compulsory field shows its own negative count and the commercial
			// field the price.
			if (Integer.parseInt(item.getCompulsoryend()) < 0) {

				holder.getJaoqiangxian().setText(item.getPrice());
				holder.getShangyexian().setText(item.getCommercialend());
				holder.baoxianButton.setText("立即购买");
			}
			if (Integer.parseInt(item.getCommercialend()) < 0) {

				holder.getJaoqiangxian().setText(
						item.getCompulsoryend());
				holder.getShangyexian().setText(item.getPrice());
				holder.baoxianButton.setText("立即购买");
			}
			// Set whatever the counts, so rows with no negative count also read "立即购买" (buy now).
			holder.baoxianButton.setText("立即购买");
			holder.baoxianButton.setOnClickListener(pay);// 购买报价即支付该订单

		} else if (item.getStatus().equals("1")) {
			// Status "1" reads "立即支付" (pay now); both counts show "0" only when both are negative.
			holder.baoxianButton.setText("立即支付");
			if (item.getCommercialend().substring(0, 1).equals("-")
					&& item.getCompulsoryend().substring(0, 1).equals("-")) {
				holder.getJaoqiangxian().setText("0");
				holder.getShangyexian().setText("0");
			}
			// Only status "1" shows the price field; it and "3" lead to the payment screen.
			holder.getPrice().setText("￥" + item.getPrice());
			holder.getPrice().setVisibility(View.VISIBLE);
			holder.baoxianButton.setOnClickListener(pay);
		}
	}
}
