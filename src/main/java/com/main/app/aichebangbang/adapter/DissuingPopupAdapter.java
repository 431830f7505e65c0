/*
 * Adapter that shows each string of the given list as one row of the item_dissuing_popup layout,
 * reusing recycled row views.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.main.app.aichebangbang.R;

import java.util.List;

/**
 * 弹出选择列表：每行一个字符串。
 */
public class DissuingPopupAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list appear once the adapter is notified.
     */
    private List<String> list;
    private Context context;

    public DissuingPopupAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes whenever items before it shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; the text is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dissuing_popup, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_dissuing_popup_text)).setText(list.get(position));
        return convertView;
    }
}
