/*
 * Binds each DaiJiaJiLu2Response.DataEntity to one list row through the xutils TempListAdapter
 * base class, which gets the data list, context and id from the constructor. initHolder finds five
 * TextViews in a row view and stores them in a DaiJiaJiLu2Holder. bunldHolderValue reads those
 * views back through the holder's getters and copies the item's name, distance, date, time and
 * cost into them unchanged. A holder therefore has to go through initHolder before it is bound.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.DaiJiaJiLu2Holder;
import com.main.app.aichebangbang.bean.response.DaiJiaJiLu2Response;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class DaiJiaJiLu2Adapter extends TempListAdapter<DaiJiaJiLu2Response.DataEntity,DaiJiaJiLu2Holder> {

    public DaiJiaJiLu2Adapter(List<DaiJiaJiLu2Response.DataEntity> data, Context context, int id) {
        super(data, context, id);

    }

    @Override
    protected DaiJiaJiLu2Holder createHolder() {
        return new DaiJiaJiLu2Holder();
    }

    @Override
    protected void initHolder(int position, View v, DaiJiaJiLu2Holder holder) {
        holder.setName((TextView)v.findViewById(R.id.daijiajilu_name));
        holder.setDistance((TextView)v.findViewById(R.id.daijiajilu_distance));
        holder.setDate((TextView)v.findViewById(R.id.daijiajilu_date));
        holder.setTime((TextView)v.findViewById(R.id.daijiajilu_time));
        holder.setCost((TextView)v.findViewById(R.id.daijiajilu_cost));
    }

    @Override
    public void bunldHolderValue(int position, DaiJiaJiLu2Holder holder, final DaiJiaJiLu2Response.DataEntity item) {
        holder.getName().setText(item.getName());
        holder.getDistance().setText(item.getDistance());
        holder.getDate().setText(item.getDate());
        holder.getTime().setText(item.getTime());
        holder.getCost().setText(item.getCost());
    }


}
