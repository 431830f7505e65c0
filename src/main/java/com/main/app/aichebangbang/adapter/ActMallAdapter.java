/*
 * Fills mall product rows from response entities: initHolder stores a row's image, title, price,
 * second price, score text and rating bar in the holder, and bunldHolderValue writes one item into
 * them. The item's average score is halved before it is shown, both on the rating bar and as text.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ActMallHolder;
import com.main.app.aichebangbang.bean.response.ActMallResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

/**
 * @描述 商城adapter
 */
public class ActMallAdapter extends TempListAdapter<ActMallResponse.DataEntity, ActMallHolder> {


    public ActMallAdapter(List<ActMallResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ActMallHolder createHolder() {
        return new ActMallHolder();
    }

    @Override
    protected void initHolder(int position, View v, ActMallHolder holder) {
        holder.setmImage((ImageView) v.findViewById(R.id.act_car_wash_picture));
        holder.setmScore((TextView) v.findViewById(R.id.act_carwash_fenshu));
        holder.setmTitle((TextView) v.findViewById(R.id.act_carwash_name));
        holder.setmPrice((TextView) v.findViewById(R.id.act_carwash_journey));
        holder.setmExPrice((TextView) v.findViewById(R.id.act_carwash_journey_2));
        holder.setmRatingBar((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
    }

    @Override
    public void bunldHolderValue(int position, ActMallHolder holder, ActMallResponse.DataEntity item) {
        // A null or empty image name skips bindImageView, so the image view is left as it was.
        if (item.getImage() != null && !item.getImage().equals("")) {
            bindImageView(holder.getmImage(), makeImageUrl(item.getImage()));
        }
        holder.getmTitle().setText(item.getName());
        holder.getmPrice().setText(item.getPrice());
        holder.getmExPrice().setText(item.getExprice());
        // A score string of "7" gives 3.5, shown as 3.5 stars and the text "3.5分"; a null or
        // non-numeric score throws here.
        float score = Float.valueOf(item.getAvgScore()) / 2;
        holder.getmRatingBar().setStepSize((float) 0.5);
        holder.getmRatingBar().setRating(score);
        holder.getmScore().setText(score + "分");
    }
}
