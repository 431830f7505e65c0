/*
 * Binds insurance-choice entities to list rows: createHolder makes an empty holder, initHolder
 * stores the row's name text view and check box in it, and bunldHolderValue writes the item's name
 * into the stored text view.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ActChooseBaoXianHolder;
import com.main.app.aichebangbang.bean.response.ActChooseBaoXianResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

/**
 * @描述 选择保险页面adapter
 */
public class ActChooseBaoXianAdapter extends TempListAdapter<ActChooseBaoXianResponse.DataEntity, ActChooseBaoXianHolder> {

    public ActChooseBaoXianAdapter(List<ActChooseBaoXianResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ActChooseBaoXianHolder createHolder() {
        return new ActChooseBaoXianHolder();
    }

    @Override
    protected void initHolder(int position, View v, ActChooseBaoXianHolder holder) {
        holder.setName((TextView) v.findViewById(R.id.item_choose_tv_gv));
        // The check box is kept in the holder, but bunldHolderValue here only sets text, so
        // nothing in this adapter sets its checked state.
        holder.setCheckBox((CheckBox) v.findViewById(R.id.item_choose_cb_gv));
    }

    @Override
    public void bunldHolderValue(int position, ActChooseBaoXianHolder holder, ActChooseBaoXianResponse.DataEntity item) {
        holder.getName().setText(item.getName());
    }
}
