/*
 * Binds each DaiJiaJiLuResponse.DataEntity to one list row through the TempListAdapter hooks.
 * initHolder finds six TextViews with act_daijiajilu_ ids and stores them in a DaiJiaJiLuHolder.
 * bunldHolderValue writes the item's name, distance, date, time, site and destination into them
 * through the holder's getters. A holder must therefore be initialised before it is bound.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.DaiJiaJiLuHolder;
import com.main.app.aichebangbang.bean.response.DaiJiaJiLuResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class DaiJiaJiLuAdapter extends TempListAdapter<DaiJiaJiLuResponse.DataEntity,DaiJiaJiLuHolder> {

    public DaiJiaJiLuAdapter(List<DaiJiaJiLuResponse.DataEntity> data, Context context, int id) {
        super(data, context, id);

    }

    @Override
    protected DaiJiaJiLuHolder createHolder() {
        return new DaiJiaJiLuHolder();
    }

    @Override
    protected void initHolder(int position, View v, DaiJiaJiLuHolder holder) {
        holder.setName((TextView)v.findViewById(R.id.act_daijiajilu_name));
        holder.setDistance((TextView)v.findViewById(R.id.act_daijiajilu_distance));
        holder.setDate((TextView)v.findViewById(R.id.act_daijiajilu_date));
        holder.setTime((TextView)v.findViewById(R.id.act_daijiajilu_time));
        holder.setSite((TextView)v.findViewById(R.id.act_daijiajilu_site));
        holder.setDestination((TextView)v.findViewById(R.id.act_daijiajilu_destination));
    }

    @Override
    public void bunldHolderValue(int position, DaiJiaJiLuHolder holder, final DaiJiaJiLuResponse.DataEntity item) {
        // Each value goes to setText just as its getter returns it, with no conversion or
        // formatting.
        holder.getName().setText(item.getName());
        holder.getDistance().setText(item.getDistance());
        holder.getDate().setText(item.getDate());
        holder.getTime().setText(item.getTime());
        holder.getSite().setText(item.getSite());
        holder.getDestination().setText(item.getDestination());
    }


}
