/*
 * Lists HunChe entries, each row showing a title and a review status taken from the item's check
 * status. getView inflates item_zhaoche only when no recycled view is passed in, attaches a
 * ViewHolder as that view's tag, and initializeViews fills the holder for the current position.
 * The adapter reads the list given to its constructor directly, so changes to that list show after
 * notifyDataSetChanged.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.HunChe;

import java.util.ArrayList;
import java.util.List;

public class ZhaoCheAdapter extends BaseAdapter {

	/**
	 * The empty default is replaced by the constructor's list, which is kept by reference.
	 */
	private List<HunChe> objects = new ArrayList<>();
	private LayoutInflater layoutInflater;
	private Context context;

	public ZhaoCheAdapter(Context context, List<HunChe> objects) {
		this.objects = objects;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public HunChe getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Goes through a string, so the id always equals the position, e.g. 5 gives 5L.
		return Long.valueOf(position + "");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Logs every bound position at error level under the tag "123".
		Log.e("123","--"+position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_zhaoche,null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		HunChe object = getItem(position);
		// A recycled view must carry a ViewHolder tag, as views inflated above do.
		initializeViews(object, (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(HunChe object, ViewHolder holder) {
		holder.itemZhaocheTitle.setText(object.getMarryCarInfoTille());

		// "0" shows unreviewed, "1" approved, and any other value shows rejected; a null check
		// status throws on equals.
		if(object.getCheckStatus().equals("0")){
			holder.itemZhaocheMsg.setText("状态：未审核");
		}else if(object.getCheckStatus().equals("1")){
			holder.itemZhaocheMsg.setText("状态：审核通过");
		}else{
			holder.itemZhaocheMsg.setText("状态：审核驳回");
		}
	}

	protected class ViewHolder {
		private TextView itemZhaocheTitle;
		private TextView itemZhaocheMsg;

		public ViewHolder(View view) {
			itemZhaocheTitle = (TextView) view.findViewById(R.id.item_zhaoche_title);
			itemZhaocheMsg = (TextView) view.findViewById(R.id.item_zhaoche_msg);

		}

	}
}
