/*
 * Lists red-packet entries with their amount and styles each row as valid or expired by comparing
 * the entry's due time with the current clock. initHolder caches five row views in the holder, and
 * both branches of bunldHolderValue rewrite the background, icon, label and date so a reused row
 * keeps no look from another entry.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.PersonageHongBaoHolder;
import com.main.app.aichebangbang.bean.response.PersonageHongBaoResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.utils.FormatUtil;

public class PersonageHongBaoAdapter extends TempListAdapter<PersonageHongBaoResponse.DataEntity, PersonageHongBaoHolder> {

    /**
     * Kept to look up the grey colour used on expired rows.
     */
    private Context context;

    public PersonageHongBaoAdapter(List<PersonageHongBaoResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
        this.context = context;
    }

    @Override
    protected PersonageHongBaoHolder createHolder() {
        return new PersonageHongBaoHolder();
    }

    @Override
    protected void initHolder(int position, View v, PersonageHongBaoHolder holder) {
        holder.setNumber((TextView) v.findViewById(R.id.act_number_text));
        holder.setData((TextView) v.findViewById(R.id.act_validity_date));
        holder.setLayout((RelativeLayout) v.findViewById(R.id.act_hongbao_background));
        holder.setImageView((ImageView) v.findViewById(R.id.act_qianbao_image));
        holder.setText((TextView) v.findViewById(R.id.act_validity_text));
    }

    @Override
    public void bunldHolderValue(int position, PersonageHongBaoHolder holder, PersonageHongBaoResponse.DataEntity item) {
        // The amount is parsed as a double outside the try, so a non-numeric amount throws here
        // and is not caught below.
        holder.getNumber().setText(FormatUtil.doubleToString(Double.valueOf(item.getAmount()), 2));
        try {
            // Both times must match this pattern. A parse failure, or a null type, jumps to the
            // catch and leaves the styled views as an earlier bind set them.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date_1 = format.parse(item.getGettime());
            Date date_2 = format.parse(item.getDuetime());
            // A row is valid only while now is before the due time and the type is not "2". Type
            // "2" shows as expired whatever the date.
            if (System.currentTimeMillis() < date_2.getTime() && !item.getType().equals("2")) {
                holder.getLayout().setBackgroundResource(0);
                holder.getImageView().setBackgroundResource(R.drawable.act_hongbao_icon);
                holder.getText().setText("有效期至");
                // Copies the date view's colours so the label matches the date text.
                holder.getText().setTextColor(holder.getData().getTextColors());
                // The first ten characters are the yyyy-MM-dd part of the due time.
                holder.getData().setText(item.getDuetime().substring(0, 10));
            } else {
                holder.getLayout().setBackgroundResource(R.drawable.act_hongbao2_background_icon);
                holder.getImageView().setBackgroundResource(R.drawable.act_hongbao2_icon);
                holder.getData().setText("");
                holder.getText().setText("已到期");
                holder.getText().setTextColor(context.getResources().getColor(R.color.chit_b3b3b3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
