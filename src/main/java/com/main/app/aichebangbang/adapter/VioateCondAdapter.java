/*
 * Lists violation records with date, time, place, description, fine, points and a checkbox. The
 * check state lives on each DataEntity rather than in the CheckBox, so every bind sets the box
 * from isCheckStatu. setCheckedPosition changes the model and then triggers a rebind.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.InsurancePopupListHolder;
import com.main.app.aichebangbang.bean.response.ConditionResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

public class VioateCondAdapter extends TempListAdapter<ConditionResponse.DataEntity,InsurancePopupListHolder>{

	private Context context;
	/**
	 * This is the same list reference handed to super, kept here so setCheckedPosition can reach
	 * the items.
	 */
	private List<ConditionResponse.DataEntity> data;

	public VioateCondAdapter(List<ConditionResponse.DataEntity> data, Context context,
			int layoutId) {
		super(data, context, layoutId);
		this.context=context;
		this.data=data;
	}

	@Override
	protected InsurancePopupListHolder createHolder() {
		return new InsurancePopupListHolder();
	}

	@Override
	protected void initHolder(int position, View v, InsurancePopupListHolder holder) {
		holder.setRiqi((TextView) v.findViewById(R.id.act_violate_condition_date));
		holder.setShijian((TextView) v.findViewById(R.id.act_violate_condition_time));
		holder.setDizhi((TextView) v.findViewById(R.id.act_violate_condition_site));
		holder.setCondition((TextView) v.findViewById(R.id.act_violate_condition));
		holder.setFakuan((TextView) v.findViewById(R.id.act_violate_condition_fine));
		holder.setKoufen((TextView) v.findViewById(R.id.act_violate_condition_point_penalty));
		holder.xuanzhev=  (CheckBox) v.findViewById(R.id.act_violate_condition_point_checkbox);
	}

	@Override
	public void bunldHolderValue(int position, InsurancePopupListHolder holder, ConditionResponse.DataEntity item) {
		holder.getRiqi().setText(item.getRiqi());
		holder.getShijian().setText(item.getShijian());
		holder.getDizhi().setText(item.getDizhi());
		holder.getCondition().setText(item.getCondition());
		holder.getFakuan().setText(item.getFakuan());
		holder.getKoufen().setText(item.getKoufen());
		Debug.error("bunldHolderValue="+item.getKoufen()+"/"+item.isCheckStatu());
		// Setting the box from the item on every bind keeps a recycled row from showing another
		// record's check.
		holder.xuanzhev.setChecked(item.isCheckStatu());
	}
	public void setCheckedPosition(int position){
		Debug.error("setCheckedPosition="+position);
		// The state is toggled, so two calls with the same position restore it. A position outside
		// the list throws IndexOutOfBoundsException. notifyDataSetChanged then redraws the rows so
		// their checkboxes match the items.
		data.get(position).setCheckStatu(!data.get(position).isCheckStatu());
		notifyDataSetChanged();
	}
}
