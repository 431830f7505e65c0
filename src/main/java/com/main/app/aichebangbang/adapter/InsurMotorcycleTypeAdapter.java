/*
 * Binds each InsurMotorcycleTyptResponse.DataEntity's name into the single
 * act_insurance_popup_list_text TextView through a PopupWinHoldr. initHolder stores the view in
 * the holder, and bunldHolderValue writes getName into it.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.PopupWinHoldr;
import com.main.app.aichebangbang.bean.response.InsurMotorcycleTyptResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class InsurMotorcycleTypeAdapter extends TempListAdapter<InsurMotorcycleTyptResponse.DataEntity,PopupWinHoldr> {
    //摩托车类型的适配器
    List<InsurMotorcycleTyptResponse.DataEntity> list;
    public InsurMotorcycleTypeAdapter(List<InsurMotorcycleTyptResponse.DataEntity> data, Context context, int id) {
        super(data, context, id);
        // list refers to the constructor's data argument itself, so later changes the caller makes
        // to that list show through it.
        list = data;

    }

    @Override
    protected PopupWinHoldr createHolder() {
        return new PopupWinHoldr();
    }

    @Override
    protected void initHolder(int position, View v, PopupWinHoldr holder) {
        holder.setSelect((TextView)v.findViewById(R.id.act_insurance_popup_list_text));
    }

    @Override
    public void bunldHolderValue(int position, PopupWinHoldr holder, final InsurMotorcycleTyptResponse.DataEntity item) {
        holder.getSelect().setText(item.getName());

    }


}
