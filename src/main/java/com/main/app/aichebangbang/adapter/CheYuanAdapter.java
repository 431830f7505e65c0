/*
 * TempListAdapter over CheYuanResponse entries that shows each one as a row with an image, name,
 * colors text and price. initHolder stores four views in a CheYuanHolder, and bunldHolderValue
 * fills them from the item and its specification list.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.CheYuanHolder;
import com.main.app.aichebangbang.bean.response.CheYuanResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

public class CheYuanAdapter extends TempListAdapter<CheYuanResponse.DataEntity, CheYuanHolder> {
public CheYuanAdapter(List<CheYuanResponse.DataEntity> data, Context context, int layoutId) {
    super(data, context, layoutId);
}

@Override
protected CheYuanHolder createHolder() {
    return new CheYuanHolder();
}

@Override
protected void initHolder(int position, View v, CheYuanHolder holder) {
    holder.setName((TextView) v.findViewById(R.id.act_cheyuan_list_name));
    holder.setColors((TextView) v.findViewById(R.id.act_cheyuan_list_colors));
    holder.setPrice((TextView) v.findViewById(R.id.act_cheyuan_money_list));
    holder.setImage((ImageView) v.findViewById(R.id.act_cheyuan_list_image));
}

@Override
public void bunldHolderValue(int position, CheYuanHolder holder, CheYuanResponse.DataEntity item) {
    Debug.info("position=" + position);
    // A null image skips loading and leaves the image view as it was.
    if (item.getImage() != null) {
        bindImageView(holder.getImage(), makeImageUrl(item.getImage()));
    }
    holder.getName().setText(item.getName());
    List<CheYuanResponse.DataEntity.SpecificationEntity> list = item.getSpecification();
    // The specification list must not be null. Each entry whose sizename is "颜色" sets the colors
    // view, so the last match wins and no match leaves the view unset.
    for (CheYuanResponse.DataEntity.SpecificationEntity se : list) {
        if ("颜色".equals(se.getSizename())) {
            holder.getColors().setText(se.getSizeattrvaluename());
        }
    }
    // The price is shown with the 万 suffix; for example, 12.5 becomes "12.5万".
    holder.getPrice().setText(String.format("%s万", item.getPrice()));
}
}
