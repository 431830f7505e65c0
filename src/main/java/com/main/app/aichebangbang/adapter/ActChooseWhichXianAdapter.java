package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ChooseWhichXianGHolder;
import com.main.app.aichebangbang.bean.response.RespChooseWhichXian;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

/**
 * Lists insurance types as check boxes and reports each toggle to an optional listener.
 */
public class ActChooseWhichXianAdapter extends TempListAdapter<RespChooseWhichXian.DataEntity, ChooseWhichXianGHolder> {

    private onChooseListener onChooseListener;

    public interface onChooseListener {
        void onChooseListener(View v, int Position, boolean isCheck);
    }

    public ActChooseWhichXianAdapter(List<RespChooseWhichXian.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected ChooseWhichXianGHolder createHolder() {
        return new ChooseWhichXianGHolder();
    }

    @Override
    protected void initHolder(int position, View v, ChooseWhichXianGHolder holder) {
        holder.setCheckBox((CheckBox) v.findViewById(R.id.act_baoxian_Type1));

    }

    @Override
    public void bunldHolderValue(final int position, ChooseWhichXianGHolder holder, RespChooseWhichXian.DataEntity item) {
        holder.getCheckBox().setText(item.getName());
        // The listener of the item a recycled row showed is dropped first, so setting the state
        // below reports nothing for it.
        holder.getCheckBox().setOnCheckedChangeListener(null);
        // Calling equals on getIsforce fails if that value is null. A value of "1" marks a
        // mandatory item, so it is shown checked and cannot be clicked; others start unchecked.
        if (item.getIsforce().equals("1")) {
            holder.getCheckBox().setChecked(true);
            holder.getCheckBox().setClickable(false);
        } else {
            holder.getCheckBox().setChecked(false);
            holder.getCheckBox().setClickable(true);
        }
        // The listener is set after setChecked, so forced items do not report their initial check.
        // The position comes from this bind, so the listener must be replaced on every bind.
        holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No listener means toggles are ignored.
                if (onChooseListener != null) {
                    onChooseListener.onChooseListener(buttonView, position, isChecked);
                }
            }
        });
    }

    public onChooseListener getOnChooseListener() {
        return onChooseListener;
    }

    public void setOnChooseListener(onChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
