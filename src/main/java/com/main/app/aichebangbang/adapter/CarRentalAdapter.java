/*
 * Adapter built on the xutils TempListAdapter that shows VioateConditionResponse entries in a
 * list. createHolder makes an empty VoiateConditionHolder, initHolder fills it with the row's
 * views by id, and bunldHolderValue copies an item's image, name, score, car types and service
 * areas into those views.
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

public class CarRentalAdapter extends TempListAdapter<VioateConditionResponse.DataEntity, VoiateConditionHolder> {

public CarRentalAdapter(List<VioateConditionResponse.DataEntity> data, Context context, int layoutId) {
    super(data, context, layoutId);
}

@Override
protected VoiateConditionHolder createHolder() {
    return new VoiateConditionHolder();
}

@Override
protected void initHolder(int position, View v, VoiateConditionHolder holder) {
    // Eight views are stored, but bunldHolderValue writes only to the picture, name, score text,
    // site and journey views.
    holder.setPicture((ImageView) v.findViewById(R.id.act_carrental_picture));
    holder.setName((TextView) v.findViewById(R.id.act_carrental_name));
    holder.setPinfen((RatingBar) v.findViewById(R.id.act_carrental_pinfen_layout));
    holder.setFenshu((TextView) v.findViewById(R.id.act_carrental_fenshu));
    holder.setSite((TextView) v.findViewById(R.id.act_carrental_dizhi));
    holder.setJourney((TextView) v.findViewById(R.id.act_carrental_journey));
    holder.setDizhiText((TextView) v.findViewById(R.id.act_carrental_dizhiText));
    holder.setJourneyText((TextView) v.findViewById(R.id.act_carrental_journeyText));
}

@Override
public void bunldHolderValue(int position, VoiateConditionHolder holder, VioateConditionResponse.DataEntity item) {
    // getImage must not be null; an empty string shows the bundled aaaa drawable instead of
    // loading anything.
    if (item.getImage().equals("")) {
        holder.getPicture().setImageResource(R.drawable.aaaa);
    } else {
        // Image holds comma-separated paths and only the first is loaded: for "a.jpg,b.jpg" both
        // parts are logged and a.jpg goes to makeImageUrl with 300 and 400.
        String[] images = item.getImage().split(",");
        for (int i = 0; i < images.length; i++) {
            Debug.error(images[i]);
        }
        bindImageView(holder.getPicture(), makeImageUrl(images[0], 300, 400));
    }
    holder.getName().setText(item.getName());
    // Concatenating with an empty string turns the score into text for setText.
    holder.getFenshu().setText(item.getAvgScore() + "");
    holder.getSite().setText(item.getCartypes());
    holder.getJourney().setText(item.getServiceareas());
}
}
