/*
 * Shows car-information entities from the insurance popup response as single-text rows: initHolder
 * stores the row's one TextView in the holder, and bunldHolderValue copies the item's name into
 * it.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ActChooseCarInfoHolder;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

/**
 * @描述 活动选择车辆信息
 */
public class ActChooseCarInfoAdapter extends TempListAdapter<InsurancePopuListResponse.DataEntity, ActChooseCarInfoHolder> {

    public ActChooseCarInfoAdapter(List<InsurancePopuListResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ActChooseCarInfoHolder createHolder() {
        return new ActChooseCarInfoHolder();
    }

    @Override
    protected void initHolder(int position, View v, ActChooseCarInfoHolder holder) {
        holder.setTextView((TextView) v.findViewById(R.id.item_act_choose_car_info));
    }

    @Override
    public void bunldHolderValue(int position, ActChooseCarInfoHolder holder, InsurancePopuListResponse.DataEntity item) {
        // Relies on initHolder having stored the TextView in this holder; the item's name is the
        // only field shown.
        holder.getTextView().setText(item.getName());
    }
}
