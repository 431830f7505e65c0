/*
 * Base adapter for rows of type D with a view holder of type H: getView inflates mLayoutId once
 * per new row, lets the subclass create and wire the holder, stores it as the view's tag, and on
 * every call has bunldHolderValue fill it from the item. upDateReflash swaps the list and
 * upDateLoadMore appends to it, both then telling the list to redraw. The image helpers put the
 * image_head string resource in front of relative paths.
 */
package org.xutils.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.R;
import org.xutils.x;

/**
 * 列表适配器基类：加载行布局，创建并保存 holder，再由子类填值
 */
public abstract class TempListAdapter<D, H> extends BaseAdapter {
    private List<D> mData;
    private Context mContext;
    private int mLayoutId;

    public TempListAdapter(List<D> data, Context context, int layoutId) {
        mData = data;
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract H createHolder();

    protected abstract void initHolder(int position, View convertView, H holder);

    public abstract void bunldHolderValue(int position, H holder, D item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public D getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        // A new row is inflated without attaching to parent, because ListView attaches it itself,
        // and gets its holder built once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = createHolder();
            initHolder(position, convertView, holder);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored on it when it was inflated.
            holder = (H) convertView.getTag();
        }
        bunldHolderValue(position, holder, getItem(position));
        return convertView;
    }

    public List<D> getData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setData(List<D> data) {
        mData = data;
    }

    /** 刷新：换成新的数据 */
    public void upDateReflash(List<D> data) {
        setData(data);
        notifyDataSetChanged();
    }

    /** 加载更多：把新的数据加在后面 */
    public void upDateLoadMore(List<D> data) {
        if (getData() == null) {
            setData(new ArrayList<D>());
        }
        // Adding the adapter's own list to itself would repeat every row, so that case and null
        // add nothing.
        if (data != null && data != getData()) {
            getData().addAll(data);
        }
        notifyDataSetChanged();
    }

    protected void bindImageView(ImageView imageView, String url) {
        x.image().bind(imageView, url);
    }

    protected String makeImageUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : mContext.getResources().getString(R.string.image_head) + url;
    }

    protected String makeImageUrl(String url, int width, int height) {
        // An empty url stays empty; otherwise "a.jpg" with 100 and 80 becomes the prefixed path
        // followed by &imgwidth=100&imgheight=80.
        return TextUtils.isEmpty(url) ? "" : makeImageUrl(url) + "&imgwidth=" + width + "&imgheight=" + height;
    }
}
