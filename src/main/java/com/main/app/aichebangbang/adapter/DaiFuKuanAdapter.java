/*
 * TempListAdapter over DaiFuKuanResponse entries whose rows are built from the given layout.
 * createHolder makes a DaiFuKuanHoder and initHolder stores three TextViews in it by id.
 * bunldHolderValue writes nothing, so each row shows only what its layout defines.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.DaiFuKuanHoder;
import com.main.app.aichebangbang.bean.response.DaiFuKuanResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class DaiFuKuanAdapter extends TempListAdapter<DaiFuKuanResponse.DataEntity, DaiFuKuanHoder> {

    public DaiFuKuanAdapter(List<DaiFuKuanResponse.DataEntity> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    protected DaiFuKuanHoder createHolder() {
        return new DaiFuKuanHoder();
    }

    @Override
    protected void initHolder(int position, View v, DaiFuKuanHoder holder) {
        // All three ids must exist in the layout passed to the constructor, or findViewById leaves
        // the holder with null views.
        holder.setXicheka((TextView) v.findViewById(R.id.act_daifukuan_xicheka));
        holder.setHuiyuanjia((TextView) v.findViewById(R.id.act_daifukuan_huiyuanjia));
        holder.setPingtaijia((TextView) v.findViewById(R.id.act_daifukuan_pingtaijia));
    }

    @Override
    public void bunldHolderValue(int position, DaiFuKuanHoder holder, DaiFuKuanResponse.DataEntity item) {
    }
}
