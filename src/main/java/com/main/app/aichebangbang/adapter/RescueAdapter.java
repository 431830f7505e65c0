/*
 * Lists rescue providers with name, score, distance and up to three priced services, and opens a
 * map screen for the chosen provider. initHolder caches the row's views. bunldHolderValue clears
 * the nine service text views and then fills them from the goods list. The location given to the
 * constructor is the map's start point for every row.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.activity.ActJiuYuanMapDetail;
import com.main.app.aichebangbang.adapter.holder.RescueHolder;
import com.main.app.aichebangbang.bean.response.DesignatedDriverRespose;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.utils.FormatUtil;

public class RescueAdapter extends TempListAdapter<DesignatedDriverRespose.DataEntity, RescueHolder> {

    private Context context;
    /**
     * This is set only in the constructor, so the start point stays at that fix. It must be
     * non-null by the time a contact button is pressed.
     */
    private AMapLocation mLocationInfo;

    public RescueAdapter(List<DesignatedDriverRespose.DataEntity> data, Context context, int layoutId, AMapLocation mLocationInfo) {
        super(data, context, layoutId);
        this.context = context;
        this.mLocationInfo = mLocationInfo;
    }

    @Override
    protected RescueHolder createHolder() {
        return new RescueHolder();
    }

    @Override
    protected void initHolder(int position, View v, RescueHolder holder) {
        holder.setName((TextView) v.findViewById(R.id.act_rescue_name));
        holder.setJourney((TextView) v.findViewById(R.id.act_rescue_journey));
        holder.setAccidentMoney((TextView) v.findViewById(R.id.act_rescue_accidentMoney));
        holder.setUseCarMoney((TextView) v.findViewById(R.id.act_rescue_useCarMoney));
        holder.setExchangeMoney((TextView) v.findViewById(R.id.act_rescue_exchangeMoney));
        holder.setGrade((TextView) v.findViewById(R.id.act_rescue_fenshu));
        holder.setFormart1((TextView) v.findViewById(R.id.format1));
        holder.setFormart2((TextView) v.findViewById(R.id.format2));
        holder.setFormart3((TextView) v.findViewById(R.id.format3));
        holder.setTitle1((TextView) v.findViewById(R.id.item_act_rescure_title1));
        holder.setTitle2((TextView) v.findViewById(R.id.item_act_rescure_title2));
        holder.setTitle3((TextView) v.findViewById(R.id.item_act_rescure_title3));
        holder.setRatingBar((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
        holder.btn = (Button) v.findViewById(R.id.act_rescue_relationButton);
    }

    @Override
    public void bunldHolderValue(int position, RescueHolder holder, final DesignatedDriverRespose.DataEntity item) {
        holder.getName().setText(item.getName());
        // avgScore must be an integer string, which is halved for display. For example, "9"
        // becomes 4.5分. A non-integer string throws NumberFormatException.
        holder.getGrade().setText((Integer.valueOf(item.getAvgScore()) / 2.0) + "分");
        // The distance is divided by 1000 before formatting to two digits. For example, "1234"
        // gives 1.234 followed by 公里.
        holder.getJourney().setText(FormatUtil.doubleToString(Double.valueOf(item.getDistance()) / 1000.0, 2) + "公里");
        for (TextView text : new TextView[]{holder.getTitle1(), holder.getTitle2(), holder.getTitle3(), holder.getFormart1(), holder.getFormart2(),
                holder.getFormart3(), holder.getExchangeMoney(), holder.getUseCarMoney(), holder.getAccidentMoney()}) {
            text.setText("");// 回收的行不留上一项的服务
        }
        // Goods fill slots by index: 0 goes to title1, format1 and exchangeMoney; 1 goes to
        // title2, format2 and useCarMoney; 2 goes to title3, format3 and accidentMoney. A null or
        // empty list leaves every slot blank, and goods past the third are not shown.
        if (item.getGoodsList() != null) {
            if (item.getGoodsList().size() == 1) {
                holder.getTitle1().setText(item.getGoodsList().get(0).getName());
                holder.getExchangeMoney().setText(item.getGoodsList().get(0).getPrice());
                holder.getFormart1().setText(item.getGoodsList().get(0).getPricedesc());
            }
            if (item.getGoodsList().size() == 2) {
                holder.getTitle1().setText(item.getGoodsList().get(0).getName());
                holder.getExchangeMoney().setText(item.getGoodsList().get(0).getPrice());
                holder.getFormart1().setText(item.getGoodsList().get(0).getPricedesc());
                holder.getTitle2().setText(item.getGoodsList().get(1).getName());
                holder.getFormart2().setText(item.getGoodsList().get(1).getPricedesc());
                holder.getUseCarMoney().setText(item.getGoodsList().get(1).getPrice());
            }
            if (item.getGoodsList().size() >= 3) {
                holder.getTitle1().setText(item.getGoodsList().get(0).getName());
                holder.getExchangeMoney().setText(item.getGoodsList().get(0).getPrice());
                holder.getFormart1().setText(item.getGoodsList().get(0).getPricedesc());
                holder.getTitle2().setText(item.getGoodsList().get(1).getName());
                holder.getFormart2().setText(item.getGoodsList().get(1).getPricedesc());
                holder.getUseCarMoney().setText(item.getGoodsList().get(1).getPrice());
                holder.getTitle3().setText(item.getGoodsList().get(2).getName());
                holder.getAccidentMoney().setText(item.getGoodsList().get(2).getPrice());
                holder.getFormart3().setText(item.getGoodsList().get(2).getPricedesc());
            }

        }

        // The rating uses half steps and the same halved score, parsed here as a float. For
        // example, "7" gives 3.5 stars.
        holder.getRatingBar().setStepSize(0.5f);
        float pinfen = Float.valueOf(item.getAvgScore()) / 2f;
        holder.getRatingBar().setRating(pinfen);
        // The listener captures the item bound now and is set again on every bind, so a recycled
        // row opens the map for its current provider.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    Toast.makeText(context, "没有目标位置信息，无法打开地图", Toast.LENGTH_SHORT).show();
                } else {
                    // Extras are the phone, the raw score string, the provider name, the start
                    // coordinates from mLocationInfo, and end coordinates parsed from the item's
                    // lat and lng strings. A non-numeric lat or lng throws here.
                    Intent intent = new Intent(context, ActJiuYuanMapDetail.class);
                    intent.putExtra("tel", item.getPhone());
                    intent.putExtra("fenshu", item.getAvgScore());
                    intent.putExtra("company", item.getName());
                    intent.putExtra("start_lat", mLocationInfo.getLatitude());
                    intent.putExtra("start_lng", mLocationInfo.getLongitude());
                    intent.putExtra("end_lat", Double.valueOf(item.getLat()));
                    intent.putExtra("end_lng", Double.valueOf(item.getLng()));
                    context.startActivity(intent);
                }
            }
        });
    }
}
