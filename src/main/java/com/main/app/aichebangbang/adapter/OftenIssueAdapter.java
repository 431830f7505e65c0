/*
 * Binds common-issue entries to rows, showing each entry's name in the row's act_issue text view.
 * initHolder stores that view in the holder and bunldHolderValue reads it back, so a holder must
 * be initialized before values are bound to it.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.OftenIssueHolder;
import com.main.app.aichebangbang.bean.response.OftenIssueResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class OftenIssueAdapter extends TempListAdapter<OftenIssueResponse.DataEntity, OftenIssueHolder> {


    public OftenIssueAdapter(List<OftenIssueResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected OftenIssueHolder createHolder() {
        // Returns an empty holder whose issue view stays unset until initHolder fills it.
        return new OftenIssueHolder();
    }

    @Override
    protected void initHolder(int position, View v, OftenIssueHolder holder) {
        holder.setIssue((TextView) v.findViewById(R.id.act_issue));
    }

    @Override
    public void bunldHolderValue(int position, OftenIssueHolder holder, OftenIssueResponse.DataEntity item) {
        holder.getIssue().setText(item.getName());
    }
}
