/*
 * Stores the views of one red-packet row, so a recycled row can be rebound directly. Besides text
 * views it holds a layout and an image view, so a row can be restyled and not only relabeled.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 红包一行：金额、有效期、背景、图标和有效期提示
 */
public class PersonageHongBaoHolder {
    private TextView number;
    private TextView data;
    private RelativeLayout layout;
    private ImageView imageView;
    /**
     * Reached through accessors, unlike the public text field in the voucher holder.
     */
    private TextView text;

    public TextView getNumber() {
        return number;
    }

    public void setNumber(TextView number) {
        this.number = number;
    }

    public TextView getData() {
        return data;
    }

    public void setData(TextView data) {
        this.data = data;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getText() {
        return text;
    }

    public void setText(TextView text) {
        this.text = text;
    }
}
