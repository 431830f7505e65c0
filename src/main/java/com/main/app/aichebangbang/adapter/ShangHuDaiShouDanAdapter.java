/*
 * Binds pending merchant orders to rows, showing each order's number and price. initHolder caches
 * the two text views and bunldHolderValue writes both values on every bind, so a reused row always
 * shows its current order.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ShangHuDaiShouDanHolder;
import com.main.app.aichebangbang.bean.response.ShangHuDaiShouDanResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class ShangHuDaiShouDanAdapter extends TempListAdapter<ShangHuDaiShouDanResponse.DataEntity, ShangHuDaiShouDanHolder> {


    public ShangHuDaiShouDanAdapter(List<ShangHuDaiShouDanResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ShangHuDaiShouDanHolder createHolder() {
        return new ShangHuDaiShouDanHolder();
    }

    @Override
    protected void initHolder(int position, View v, ShangHuDaiShouDanHolder holder) {
        holder.setNumber((TextView) v.findViewById(R.id.act_daishoudan_bianhao));
        holder.setMoney((TextView) v.findViewById(R.id.act_daishoudan_money));
    }

    @Override
    public void bunldHolderValue(int position, ShangHuDaiShouDanHolder holder, ShangHuDaiShouDanResponse.DataEntity item) {
        // Both values are shown as received, with no formatting applied to the price.
        holder.getNumber().setText(item.getOrderno());
        holder.getMoney().setText(item.getPrice());
    }
}
