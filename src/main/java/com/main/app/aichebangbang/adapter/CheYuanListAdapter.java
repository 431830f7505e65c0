/*
 * TempListAdapter over CheYuanResponse entries that shows each one as a fuller row: image, name,
 * star rating with score text, two specification values and the store name. initHolder stores
 * seven views in a CheYuanHolder. bunldHolderValue fills them, taking the colors and chengse
 * values from matching entries of the item's specification list.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.CheYuanHolder;
import com.main.app.aichebangbang.bean.response.CheYuanResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

/**
 * 车源
 */
public class CheYuanListAdapter extends TempListAdapter<CheYuanResponse.DataEntity, CheYuanHolder> {
    public CheYuanListAdapter(List<CheYuanResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected CheYuanHolder createHolder() {
        return new CheYuanHolder();
    }

    @Override
    protected void initHolder(int position, View v, CheYuanHolder holder) {
        holder.setImage((ImageView) v.findViewById(R.id.act_cheyuan_lsit_picture));
        holder.setName((TextView) v.findViewById(R.id.act_cheyuan_list_name));
        holder.setMyRatinbar((RatingBar) v.findViewById(R.id.act_cheyuan_lsit_pinfen_layout));
        holder.setPingfen((TextView) v.findViewById(R.id.act_cheyuan_list_fenshu));
        holder.setColors((TextView) v.findViewById(R.id.act_cheyuan_list_color));
        holder.setChengse((TextView) v.findViewById(R.id.act_cheyuan_list_chengse));
        holder.setSupplier((TextView) v.findViewById(R.id.act_cheyuan_list_supplier));
    }

    @Override
    public void bunldHolderValue(int position, CheYuanHolder holder, CheYuanResponse.DataEntity item) {
        // Image loading is skipped when getImage is null.
        if (item.getImage() != null) {
            bindImageView(holder.getImage(), makeImageUrl(item.getImage()));
        }
        holder.getName().setText(item.getName());
        // The score is halved for both the bar and the label: an avgScore of 8 gives a rating of
        // 4.0 and the text "4.0分".
        holder.getMyRatinbar().setRating(Float.valueOf(item.getAvgScore()) / 2);
        holder.getPingfen().setText((Float.valueOf(item.getAvgScore()) / 2) + "分");
        List<CheYuanResponse.DataEntity.SpecificationEntity> ds = item.getSpecification();
        // The specification list must not be null. An entry named "颜色" fills the colors view and
        // one named "成色" fills the chengse view. Later matches overwrite earlier ones, and a
        // missing name leaves its view unset.
        for (CheYuanResponse.DataEntity.SpecificationEntity cd : ds) {
            if ("颜色".equals(cd.getSizename())) {
                holder.getColors().setText(cd.getSizeattrvaluename());
                Debug.error("颜色 = " + cd.getSizeattrvaluename());
            }
            if ("成色".equals(cd.getSizename())) {
                holder.getChengse().setText(cd.getSizeattrvaluename());
            }
        }
        holder.getSupplier().setText(item.getStorename());
    }
}
