/*
 * Shows one traffic violation per row: date, place, description, the fine and the penalty points.
 * initHolder stores the five row views in the holder and bunldHolderValue fills them from each
 * item.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.InsurancePopupListHolder;
import com.main.app.aichebangbang.bean.response.RestWeiZhang.ResultEntity.ListsEntity;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class WeiZhangAdapter extends
		TempListAdapter<ListsEntity, InsurancePopupListHolder> {
	public WeiZhangAdapter(List<ListsEntity> data, Context context, int resource) {
		super(data, context, resource);
	}

	@Override
	protected InsurancePopupListHolder createHolder() {
		return new InsurancePopupListHolder();
	}

	@Override
	protected void initHolder(int position, View convertView,
			InsurancePopupListHolder holder) {
		holder.setRiqi((TextView) convertView
				.findViewById(R.id.act_violate_condition_date));// 日期
		holder.setDizhi((TextView) convertView
				.findViewById(R.id.act_violate_condition_site));// 地址
		holder.setCondition((TextView) convertView
				.findViewById(R.id.act_violate_condition));// 详情
		holder.setFakuan((TextView) convertView
				.findViewById(R.id.act_violate_condition_fine));// 罚款
		holder.setKoufen((TextView) convertView
				.findViewById(R.id.act_violate_condition_point_penalty));// 扣分
	}

	@Override
	public void bunldHolderValue(int position, InsurancePopupListHolder holder,
			ListsEntity item) {
		holder.getRiqi().setText(item.getDate());
		holder.getDizhi().setText(item.getArea());
		holder.getCondition().setText(item.getAct());
		// Units are appended to the raw values, so a fine of 200 shows "200元" and 3 points show
		// "3分"; a null value would show as "null元" or "null分".
		holder.getFakuan().setText(item.getMoney() + "元");
		holder.getKoufen().setText(item.getFen() + "分");
	}
}
