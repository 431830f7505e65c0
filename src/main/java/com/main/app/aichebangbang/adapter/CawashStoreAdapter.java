/*
 * TempListAdapter over CarwashCommodityResponse entries that shows each one as a selectable row
 * and tracks selection in each entry's checkStatu flag. initHolder collects the row's views.
 * bunldHolderValue fills them and routes taps on the selection layout to an optional
 * onChooseListener, whose owner can call setCheckedPosition to toggle that row. getCheckedIds and
 * getCheckedData then read the flags back from the adapter's own data list.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.CawashStoreHolder;
import com.main.app.aichebangbang.bean.response.CarwashCommodityResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

public class CawashStoreAdapter extends TempListAdapter<CarwashCommodityResponse.DataEntity, CawashStoreHolder> {
private Context context;
private List<CarwashCommodityResponse.DataEntity> data;
/**
 * Optional; while it is null, taps on the selection layout do nothing.
 */
private onChooseListener onChooseListener;

public CawashStoreAdapter(List<CarwashCommodityResponse.DataEntity> data, Context context, int layoutId) {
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
    holder.setProjectName((TextView) v.findViewById(R.id.act_carwashstore_projectName));
    // The check box is stored in the public select field, and bunldHolderValue drives its state
    // from checkStatu.
    holder.select = ((CheckBox) v.findViewById(R.id.act_carwashstore_select));
    holder.setXianshijiaPrice((TextView) v.findViewById(R.id.act_carwashstore_xianshijiaPrice));
    holder.setYuanjiaPrice((TextView) v.findViewById(R.id.act_carwashstore_yuanjiaPrice));
    holder.setXianshijiText((TextView) v.findViewById(R.id.act_carwashstore_xianshijiaText));
    holder.setYuanjiaTubiao((TextView) v.findViewById(R.id.act_carwashstore_yuanjiaTubiao));
    holder.setYuanjiaText((TextView) v.findViewById(R.id.act_carwashstore_yuanjiaText));
    holder.setmChoose((LinearLayout) v.findViewById(R.id.act_carwashstore_select_layout));
}

@Override
public void bunldHolderValue(final int position, CawashStoreHolder holder, CarwashCommodityResponse.DataEntity item) {
    holder.getProjectName().setText(item.getName());
    holder.getXianshijiaPrice().setText(item.getPrice());
    holder.getYuanjiaPrice().setText(item.getExprice());
    holder.select.setChecked(item.isCheckStatu());
    // A new listener is set on every bind and captures this call's position, so a reused row
    // reports the item it currently shows.
    holder.getmChoose().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onChooseListener != null) {
                onChooseListener.onChooseListener(v, position);
            }
        }
    });

    // An empty exprice means there is no original price: the label becomes "价格:" and the original
    // price views are hidden; otherwise the label and views are restored. getExprice must not be null.
    if (item.getExprice().equals("")) {
        Debug.error("----------------------");
        holder.getXianshijiText().setText("价格:");
        holder.getYuanjiaTubiao().setVisibility(View.INVISIBLE);
        holder.getYuanjiaText().setVisibility(View.INVISIBLE);
        holder.getYuanjiaPrice().setVisibility(View.INVISIBLE);
    } else {
        holder.getXianshijiText().setText("限时价:");
        holder.getYuanjiaTubiao().setVisibility(View.VISIBLE);
        holder.getYuanjiaText().setVisibility(View.VISIBLE);
        holder.getYuanjiaPrice().setVisibility(View.VISIBLE);
    }

}

public void setCheckedPosition(int position) {
    // Flips checkStatu on the entry and calls notifyDataSetChanged so every bound check box
    // redraws from the flags.
    data.get(position).setCheckStatu(!data.get(position).isCheckStatu());
    notifyDataSetChanged();
}

/**
 * Builds a comma-terminated id list in list order: with ids 3 and 7 checked it returns "3,7,", and
 * with nothing checked it returns an empty string.
 */
public String getCheckedIds() {
    String ids = "";
    for (int i = 0; i < data.size(); i++) {
        if (data.get(i).isCheckStatu()) {
            ids += data.get(i).getId() + ",";
        }
    }
    Debug.error("ActCailanDeleteAdapter ids=" + ids);
    return ids;
}

/**
 * Returns a new list of the checked entries in list order; the entries themselves are shared with
 * the adapter.
 */
public List<CarwashCommodityResponse.DataEntity> getCheckedData() {
    List<CarwashCommodityResponse.DataEntity> checkList = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
        if (data.get(i).isCheckStatu()) {
            checkList.add(data.get(i));
        }
    }
    return checkList;
}

@Override
public List<CarwashCommodityResponse.DataEntity> getData() {
    return data;
}

@Override
public void setData(List<CarwashCommodityResponse.DataEntity> data) {
    this.data = data;
}


public CawashStoreAdapter.onChooseListener getOnChooseListener() {
    return onChooseListener;
}

public void setOnChooseListener(CawashStoreAdapter.onChooseListener onChooseListener) {
    this.onChooseListener = onChooseListener;
}

/**
 * Callback for taps on a row's selection layout, given the tapped view and the bound position.
 */
public  interface onChooseListener{
    void onChooseListener(View v,int position);
}
}
