/*
 * Fills one TextView per row (act_insurance_popup_list_text) with each
 * EnguiryResponse.DataEntity's name, using the shared PopupWinHoldr. initHolder stores that
 * TextView in the holder, and bunldHolderValue writes getName into it. InsurMotorcycleTypeAdapter
 * and InsurancePopupListAdapter bind the same view id in the same way for their own entity types.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.PopupWinHoldr;
import com.main.app.aichebangbang.bean.response.EnguiryResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class EbguiryAdapter extends TempListAdapter<EnguiryResponse.DataEntity,PopupWinHoldr> {

    public EbguiryAdapter(List<EnguiryResponse.DataEntity> data, Context context, int id) {
        super(data, context, id);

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
    public void bunldHolderValue(int position, PopupWinHoldr holder, final EnguiryResponse.DataEntity item) {
        holder.getSelect().setText(item.getName());
    }


}
