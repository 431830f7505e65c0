/*
 * TempListAdapter over ChitResponse entries that shows each voucher with its minimum spend, store,
 * amount and validity. bunldHolderValue parses the duetime string to choose between an expired
 * look and a valid look that shows the due date. The context is kept only to resolve the expired
 * text colour.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ChitHolder;
import com.main.app.aichebangbang.bean.response.ChitResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class ChitAdapter extends TempListAdapter<ChitResponse.DataEntity, ChitHolder> {
private Context context;

public ChitAdapter(List<ChitResponse.DataEntity> data, Context context, int layoutId) {
    super(data, context, layoutId);
    this.context = context;
}

@Override
protected ChitHolder createHolder() {
    return new ChitHolder();
}

@Override
protected void initHolder(int position, View v, ChitHolder holder) {
    holder.setNumber((TextView) v.findViewById(R.id.act_chit_number));
    holder.setName((TextView) v.findViewById(R.id.act_chit_name));
    holder.setTime((TextView) v.findViewById(R.id.act_chit_time));
    holder.setMoney((TextView) v.findViewById(R.id.act_chit_money));
    holder.setLayout((LinearLayout) v.findViewById(R.id.act_chit_layout));
    holder.text = ((TextView) v.findViewById(R.id.act_chit_timeText));
}

@Override
public void bunldHolderValue(int position, ChitHolder holder, ChitResponse.DataEntity item) {
    // The minimum spend fills the 满%s元可用 template; for example, a mainamount of 100 gives
    // "满100元可用".
    holder.getNumber().setText(String.format("满%s元可用", item.getMainamount()));
    holder.getName().setText(item.getStorename());
    holder.getMoney().setText(item.getAmount());
    try {
        // Both times must match yyyy-MM-dd HH:mm:ss. If either fails to parse, the exception is
        // caught and printed, and the validity views keep their earlier state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(item.getGettime());
        Date dueDate = simpleDateFormat.parse(item.getDuetime());
        // The voucher counts as expired when now is at or after duetime.
        if (System.currentTimeMillis() >= dueDate.getTime()) {
            // Expired look: the not-available background, no date, and the label set to "已到期" in
            // the chit_b3b3b3 colour.
            holder.getLayout().setBackgroundResource(R.drawable.act_chit_notavailable_icon);
            holder.getTime().setText("");
            holder.text.setText("已到期");
            holder.text.setTextColor(context.getResources().getColor(R.color.chit_b3b3b3));
        } else {
            // Valid look: the background is cleared and the label is restored with the time view's
            // colours, which undoes an earlier expired binding of the same row.
            holder.getLayout().setBackgroundResource(0);
            holder.text.setText("有效期至");
            holder.text.setTextColor(holder.getTime().getTextColors());
            // The first ten characters are the yyyy-MM-dd date part of duetime.
            holder.getTime().setText(item.getDuetime().substring(0, 10));
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

}
}
