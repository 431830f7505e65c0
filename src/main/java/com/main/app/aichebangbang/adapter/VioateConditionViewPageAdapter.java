/*
 * A RecyclerView adapter that shows each vehicle's plate in an item whose text colour and
 * background mark whether it is selected. The adapter itself listens for clicks and long clicks on
 * every item view. onBindViewHolder stores the position in the view's tag, and the handlers read
 * it back and pass the view and position to the registered callbacks. After modifyStates, exactly
 * one item is checked.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.holder.VioateConditionViewPageHolder;
import com.main.app.aichebangbang.bean.response.VehicleGuanLiResponse;

import java.util.List;

public class VioateConditionViewPageAdapter extends RecyclerView.Adapter<VioateConditionViewPageHolder>
		implements View.OnClickListener,View.OnLongClickListener{


	private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	private OnRecyclerViewLongClickListener mOnItemLongClickListener = null;

    private LayoutInflater mInflater;
	private List<VehicleGuanLiResponse.DataEntity> mDatas;

	public VioateConditionViewPageAdapter(Context context, List<VehicleGuanLiResponse.DataEntity> datas) {
		mInflater = LayoutInflater.from(context);
		mDatas = datas;
		this.context=context;
	}

	/**
	 * The callback receives the tapped view and the position last bound into it.
	 */
	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);
	}
	public interface OnRecyclerViewLongClickListener {
		void onLongClick(View view, int position);
	}
	@Override
	public VioateConditionViewPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view is inflated with the parent for layout params but not attached, as RecyclerView
		// attaches it itself.
		View view = mInflater.inflate(R.layout.item_vioate_viewpage,
				parent, false);
		VioateConditionViewPageHolder holder = new VioateConditionViewPageHolder(view);
		holder.carno = (TextView) view.findViewById(R.id.vioate_viewpage_chepai);
		holder.menuLayout = (LinearLayout) view.findViewById(R.id.item_act_menu_layout);

		// 将创建的View注册点击事件
		view.setOnClickListener(this);
		// One listener instance serves all items, which are told apart only by the tag set in
		// onBindViewHolder.
		view.setOnLongClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(VioateConditionViewPageHolder holder, int position) {

		holder.carno.setText(String.format("%s%s%s",mDatas.get(position).getArea(),mDatas.get(position).getAbc(),mDatas.get(position).getNumber()));

		// The tag must be an Integer, because onClick and onLongClick unbox it with an int cast.
		holder.itemView.setTag(position);

		// Unchecked and checked items get different text colours and background shapes. Both are
		// set on every bind, so a recycled holder never keeps the previous item's look.
		if (!mDatas.get(position).isChecked()){
			holder.carno.setTextColor(context.getResources().getColor(R.color.shop_A2A2A2));
			holder.menuLayout.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
		}else{
			holder.carno.setTextColor(context.getResources().getColor(R.color.chexiandingdan_495786));
			holder.menuLayout.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			//注意这里使用getTag方法获取数据
			mOnItemClickListener.onItemClick(v,(int)v.getTag());
		}
	}
	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public OnRecyclerViewLongClickListener getmOnItemLongClickListener() {
		return mOnItemLongClickListener;
	}

	public void setmOnItemLongClickListener(OnRecyclerViewLongClickListener mOnItemLongClickListener) {
		this.mOnItemLongClickListener = mOnItemLongClickListener;
	}

	@Override
	public boolean onLongClick(View v) {
		if (mOnItemLongClickListener != null) {
			//注意这里使用getTag方法获取数据
			mOnItemLongClickListener.onLongClick(v,(int)v.getTag());
		}
		// Returning false leaves the long press unconsumed, even when a callback ran.
		return  false;
	}

	/**
	 * Example: with four items and position 2, items 0, 1 and 3 end unchecked and item 2 checked,
	 * and every visible row rebinds with its new colours. An out-of-range position throws after
	 * all items have already been cleared.
	 */
	public void modifyStates(int position){
		for (int i = 0; i < getItemCount(); i++) {
			mDatas.get(i).setChecked(false);
		}
		mDatas.get(position).setChecked(true);
		notifyDataSetChanged();
	}
}
