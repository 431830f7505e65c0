/*
 * Fills one row per managed vehicle with its name, a plate built from area, abc and number, the
 * frame number, the first of its stored pictures and a whole-car service line. initHolder finds
 * the holder's views by id, and bunldHolderValue fills them for each item.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.VehicleGuanLiHolder;
import com.main.app.aichebangbang.bean.response.VehicleGuanLiResponse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class VehicleGuanLiAdapter extends TempListAdapter<VehicleGuanLiResponse.DataEntity,VehicleGuanLiHolder>{

	private Context mContext;

	public VehicleGuanLiAdapter(List<VehicleGuanLiResponse.DataEntity> data, Context context,
			int layoutId) {
		
		super(data, context, layoutId);
		mContext=context;	
	}

	@Override
	protected VehicleGuanLiHolder createHolder() {
		return new VehicleGuanLiHolder();
	}

	@Override
	protected void initHolder(int position, View v, VehicleGuanLiHolder holder) {
		holder.setGuanliImage((ImageView) v.findViewById(R.id.act_guanli_image));
		holder.setNameText((TextView) v.findViewById(R.id.act_guanli_nameText));
		holder.setChepaiText((TextView) v.findViewById(R.id.act_guanli_chepai));
		holder.setChejiaText((TextView) v.findViewById(R.id.act_guanli_chejia));
		holder.setQuanchetuoguan((TextView)v.findViewById(R.id.act_guanli_guanchetuoguan));

	}

	@Override
	public void bunldHolderValue(int position, VehicleGuanLiHolder holder, VehicleGuanLiResponse.DataEntity item) {
		
		
		holder.getNameText().setText(item.getName());
		// The three parts are joined with no separators: area X, abc A and number 12345 give
		// XA12345.
		holder.getChepaiText().setText(item.getArea()+item.getAbc()+item.getNumber());
		holder.getChejiaText().setText(item.getCarframe());
		
			if (item.getImage()!=null){
				// "#,#" is tested before "," because it contains a comma: splitting
				// "a.jpg#,#b.jpg" on "," alone would give "a.jpg#". Either way only the first name
				// is shown.
				if (item.getImage().contains("#,#")){
					String [] images = item.getImage().split("#,#");
					bindImageView(holder.getGuanliImage(),makeImageUrl(images[0]));
				}else if (item.getImage().contains(",")){
					String [] images = item.getImage().split(",");
					bindImageView(holder.getGuanliImage(),makeImageUrl(images[0]));
				}else{
					bindImageView(holder.getGuanliImage(),makeImageUrl(item.getImage()));
				}
			}
			
		// Only "0" selects the no-service text. For any other value, the text is the part of the
		// due time before its first space, so a date followed by a time shows just the date. An
		// empty due time leaves the text unchanged.
		if (item.getIswholecar().equals("0")){

			holder.getQuanchetuoguan().setText(mContext.getResources().getString(R.string.cheliangguanli_wuquanchetuoguan));

		}else{
			if (!item.getWholecarduetime().equals("")){
				String [] time=item.getWholecarduetime().split(" ");
				holder.getQuanchetuoguan().setText(time[0]);

			}
		}
	}

}
