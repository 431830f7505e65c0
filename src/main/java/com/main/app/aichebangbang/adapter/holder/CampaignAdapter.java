/*
 * Binds CampaignResponse.DataBean items into list rows through TempListAdapter's hooks, using
 * VoiateConditionHolder as the row holder. initHolder stores a row's views, and bunldHolderValue
 * fills them with one item's name, address, score, image and distance. A holder must therefore
 * pass through initHolder before it is bound.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.CampaignResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;

public class CampaignAdapter extends TempListAdapter<CampaignResponse.DataBean, VoiateConditionHolder> {
    public CampaignAdapter(List<CampaignResponse.DataBean> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected VoiateConditionHolder createHolder() {
        return new VoiateConditionHolder();
    }

    @Override
    protected void initHolder(int position, View v, VoiateConditionHolder holder) {
        holder.setName((TextView) v.findViewById(R.id.act_carwash_name));
        // Two setter pairs share one view each: pinfen with ratingBar, and fenshu with
        // ratingBarNum. Writes made through either accessor of a pair reach the same widget.
        holder.setPinfen((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.setFenshu((TextView) v.findViewById(R.id.act_carwash_fenshu));
        holder.setSite((TextView) v.findViewById(R.id.act_carwash_dizhi));
        holder.setJourney((TextView) v.findViewById(R.id.act_carwash_journey));
        holder.setRatingBarNum((TextView) v.findViewById(R.id.act_carwash_fenshu));
        holder.setRatingBar((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.setImageView((ImageView) v.findViewById(R.id.act_car_wash_picture));
    }

    @Override
    public void bunldHolderValue(int position, VoiateConditionHolder holder, CampaignResponse.DataBean item) {
        holder.getName().setText(item.getName());
        holder.getRatingBar().setStepSize(0.5f);
        holder.getSite().setText(item.getAddress());
        // avgScore is a string that is halved for the rating bar, matching the 0.5 step set above.
        // For example "9" gives 4.5, shown as "4.5分". Text that is not a number makes
        // Float.valueOf throw.
        float num = Float.valueOf(item.getAvgScore()) / 2;
        Debug.error("item.getAvgScore():" + item.getAvgScore());
        Debug.error("num:" + num);
        holder.getRatingBar().setRating(num);
        holder.getRatingBarNum().setText(num + "分");
        if (item.getImage() == null || item.getImage().equals("")) {
            holder.getImageView().setImageResource(R.drawable.banner);
        }
         bindImageView(holder.getImageView(), makeImageUrl(item.getImage()));
        // distance is divided by 1000, so "2350" gives 2.35. The result is then passed to
        // FormatUtil.doubleToString with 2 as its second argument and suffixed with 公里.
        holder.getJourney().setText(FormatUtil.doubleToString(Double.valueOf(item.getDistance()) / 1000, 2) + "公里");
    }
}
