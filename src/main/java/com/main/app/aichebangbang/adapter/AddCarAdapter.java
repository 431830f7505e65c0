/*
 * List adapter that turns each AddCar in the supplied list into a row from the item_addcar layout.
 * getView inflates a row, binds its TextViews through ViewHolder and ButterKnife, then copies six
 * AddCar fields into them. The list is held by reference, so later changes to it show once the
 * adapter is notified.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.AddCar;

import java.util.ArrayList;

public class AddCarAdapter extends BaseAdapter {

    private ArrayList<AddCar> list;
    private Context context;
    private LayoutInflater layoutInflater;

    public AddCarAdapter(Context context, ArrayList<AddCar> list) {
        this.list = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the shared list, which must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddCar addCar = list.get(position);
        // A new row is inflated on every call with no parent passed, and convertView is never
        // reused.
        View view = layoutInflater.inflate(R.layout.item_addcar, null);
        ViewHolder holder = new ViewHolder(view);
        holder.itemAddcarName.setText(addCar.getName());
        holder.itemAddcarType.setText(addCar.getType());
        holder.itemAddcarColor.setText(addCar.getColor());
        holder.itemAddcarNumber.setText(addCar.getNumber());
        holder.itemAddcarPrice.setText(addCar.getPrice());
        // itemAddcarDel is bound but receives no text here, so it shows whatever the layout
        // defines.
        holder.itemAddcarIsPoint.setText(addCar.getIsPoint());
        return view;
    }

    static class ViewHolder {
        ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields below from the given view; all seven ids
            // must exist in the row layout.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.item_addcar_name)
        TextView itemAddcarName;
        @BindView(R.id.item_addcar_type)
        TextView itemAddcarType;
        @BindView(R.id.item_addcar_color)
        TextView itemAddcarColor;
        @BindView(R.id.item_addcar_number)
        TextView itemAddcarNumber;
        @BindView(R.id.item_addcar_price)
        TextView itemAddcarPrice;
        @BindView(R.id.item_addcar_isPoint)
        TextView itemAddcarIsPoint;
        @BindView(R.id.item_addcar_del)
        TextView itemAddcarDel;
    }
}
