/*
 * Renders one row per VioateConditionResponse.DataEntity with a name, an address, a halved score
 * shown as stars and as text, an image bound from a URL built from the item, and a distance
 * divided by 1000 with the 公里 suffix.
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
import org.xutils.core.module.utils.FormatUtil;

public class MVioateConditionAdapter extends TempListAdapter<VioateConditionResponse.DataEntity,VoiateConditionHolder> {

    public MVioateConditionAdapter(List<VioateConditionResponse.DataEntity> data, Context context, int id) {
        super(data, context, id);

    }

    @Override
    protected VoiateConditionHolder createHolder() {
        return new VoiateConditionHolder();
    }

    @Override
    protected void initHolder(int position, View v, VoiateConditionHolder holder) {
        // fenshu and ratingBarNum are set from the same view id, as are pinfen and ratingBar, so
        // each pair points to one widget. bunldHolderValue uses only ratingBarNum and ratingBar.
        holder.setName((TextView)v.findViewById(R.id.act_carwash_name));
        holder.setPinfen((RatingBar)v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.setFenshu((TextView)v.findViewById(R.id.act_carwash_fenshu));
        holder.setSite((TextView)v.findViewById(R.id.act_carwash_dizhi));
        holder.setJourney((TextView)v.findViewById(R.id.act_carwash_journey));
        holder.setRatingBarNum((TextView)v.findViewById(R.id.act_carwash_fenshu));
        holder.setRatingBar((RatingBar)v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.setImageView((ImageView)v.findViewById(R.id.act_car_wash_picture));
    }

    @Override
    public void bunldHolderValue(int position, VoiateConditionHolder holder, final VioateConditionResponse.DataEntity item) {
        holder.getName().setText(item.getName());

        holder.getRatingBar().setStepSize(0.5f);
        holder.getSite().setText(item.getAddress());
        // A score of "7" becomes 3.5, which the 0.5-step bar shows as three and a half stars. A
        // string that is not a number makes Float.valueOf throw.
        float num = Float.valueOf(item.getAvgScore())/2;
        Debug.error("item.getAvgScore():"+item.getAvgScore());
        Debug.error("num:"+num);
        holder.getRatingBar().setRating(num);
        holder.getRatingBarNum().setText(num+"分");
        // A null or empty image first gets the banner drawable. bindImageView still runs
        // afterwards with makeImageUrl of the same value, and those base-class helpers decide what
        // is finally shown.
        if(item.getImage() == null ||item.getImage().equals("") ){
            holder.getImageView().setImageResource(R.drawable.banner);
        }
        bindImageView(holder.getImageView(),makeImageUrl(item.getImage()));
        // Same conversion as in DesignatedDriverAdapter: "1234" becomes 1.234 before FormatUtil
        // formats it with the argument 2.
        holder.getJourney().setText(FormatUtil.doubleToString(Double.valueOf(item.getDistance())/1000,2)+"公里");
    }
}
