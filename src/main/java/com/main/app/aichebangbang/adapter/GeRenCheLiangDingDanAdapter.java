/*
 * Lists orders from GeRenCheLiangDingDanResponse.DataEntity with the insurancetype, company, a
 * plate built from three fields and the amounts, plus a row button whose label and action depend
 * on the status string. Every CheckBox seen while binding is collected into list. showDeleteView
 * uses that list to show or hide all of them at once, flipping the status field between 0 and 1 on
 * each call.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.activity.ActPayment;
import com.main.app.aichebangbang.adapter.holder.GeRenLingDingHolder;
import com.main.app.aichebangbang.bean.response.GeRenCheLiangDingDanResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.app.MainApplication;

public class GeRenCheLiangDingDanAdapter extends TempListAdapter<GeRenCheLiangDingDanResponse.DataEntity, GeRenLingDingHolder> {

    private String type;
    /**
     * Toggle state for showDeleteView: at 0 the next call shows the collected checkboxes, and at 1
     * it hides them. Only showDeleteView changes it.
     */
    private int status = 0;
    private Context context;
    /**
     * The contains check below keeps a recycled row's CheckBox from being added twice, so this
     * list tracks row views rather than items.
     */
    private List<CheckBox> list;

    public GeRenCheLiangDingDanAdapter(List<GeRenCheLiangDingDanResponse.DataEntity> data, Context context, int id, String type) {
        super(data, context, id);
        this.type = type;
        this.context = context;
        list = new ArrayList<CheckBox>();
    }

    @Override
    protected GeRenLingDingHolder createHolder() {
        return new GeRenLingDingHolder();
    }

    @Override
    protected void initHolder(int position, View v, GeRenLingDingHolder holder) {
        holder.setXianzhong((TextView) v.findViewById(R.id.act_cheliangdingdan_xianzhong));
        holder.setBaoxiangongsi((TextView) v.findViewById(R.id.act_cheliangdingdan_baoxiangongsi));
        holder.setToubaoche((TextView) v.findViewById(R.id.act_cheliangdingdan_chepai));
        holder.setToubaojine((TextView) v.findViewById(R.id.act_cheliangdingdan_jine));
        holder.setGujiajine((TextView) v.findViewById(R.id.act_cheliangdingdan_gujia));
        holder.setGujijineText((TextView) v.findViewById(R.id.act_cheliangdingdan_gujiatext));
        holder.setCheckBox((CheckBox) v.findViewById(R.id.act_violate_condition_point_checkbox));
        holder.gujiabutton = (TextView) v.findViewById(R.id.act_cheliangdingdan_button);
    }

    @Override
    public void bunldHolderValue(int position, GeRenLingDingHolder holder, final GeRenCheLiangDingDanResponse.DataEntity item) {
        holder.getXianzhong().setText(item.getInsurancetype());
        holder.getBaoxiangongsi().setText(item.getCompanyname());
        // area, abc and number are joined with no separator, so "A", "B" and "123" give "AB123".
        holder.getToubaoche().setText(item.getArea() + item.getAbc() + item.getNumber());
        holder.getToubaojine().setText(item.getTaking());
        //将checkbox加入List
        if (!list.contains(holder.getCheckBox())) {
            list.add(holder.getCheckBox());
        }
        // The checked state comes from the item on every bind, so a recycled CheckBox does not
        // keep the previous row's tick.
        holder.getCheckBox().setChecked(item.isCheck());
        //待估价状态
        if (item.getStatus().equals("0")) {
            holder.gujiabutton.setVisibility(View.INVISIBLE);
            holder.getGujiajine().setText("暂无估价");
        }
        // Status "1" turns the button into 支付, which opens ActPayment with the order number,
        // price, id and insurancetype as extras.
        if (item.getStatus().equals("1")) {
            holder.gujiabutton.setVisibility(View.VISIBLE);
            holder.getGujijineText().setText("估价金额：");
            holder.getToubaojine().setText(item.getTaking());
            holder.getGujiajine().setText(item.getPrice());
            holder.gujiabutton.setText("支付");
            holder.gujiabutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转到订单支付页面
                    Intent intent = new Intent(context, ActPayment.class);
                    intent.putExtra("ordernumber",item.getOrderno());//订单号
                    intent.putExtra("payMoney",item.getPrice());//总价格
                    intent.putExtra("orderId",item.getId());//订单的ID
                    intent.putExtra("orderName",item.getInsurancetype());//订单的名称
                    // The pay type is written to the MainApplication singleton before the activity
                    // starts, so it is shared state that stays set after this click.
                    MainApplication.getInstance().setPayType("BAO_XIAN");
                    context.startActivity(intent);
                }
            });
        }
        if(item.getStatus().equals("2")){//待评价状态
            holder.gujiabutton.setVisibility(View.VISIBLE);
            holder.getGujijineText().setText("购买金额：");
            holder.getToubaojine().setText(item.getTaking());
            holder.getGujiajine().setText(item.getPrice());
            holder.gujiabutton.setText("评论");
            // Clearing the listener matters because the view may come from a row that had status
            // "1"; without this the 评论 button would still open ActPayment.
            holder.gujiabutton.setOnClickListener(null);
        }

    }

    //显示或隐藏所有CheckBox，每次调用切换一次
    public void showDeleteView() {
        // Each call flips status and changes only the checkboxes already in list, meaning those
        // from rows that have been bound so far.
        if (status == 0) {
            status = 1;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.VISIBLE);
            }
        } else if (status == 1) {
            status = 0;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.GONE);
            }
        }
    }
}
