/*
 * Binds shopping-cart goods rows and reports quantity changes: bunldHolderValue fills a row with
 * the image, prices and a rounded line total, and wires the plus and minus buttons to call
 * OnGoodsNumChangeListener with the new count and totals. The click handlers do not change the
 * row's text or item themselves, so any visible change depends on the listener. Check boxes met
 * during binding are collected so showDeleteView can show or hide them together, with status
 * holding the current mode for rows bound later; mChecked decides which rows bind checked.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ActShoppingCarHolder;
import com.main.app.aichebangbang.bean.response.ActGoodsCarResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

/**
 * @描述 购物车适配器
 */
public class ActShoppingCarAdapter extends TempListAdapter<ActGoodsCarResponse.DataEntity, ActShoppingCarHolder> {

    /**
     * 0 hides each row's check box and 1 shows it; only showDeleteView switches between them.
     */
    private int status = 0;
    public OnGoodsNumChangeListener mOnGoodsNumChangeListener;
    /**
     * Check boxes are collected as rows bind, each once.
     */
    private List<CheckBox> list = new ArrayList<>();
    /**
     * The rows chosen for deletion; a bound row's check box shows whether its item is among them.
     */
    public List<ActGoodsCarResponse.DataEntity> mChecked = new ArrayList<>();
    /**
     * Nothing in this class assigns type after this, so deleteUpdateView always takes its branch.
     */
    private int type = 0;

    public ActShoppingCarAdapter(List<ActGoodsCarResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ActShoppingCarHolder createHolder() {
        return new ActShoppingCarHolder();
    }

    @Override
    protected void initHolder(int position, View v, ActShoppingCarHolder holder) {
        holder.setmImage((ImageView) v.findViewById(R.id.act_car_wash_picture));
        holder.setmTitle((TextView) v.findViewById(R.id.act_carwash_name));
        holder.setmPrice((TextView) v.findViewById(R.id.act_carwash_journey));
        holder.setmExPrice((TextView) v.findViewById(R.id.act_carwash_journey_2));
        holder.setmSumPrice((TextView) v.findViewById(R.id.item_act_shopping_car_sum));
        holder.setmNum((EditText) v.findViewById(R.id.number_select_value));
        holder.setmLayoutJia((RelativeLayout) v.findViewById(R.id.number_select_jia));
        holder.setmLayoutJian((RelativeLayout) v.findViewById(R.id.number_select_jian));
        holder.setmCheckBox((CheckBox) v.findViewById(R.id.act_violate_condition_point_checkbox));
    }

    @Override
    public void bunldHolderValue(final int position, final ActShoppingCarHolder holder, final ActGoodsCarResponse.DataEntity item) {

        if (item.getGoodsimage() != null && !item.getGoodsimage().equals("")) {
            ImageLoader.getInstance().displayImage(makeImageUrl(item.getGoodsimage()), holder.getmImage());
        } else {
            holder.getmImage().setImageResource(R.drawable.act_home_bangbang_icon);
        }
        // A holder's CheckBox may bind more than once; the contains test keeps one reference per
        // view.
        if (!list.contains(holder.getmCheckBox()))
            list.add(holder.getmCheckBox());
        holder.getmCheckBox().setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // Membership is tested with the entity's equals, so a bound row's check mark follows
        // mChecked and not whatever the view showed before.
        holder.getmCheckBox().setChecked(mChecked.contains(item));
        holder.getmTitle().setText(item.getGoodsname());
        holder.getmPrice().setText(item.getGoodsprice());
        holder.getmExPrice().setText(item.getGoodsexprice());
        holder.getmNum().setText(item.getNumber());
        holder.getmSumPrice().setText(item.getTotalprice());
        // The computed total replaces the totalprice text set above: number "3" and price "2.5"
        // give 7.5, rounded to two decimals as round(750) / 100 = 7.5. A number that is not an
        // integer, or a price that is not numeric, throws.
        int num = Integer.valueOf(item.getNumber());
        float price = Float.valueOf(item.getGoodsprice());
        float monry = num * price;
        float roundedMoney = (float) (Math.round(monry * 100)) / 100;
        Debug.error("----------b: " + roundedMoney);
        Debug.error("----------monry: " + monry);
        holder.getmSumPrice().setText(String.valueOf(roundedMoney));
        holder.getmLayoutJia().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the edit text (empty counts as 0), so other text that is not
                // an integer throws.
                int numOld = holder.getmNum().getText().length() == 0 ? 0 : Integer.valueOf(holder.getmNum().getText().toString());
                // With text "2" and price "2.5", num is 3, oldPrice 5.0 and the total passed on
                // 7.5; the rounded value is only logged, so the listener receives the unrounded
                // product.
                float price = Float.valueOf(item.getGoodsprice());
                int num = numOld + 1;
                float monry = num * price;
                float oldPrice = numOld * price;
                float roundedMoney = (float) (Math.round(monry * 100)) / 100;
                Debug.error("----------b: " + roundedMoney);
                Debug.error("----------monry: " + monry);
                if (mOnGoodsNumChangeListener != null) {
                    mOnGoodsNumChangeListener.OnGoodsNumChangeListener(v, position, num, oldPrice, monry);
                }
            }
        });
        holder.getmLayoutJian().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text counts as 1, and any count below 2 makes no call, so this button
                // never reports a count under 1. With "3" and price "2.5", oldPrice is 7.5 and the
                // listener gets 2 and 5.0.
                int num = holder.getmNum().getText().length() == 0 ? 1 : Integer.valueOf(holder.getmNum().getText().toString());
                float price = Float.valueOf(item.getGoodsprice());
                float oldPrice = num * price;
                if (num >= 2) {
                    num--;
                    float monry = num * price;
                    float roundedMoney = (float) (Math.round(monry * 100)) / 100;
                    Debug.error("----------b: " + roundedMoney);
                    Debug.error("----------monry: " + monry);
                    if (mOnGoodsNumChangeListener != null) {
                        mOnGoodsNumChangeListener.OnGoodsNumChangeListener(v, position, num, oldPrice, monry);
                    }

                }

            }
        });

    }

    public void setmOnGoodsNumChangeListener(OnGoodsNumChangeListener onGoodsNumChangeListener) {
        this.mOnGoodsNumChangeListener = onGoodsNumChangeListener;
    }

    /**
     * 默认是不显示CheckBox
     * 0：不显示，默认
     * 1：显示
     */
    public void showDeleteView() {
        // Check boxes already bound change here; rows bound later follow status when they bind.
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

    /**
     * Makes every collected check box visible without changing status, so rows bound later still
     * follow the current status.
     */
    public void deleteUpdateView() {
        if (type == 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 商品加减的接口
     */
    public interface OnGoodsNumChangeListener {
        /**
         * Position is the row index, num the new count, oldPrice the previous count times the unit
         * price, and totalPrice the new count times the unit price before rounding.
         */
        void OnGoodsNumChangeListener(View v, int Position, int num, float oldPrice, float totalPrice);
    }


}
