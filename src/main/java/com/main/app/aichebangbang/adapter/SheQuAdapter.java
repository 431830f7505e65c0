/*
 * Binds a list of SheQu posts to rows of the iten_shequ layout. getView inflates a row only when
 * no recycled view is passed and attaches a ViewHolder that looks up the row's child views once.
 * It then always calls initializeViews, so a recycled row is overwritten with the current item's
 * text, like icon, avatar and up to three pictures. The avatar and pictures go through the shared
 * ImageLoader singleton with one options object, and each URL is the image_head string resource
 * followed by the stored file name. The adapter reads the very list passed to its constructor.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.ImageUtile;
import com.main.app.aichebangbang.bean.response.SheQu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.views.CircleImageView;
import org.xutils.core.views.MyListView;

public class SheQuAdapter extends BaseAdapter{


	private Context context;

	/**
	 * The empty list is only a default: the constructor replaces it with the caller's list, so
	 * passing null makes getCount throw a NullPointerException.
	 */
	private List<SheQu> objects = new ArrayList<SheQu>();

	private LayoutInflater layoutInflater;

	
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The placeholder shows while loading, and the failure drawable shows for an empty URI or a
	 * failed load. Images are cached on disk but not in memory, decoded as RGB_565, subsampled by
	 * an integer factor and rotated per their EXIF data.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_default)
			.showImageForEmptyUri(R.drawable.image_load_fail)
			.showImageOnFail(R.drawable.image_load_fail).resetViewBeforeLoading(false)
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.considerExifParams(true)
			.build();
	/*
	 * Constructor
	 */
	public SheQuAdapter(Context context,List<SheQu> objects) {
		// Only the reference is stored, so changes the caller makes to the list show up after the
		// adapter is notified.
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
	}



	@Override
	public int getCount() {
		return this.objects.size();
	}

	@Override
	public SheQu getItem(int position) {
		return this.objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the post's feed id parsed as a decimal long; a feed id that is not a
		// number makes Long.parseLong throw NumberFormatException.
		return Long.parseLong(this.objects.get(position).getFeedId());
	}







	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// When the parent is a MyListView reporting isOnMeasure, the incoming view, which may be
		// null, is returned as is, with no inflating, binding or image loads for that pass.
		if((parent instanceof MyListView) && (((MyListView) parent).isOnMeasure())){
			return view;
		} else {
			if (view == null) {
				Log.e("123","----"+position);
				// Inflating with no parent means the root's layout_ attributes are not applied
				// from a parent here.
				view = this.layoutInflater.inflate(R.layout.iten_shequ, null);
				// The holder is created once per inflated row and reused whenever that row is
				// recycled.
				view.setTag(new ViewHolder(view, getItem(position)));
			}
			// Binding runs on every call, new or recycled, so values left from an earlier position
			// are overwritten.
			initializeViews(getItem(position), (ViewHolder) view.getTag());
			return view;
		} 
	}



	private void initializeViews(SheQu object, ViewHolder holder) {
		holder.itemShequContent.setText(object.getContent());

		holder.itemShequTitle.setText(object.getNickname());

		holder.itemShequId.setText(object.getUid());
		// The user id is written into the row but hidden, so it travels with the row without being
		// displayed.
		holder.itemShequId.setVisibility(View.GONE);

		holder.itemShequDianzanNumber.setText(object.getLIKENUM());

		holder.itemShequLiulanNumber.setText(object.getAllPageView());

		holder.itemShequPinglunNumber.setText(object.getREPEATNUM());

		holder.itemShequTime.setText(object.getCreate_Time());

		//判断当前用户是否已经点赞
		if (object.getCANDOLIKE().equals("1")){
			// Only the exact string "1" selects the pressed icon; any other value, including an
			// empty one, shows the normal icon.
			holder.itemShequLike.setImageResource(R.drawable.zan_press);
		}else{
			holder.itemShequLike.setImageResource(R.drawable.zan_normal);
		}

		
		//用户头像
		if (object.getImage().equals("")) {
			// An empty image name shows the bundled default head drawable through
			// ImageUtile.readBitMap instead of going through the image loader.
			holder.itemShequHeadImage.setImageBitmap(ImageUtile.readBitMap(context,R.drawable.act_store_info_head));
		} else {
			imageLoader.displayImage(context.getString(R.string.image_head)+object.getImage(), holder.itemShequHeadImage, options);
		}

		// Both an empty extra and ",", which holds three empty names, hide the whole picture
		// strip.
		if (object.getExtra().equals(",,")|| object.getExtra().equals("")) {
			Log.d("123",object.getContent()+"---"+object.getExtra());

			holder.itemShequShowImage.setVisibility(View.GONE);
		}else{
			holder.itemShequShowImage.setVisibility(View.VISIBLE);

			// The extra field is a comma-joined list of up to three file names, and the three fixed
			// slots below read indexes 0 to 2. The padding and the limit -1 give a missing name as an
			// empty one, so "a" and "a,," both give "a" and two empty names.
			String [] images = (object.getExtra() + ",,").split(",", -1);

			ImageViewAware imageView1 = new ImageViewAware(holder.imageView1, false);
			ImageViewAware imageView2 = new ImageViewAware(holder.imageView2, false);
			ImageViewAware imageView3 = new ImageViewAware(holder.imageView3, false);
			Log.e("123",images[0]+"--"+ImageUtile.getSmall(images[0]));
			
			// Each name passes through ImageUtile.getSmall before the image_head prefix is added.
			// Example: extra "a,b" becomes "a,b,,," and splits into a, b and three empty names, so
			// slot one gets a, slot two gets b, and slot three gets the prefix plus getSmall of an
			// empty name.
			imageLoader.displayImage(context.getString(R.string.image_head)+ImageUtile.getSmall(images[0]), holder.imageView1, options);
			imageLoader.displayImage(context.getString(R.string.image_head)+ImageUtile.getSmall(images[1]), holder.imageView2, options);
			imageLoader.displayImage(context.getString(R.string.image_head)+ImageUtile.getSmall(images[2]), holder.imageView3, options);
		}
	}


	/*
	 * PRIVATE CLASS - Caches the views for the list items
	 */
	protected class ViewHolder {

		/**
		 * Three fixed picture slots, filled in order from the first three names in extra.
		 */
		private ImageView imageView1,imageView2,imageView3;

		private CircleImageView itemShequHeadImage;
		private TextView itemShequTitle;
		private TextView itemShequId;
		private TextView itemShequContent;
		private TextView itemShequTime;

		private LinearLayout itemShequShowImage;

		private LinearLayout itemShequPinglun;
		private TextView itemShequPinglunNumber;

		private LinearLayout itemShequDianzan;
		private TextView itemShequDianzanNumber;

		private LinearLayout itemShequLiulan;
		private TextView itemShequLiulanNumber;

		private ImageView itemShequLike;

		/*
		 * Constructor
		 */
		public ViewHolder(View view, final SheQu object) {
			// Every lookup happens once here. The casts assume iten_shequ has these ids with these
			// view types; otherwise they throw ClassCastException, or a later setText throws
			// NullPointerException.
			this.imageView1 = (ImageView) view.findViewById(R.id.item_shequ_image1);
			this.imageView2 = (ImageView) view.findViewById(R.id.item_shequ_image2);
			this.imageView3 = (ImageView) view.findViewById(R.id.item_shequ_image3);

			this.itemShequHeadImage = (CircleImageView) view.findViewById(R.id.item_shequ_headImage);
			this.itemShequId = (TextView) view.findViewById(R.id.item_shequ_userId);
			this.itemShequTitle = (TextView) view.findViewById(R.id.item_shequ_title);
			this.itemShequTime = (TextView) view.findViewById(R.id.item_shequ_time);

			this.itemShequContent = (TextView) view.findViewById(R.id.item_shequ_content);

			this.itemShequShowImage = (LinearLayout) view.findViewById(R.id.item_shequ_showImage);

			this.itemShequPinglun = (LinearLayout) view.findViewById(R.id.item_shequ_pinglun);
			this.itemShequPinglunNumber = (TextView) view.findViewById(R.id.item_shequ_pinglun_number);

			this.itemShequDianzan = (LinearLayout) view.findViewById(R.id.item_shequ_dianzan);
			this.itemShequDianzanNumber = (TextView) view.findViewById(R.id.item_shequ_dianzan_number);

			this.itemShequLiulan = (LinearLayout) view.findViewById(R.id.item_shequ_liulan);
			this.itemShequLiulanNumber = (TextView) view.findViewById(R.id.item_shequ_liulan_number);

			this.itemShequLike = (ImageView) view.findViewById(R.id.item_shequ_like);
		}
	}

}
