/*
 * Builds order-detail goods rows: initHolder stores the row's wash-card, care-card, count and
 * layout views in the holder, and bunldHolderValue fills the wash-card group and the count from
 * one goods entry. That entry is taken from the item's own goods list at the row's position.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ActOrderDetailHolder;
import com.main.app.aichebangbang.bean.response.ActOrderDetailResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

/**
 * @描述 订单详情商品列表adapter
 */
public class ActOrderDetailAdapter extends TempListAdapter<ActOrderDetailResponse.DataEntity, ActOrderDetailHolder> {

    public ActOrderDetailAdapter(List<ActOrderDetailResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ActOrderDetailHolder createHolder() {
        return new ActOrderDetailHolder();
    }

    @Override
    protected void initHolder(int position, View v, ActOrderDetailHolder holder) {
        holder.setWashCard((TextView) v.findViewById(R.id.item_act_order_detail_wash_car));
        holder.setWashCardVipPrice((TextView) v.findViewById(R.id.item_act_order_detail_wash_car_vip));
        holder.setWashCardOnlinePrice((TextView) v.findViewById(R.id.item_act_order_detail_wash_online));
        holder.setCareCard((TextView) v.findViewById(R.id.item_act_order_detail_care_card));
        holder.setCareCardVipPrice((TextView) v.findViewById(R.id.item_act_order_detail_care_card_vip));
        holder.setCareCardOnlinePrice((TextView) v.findViewById(R.id.item_act_order_detail_care_card_online));
        holder.setNum((TextView) v.findViewById(R.id.item_act_order_detail_care_num));
        // This layout is what bunldHolderValue shows or hides depending on whether the item has
        // goods.
        holder.setmLayout((LinearLayout)v.findViewById(R.id.item_act_order_detail_wash_layout));
    }

    @Override
    public void bunldHolderValue(int position, ActOrderDetailHolder holder, ActOrderDetailResponse.DataEntity item) {
        // Row 2 reads entry index 2 of its item's goods list, so that list needs at least three
        // entries; a shorter list throws IndexOutOfBoundsException. A null or empty list goes to
        // the else branch instead.
        if (item.getGoodsList() != null && item.getGoodsList().size() > 0) {
            holder.getmLayout().setVisibility(View.VISIBLE);
            holder.getWashCard().setText(item.getGoodsList().get(position).getGoodsname());
            holder.getWashCardVipPrice().setText(item.getGoodsList().get(position).getGoodsprice());
            holder.getWashCardOnlinePrice().setText(item.getGoodsList().get(position).getGoodsexprice());
            // The count is shown after a fixed label prefix.
            holder.getNum().setText("数量："+item.getGoodsList().get(position).getNumber());
        }else {
            // The layout is hidden when there are no goods, and shown again above for a row with goods.
            holder.getmLayout().setVisibility(View.GONE);
        }
    }
}
