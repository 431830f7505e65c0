/*
 * Renders one row per VioateConditionResponse.DataEntity with a name, a distance formatted from
 * its raw value, the moredesc text, and a score shown both as stars and as a number. The Context
 * is kept in a field because each row's phone icon gets a click listener that starts the system
 * dialer with that item's phone number.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.DesignatedDriverHolder;
import com.main.app.aichebangbang.bean.response.VioateConditionResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;

public class DesignatedDriverAdapter extends TempListAdapter<VioateConditionResponse.DataEntity,DesignatedDriverHolder> {

    private Context context = null;
    public DesignatedDriverAdapter(List<VioateConditionResponse.DataEntity> data, Context context, int id) {
        super(data, context, id);
        this.context = context;

    }

    @Override
    protected DesignatedDriverHolder createHolder() {
        return new DesignatedDriverHolder();
    }

    @Override
    protected void initHolder(int position, View v, DesignatedDriverHolder holder) {
        holder.setName((TextView)v.findViewById(R.id.act_driver_name));
        holder.setJourney((TextView)v.findViewById(R.id.act_driver_journey));
        holder.setGonglishu1((TextView)v.findViewById(R.id.act_driver_gonglishu1));
        holder.setJiage1((TextView)v.findViewById(R.id.act_driver_jiage1));
        holder.setYuan1((TextView)v.findViewById(R.id.act_driver_yuan1));
        holder.imageView=(ImageView)v.findViewById(R.id.act_daijia_dianhua);
        holder.setRatingBar((RatingBar) v.findViewById(R.id.act_designateddriver_layout));
        holder.setRatingBarSum((TextView) v.findViewById(R.id.act_designateddriver_fenshu));
    }

    @Override
    public void bunldHolderValue(int position, DesignatedDriverHolder holder, final VioateConditionResponse.DataEntity item) {

        holder.getName().setText(item.getName());
        // getDistance is parsed as a double and divided by 1000, then passed to
        // FormatUtil.doubleToString with the argument 2, and 公里 is appended; for example "2500"
        // becomes 2.5 before formatting. A string that is not a number makes Double.valueOf throw.
        holder.getJourney().setText(FormatUtil.doubleToString(Double.valueOf(item.getDistance())/1000,2)+"公里");
        // jiage1 and gonglishu1 both receive the same moredesc text.
        holder.getJiage1().setText(item.getMoredesc());
        holder.getRatingBar().setStepSize(0.5f);
        // The score is halved before display, so "9" becomes 4.5. With the 0.5 step size set just
        // above, the bar shows four and a half stars and the label reads 4.5分.
        float num = Float.valueOf(item.getAvgScore())/2;
        Debug.error("item.getAvgScore():"+item.getAvgScore());
        Debug.error("num:"+num);
        holder.getRatingBar().setRating(num);
        holder.getRatingBarSum().setText(num+"分");
        holder.getGonglishu1().setText(item.getMoredesc());
        // The listener captures the final item, and a new listener replaces the old one on every
        // bind, so a recycled row dials the phone of the item bound to it last.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用系统拨号界面
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+item.getPhone()));
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                context.startActivity(dialIntent);

            }
        });
    }


}
