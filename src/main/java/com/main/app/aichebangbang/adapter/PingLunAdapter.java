/*
 * Binds a list of comment beans to ListView rows. A row layout is inflated only when no recycled
 * view is offered, then the comment's nickname, content and creation time are written into its
 * three text views.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.PingLun;

import java.util.List;

/**
 * 帖子评论列表：评论人、内容、时间
 */
public class PingLunAdapter extends BaseAdapter {
    private Context context;
    private List<PingLun> list;

    public PingLunAdapter(Context context, List<PingLun> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PingLun getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are; every call rewrites all three fields, so no stale
        // text is left behind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pinglun, parent, false);
        }
        // No holder is cached here, so findViewById runs again on every bind.
        PingLun pingLun = getItem(position);
        ((TextView) view.findViewById(R.id.item_pinglun_name)).setText(pingLun.getNickname());
        ((TextView) view.findViewById(R.id.item_pinglun_content)).setText(pingLun.getContentes());
        ((TextView) view.findViewById(R.id.item_pinglun_time)).setText(pingLun.getCreate_Time());
        return view;
    }
}
