/*
 * Shows one shop review per row by supplying TempListAdapter with a new ShopParticularsHolder, a
 * lookup of its name, date, score, review text, rating bar and picture views by id, and a per-item
 * binding from each DataEntity. The stored score is halved before it is shown, both as stars and
 * as text.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.ShopParticularsHolder;
import com.main.app.aichebangbang.bean.response.ShopParticularPingJiaResPonse;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;

public class ShopParticularsAdapter extends TempListAdapter<ShopParticularPingJiaResPonse.DataEntity,ShopParticularsHolder>{

	private Context context;
	public ShopParticularsAdapter(List<ShopParticularPingJiaResPonse.DataEntity> data, Context context,
			int layoutId) {
		
		super(data, context, layoutId);
		this.context=context;
		
	
	}

	@Override
	protected ShopParticularsHolder createHolder() {
		return new ShopParticularsHolder();
	}

	@Override
	protected void initHolder(int position, View v, ShopParticularsHolder holder) {
		holder.setName((TextView) v.findViewById(R.id.act_shop_particulars_list_name));
		holder.setData((TextView) v.findViewById(R.id.act_shop_particulars_data));
		holder.setGrade((TextView) v.findViewById(R.id.act_shop_particulars_fenshu));
		holder.setEvaluate((TextView) v.findViewById(R.id.act_shop_particulars_evaluate));
		holder.setmRatingBar((RatingBar) v.findViewById(R.id.act_carwash_pinfen_layout));
		holder.setImage((ImageView) v.findViewById(R.id.act_shop_particulars_image));
	}

	@Override
	public void bunldHolderValue(int position, ShopParticularsHolder holder, ShopParticularPingJiaResPonse.DataEntity item) {
		holder.getName().setText(item.getNickname()); 
		holder.getEvaluate().setText(item.getContent());
		holder.getData().setText(item.getCreatetime());
		
		// A score of 7 becomes 3.5: the rating bar, stepping in halves, shows three and a half
		// stars, and the text reads "3.5分".
		float score = Float.valueOf(item.getScore()) / 2.0f;
		// 评价分数
		holder.getmRatingBar().setStepSize(0.5f);
		holder.getmRatingBar().setRating(score);
		holder.getGrade().setText(score + "分");

		// 显示图片
		if (item.getImage() != null && !item.getImage().equals("")){
			// A null or empty image name binds nothing, so no URL is built from it.
			bindImageView(holder.getImage(),makeImageUrl(item.getImage()));
		}
	}

}
