/*
 * TempListAdapter over CarwashCommodityResponse entries that shows each one as a row with a name,
 * per-time price text, a price and a check box. The adapter keeps its own reference to the same
 * list it hands to the superclass, so setCheckedPosition changes the very entries the rows are
 * bound from.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.CawashStoreHolder;
import com.main.app.aichebangbang.bean.response.CarwashCommodityResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class CarRentalStoreAdapter extends TempListAdapter<CarwashCommodityResponse.DataEntity, CawashStoreHolder> {
private Context context;
private List<CarwashCommodityResponse.DataEntity> data;

public CarRentalStoreAdapter(List<CarwashCommodityResponse.DataEntity> data, Context context, int layoutId) {
    super(data, context, layoutId);
    this.data = data;
    this.context = context;
}

@Override
protected CawashStoreHolder createHolder() {
    return new CawashStoreHolder();
}

@Override
protected void initHolder(int position, View v, CawashStoreHolder holder) {
    holder.setMeici((TextView) v.findViewById(R.id.act_carwashstore_everytime));
    holder.setProjectName((TextView) v.findViewById(R.id.act_carwashstore_projectName1));
    holder.select = ((CheckBox) v.findViewById(R.id.act_carwashstore_select1));
    holder.setXianshijiaPrice((TextView) v.findViewById(R.id.act_carwashstore_xianshijiaPrice2));
}

@Override
public void bunldHolderValue(int position, CawashStoreHolder holder, CarwashCommodityResponse.DataEntity item) {
    holder.getProjectName().setText(item.getName());
    holder.getMeici().setText(item.getPricedesc());
    holder.getXianshijiaPrice().setText(item.getPrice());
    // The check box only mirrors checkStatu, so it changes when the data changes and the adapter
    // redraws.
    holder.select.setChecked(item.isCheckStatu());
}

public void setCheckedPosition(int position) {
    // Toggles the flag on the entry at position, then notifyDataSetChanged rebinds the rows so the
    // check box follows; position must be a valid index.
    data.get(position).setCheckStatu(!data.get(position).isCheckStatu());
    notifyDataSetChanged();
}
}
