/*
 * Fills rental-car rows from VioateConditionResponse entities: initHolder stores name, address,
 * service-range, score and image views in the holder, and bunldHolderValue writes one item into
 * them. The average score is halved for the rating bar and the score text, and both values are
 * logged through Debug.error.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.VoiateConditionHolder;
import com.main.app.aichebangbang.bean.response.VioateConditionResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

/**
 * @描述 租车适配器
 */
public class ActRentCarAdapter extends TempListAdapter<VioateConditionResponse.DataEntity, VoiateConditionHolder> {

    public ActRentCarAdapter(List<VioateConditionResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected VoiateConditionHolder createHolder() {
        return new VoiateConditionHolder();
    }

    @Override
    protected void initHolder(int position, View v, VoiateConditionHolder holder) {
        holder.setName((TextView) v.findViewById(R.id.act_carwash_name));
        holder.setPinfen((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.setFenshu((TextView) v.findViewById(R.id.act_carwash_fenshu));
        holder.setSite((TextView) v.findViewById(R.id.act_carwash_dizhi));
        holder.setJourney((TextView) v.findViewById(R.id.act_carwash_journey));
        // The score TextView and the rating bar are each stored under two setters;
        // bunldHolderValue writes through getRatingBarNum and getRatingBar.
        holder.setRatingBarNum((TextView) v.findViewById(R.id.act_carwash_fenshu));
        holder.setRatingBar((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.setImageView((ImageView) v.findViewById(R.id.act_car_wash_picture));
    }

    @Override
    public void bunldHolderValue(int position, VoiateConditionHolder holder, VioateConditionResponse.DataEntity item) {
        holder.getName().setText(item.getName());
        holder.getRatingBar().setStepSize((float) 0.5);
        holder.getSite().setText("车型：" + item.getCartypes());
        // An average score of "9" gives 4.5, shown as 4.5 stars and "4.5分"; a null or non-numeric
        // score throws.
        float num = Float.valueOf(item.getAvgScore()) / 2;
        Debug.error("item.getAvgScore():" + item.getAvgScore());
        Debug.error("num:" + num);
        holder.getRatingBar().setRating(num);
        holder.getRatingBarNum().setText(num + "分");
        // A null or empty image name first sets the banner drawable; bindImageView is still called
        // afterwards for every item.
        if (item.getImage() == null || item.getImage().equals("")) {
            holder.getImageView().setImageResource(R.drawable.banner);
        }
        bindImageView(holder.getImageView(), makeImageUrl(item.getImage()));
        holder.getJourney().setText("服务范围：" + item.getServiceareas());
    }
}
