/*
 * Shows order rows with store name, order number, price and type name, and stores the checkbox
 * state as a flag on the data entities themselves. A checkbox click flips that row's flag, clears
 * every other row's flag and refreshes the list, so rows chosen by clicking act as a single
 * choice. getCheckedData returns the first flagged entity to the caller. The status string decides
 * which of the checkbox, the comment link and the store link a row shows, and the links open
 * ActOrderComment or ActCarwashStore with the item's ids.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.activity.ActCarwashStore;
import com.main.app.aichebangbang.activity.ActOrderComment;
import com.main.app.aichebangbang.adapter.holder.DingDanGuanLiHolder;
import com.main.app.aichebangbang.bean.response.DingDanGuanLiResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

public class DingDanGuanLiAdapter extends TempListAdapter<DingDanGuanLiResponse.DataEntity, DingDanGuanLiHolder> {

    private int price = 0;
    private List<DingDanGuanLiResponse.DataEntity> data;
    private Context context;
    private Button btn;

    /**
     * The list is kept in data so that click listeners and getCheckedData can read and change the
     * flag of every entity, not only the one being bound.
     */
    public DingDanGuanLiAdapter(List<DingDanGuanLiResponse.DataEntity> data, Context context, int layoutId, Button btn) {
        super(data, context, layoutId);
        this.data = data;
        this.context = context;
        this.btn = btn;
    }

    @Override
    protected DingDanGuanLiHolder createHolder() {
        return new DingDanGuanLiHolder();
    }

    @Override
    protected void initHolder(int position, View v, DingDanGuanLiHolder holder) {
        holder.setShangjia((TextView) v.findViewById(R.id.act_shangjia));
        holder.setPianhao((TextView) v.findViewById(R.id.act_dingdanbianhao));
        holder.setJiage((TextView) v.findViewById(R.id.act_jiage));
        holder.setXiangmu((TextView) v.findViewById(R.id.act_shangmu));
        holder.box = (CheckBox) v.findViewById(R.id.act_dingdanguanli_checkBox);
        holder.setSeeMall((LinearLayout) v.findViewById(R.id.item_act_order_list_see_mall));
        holder.setTvPingJia((TextView) v.findViewById(R.id.act_dingdanguanli_daipingjiaButton));
    }

    @Override
    public void bunldHolderValue(final int position, DingDanGuanLiHolder holder, final DingDanGuanLiResponse.DataEntity item) {
        // Values are read through data.get(position) rather than item, so position must index the
        // same list that was passed to the constructor.
        holder.getShangjia().setText(data.get(position).getStorename());
        holder.getPianhao().setText(data.get(position).getOrderno());
        holder.getJiage().setText(data.get(position).getPrice());
        holder.getXiangmu().setText(data.get(position).getOrdertypename());
        //点击checkbox这个按钮，让checkbox设置为一个单选的按钮

        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.debug("点击定点position=" + position);
                // 点击某个，选中状态取反，其余全部改成false，然后刷新
                data.get(position).setCheckStatu(!data.get(position).isCheckStatu());

                // Clearing every other index is what makes the choice single. With rows 0 to 3 and
                // row 1 checked, a click on row 2 sets row 2 to true and row 1 to false.
                for (int i = 0; i < data.size(); i++) {
                    if (i != position) {
                        data.get(i).setCheckStatu(false);
                    }
                }


                // The refresh rebinds the visible rows, so the setChecked below updates every
                // checkbox to its new flag.
                notifyDataSetChanged();
            }
        });
        // The checked state is applied from the entity's flag on each bind, so a recycled checkbox
        // shows this item's state and not the previous row's.
        holder.box.setChecked(data.get(position).isCheckStatu());

        // Statuses are compared as strings with the literal first, so a null status matches no
        // branch instead of throwing.
        if("1".equals(data.get(position).getStatus())){//待支付状态
            holder.box.setVisibility(View.VISIBLE);//显示复选框
            holder.getTvPingJia().setVisibility(View.INVISIBLE);//不显示评价功能
            holder.getSeeMall().setVisibility(View.VISIBLE);//显示查看商家
        }else if("2".equals(data.get(position).getStatus())){//待评价状态
            holder.box.setVisibility(View.INVISIBLE);
            holder.getTvPingJia().setVisibility(View.VISIBLE);//显示待评价面版
            holder.getSeeMall().setVisibility(View.INVISIBLE);//不显示查看商家
            // The comment link only gets a listener in status "2", and it passes the item's id as
            // objectId.
            holder.getTvPingJia().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActOrderComment.class);
                    intent.putExtra("objectId", item.getId());
                    context.startActivity(intent);
                }
            });
        }else if("5".equals(data.get(position).getStatus())){//已完成状态
            holder.box.setVisibility(View.INVISIBLE);
            holder.getTvPingJia().setVisibility(View.INVISIBLE);//不显示待评价面版
            holder.getSeeMall().setVisibility(View.INVISIBLE);//不显示查看商家
        }
        //点击查看商家的逻辑
        holder.getSeeMall()

                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActCarwashStore.class);
                    intent.putExtra("id",item.getStoreid());
                    context.startActivity(intent);
                }

            });
    }

    /**
     * This flips only the given row's flag and leaves the others alone, so unlike a checkbox click
     * it can leave several rows flagged.
     */
    public void setCheckedPosition(int position) {
        data.get(position).setCheckStatu(!data.get(position).isCheckStatu());
        notifyDataSetChanged();

    }

    /**
     * Scans from index 0 and returns the lowest-index entity whose flag is set. It returns null
     * when no row is flagged or the list is empty, so callers must handle null.
     */
    public DingDanGuanLiResponse.DataEntity getCheckedData() {

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheckStatu()) {
                return data.get(i);
            }
        }
        return null;
    }


}
