/*
 * Shows rows from the result list entities, each with car, fen, money and nums texts. The
 * constructor stamps one car string onto the entities before any row binds, and bunldHolderValue
 * reads it back along with the other fields.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ActWeizhangHolder;
import com.main.app.aichebangbang.bean.response.RestWeiZhang;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

/**
 * @描述 违章查询
 */
public class ActWeizhangAdapter extends TempListAdapter<RestWeiZhang.ResultEntity.ListsEntity, ActWeizhangHolder> {

    public ActWeizhangAdapter(List<RestWeiZhang.ResultEntity.ListsEntity> data, Context context, int layoutId, String mCar) {
        super(data, context, layoutId);
        // The loop indexes data up to getCount(), so the two must agree in size; the caller's
        // entities are changed in place with mCar.
        for (int i = 0; i < getCount(); i++) {
            data.get(i).setCar(mCar);
        }
    }

    @Override
    protected ActWeizhangHolder createHolder() {
        return new ActWeizhangHolder();
    }

    @Override
    protected void initHolder(int position, View v, ActWeizhangHolder holder) {
        holder.setCar((TextView) v.findViewById(R.id.item_act_weizhang_car));
        holder.setFen((TextView) v.findViewById(R.id.item_act_weizhang_car_fen));
        holder.setMoney((TextView) v.findViewById(R.id.item_act_weizhang_money));
        holder.setNums((TextView) v.findViewById(R.id.item_act_weizhang_nums));
    }

    @Override
    public void bunldHolderValue(int position, ActWeizhangHolder holder, RestWeiZhang.ResultEntity.ListsEntity item) {
        holder.getCar().setText(item.getCar());
        holder.getFen().setText(item.getFen());
        holder.getMoney().setText(item.getMoney());
        holder.getNums().setText(item.getNums());
    }
}
