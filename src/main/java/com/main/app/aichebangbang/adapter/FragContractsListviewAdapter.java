/*
 * Adapter for a list of PhoneModel rows grouped by the first character of each row's sort letters,
 * with that letter shown above the first row of its group. getView asks getSectionForPosition for
 * the row's character, then asks getPositionForSection for the first row with that character. The
 * header is shown only when that position equals the row's own.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.PhoneModel;

import java.util.List;

/**
 * 按字母分组的名称列表，每组第一行上方显示组字母；getPositionForSection 给出某字母的第一行，没有时为 -1。
 */
public class FragContractsListviewAdapter extends BaseAdapter implements SectionIndexer {
    private List<PhoneModel> list;
    private Context mContext;

    public FragContractsListviewAdapter(Context mContext, List<PhoneModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws. The new list should keep rows with the same letter
     * together so that each group gets one header.
     */
    public void updateListView(List<PhoneModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_frag_contracts, parent, false);
        }
        TextView letter = (TextView) view.findViewById(R.id.item_frag_contracts_catalog);
        TextView name = (TextView) view.findViewById(R.id.item_frag_contracts_name);
        PhoneModel model = list.get(position);
        // With sort letters A, A, B, the rows at positions 0 and 2 show headers and position 1
        // hides its header, because position 1 maps back to 0.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(model.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        name.setText(model.getName());
        return view;
    }

    public int getSectionForPosition(int position) {
        // The section is the character code of the first letter; for example 'B' gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each getView walks the list up to the group's first
        // row; the stored letter is upper-cased before the comparison.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
