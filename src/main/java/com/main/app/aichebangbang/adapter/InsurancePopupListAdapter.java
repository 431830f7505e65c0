/*
 * Binds each InsurancePopuListResponse.DataEntity's name into the act_insurance_popup_list_text
 * TextView held by a PopupWinHoldr. initHolder stores the view and bunldHolderValue writes getName
 * into it.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.PopupWinHoldr;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class InsurancePopupListAdapter extends TempListAdapter<InsurancePopuListResponse.DataEntity,PopupWinHoldr> {
    List<InsurancePopuListResponse.DataEntity> data;
    public InsurancePopupListAdapter(List<InsurancePopuListResponse.DataEntity> data, Context context, int id) {
        super(data, context, id);
        // data is the caller's list object itself, so later changes the caller makes to it are
        // visible through this field.
        this.data = data;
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
    public void bunldHolderValue(int position, PopupWinHoldr holder, final InsurancePopuListResponse.DataEntity item) {
        holder.getSelect().setText(item.getName());


    }


}
