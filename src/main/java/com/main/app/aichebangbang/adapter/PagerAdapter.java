/*
 * Feeds a ViewPager from a list of image URLs. Each page is a new center-cropped ImageView that
 * the global ImageLoader fills asynchronously; it is added to the container when created and
 * removed when destroyed.
 */
package com.main.app.aichebangbang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 首页轮播广告：每页一张图片
 */
public class PagerAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * Held by reference and not copied, so changes the caller makes to it show only after
     * notifyDataSetChanged.
     */
    private ArrayList<String> list;

    public PagerAdapter(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(list.get(position));
        ImageLoader.getInstance().displayImage(list.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
