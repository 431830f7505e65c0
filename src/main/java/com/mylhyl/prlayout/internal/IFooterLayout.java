package com.mylhyl.prlayout.internal;

import android.graphics.drawable.Drawable;

/**
 * 刷新脚部接口
 *
 */
public interface IFooterLayout {
    /**
     * 设置脚部背景
     */
    void setFooterBackgroundResource(int resId);

    /**
     * 设置脚部背景颜色
     */
    void setFooterBackgroundColor(int color);

    /**
     * 设置脚部高度
     */
    void setFooterHeight(int height);

    /**
     * 设置脚部文字
     */
    void setFooterText(CharSequence text);

    /**
     * 设置脚部文字颜色
     */
    void setFooterTextColor(int color);

    /**
     * 设置脚部文字大小
     */
    void setFooterTextSize(float size);

    /**
     * 设置旋转图片
     */
    void setIndeterminateDrawable(Drawable d);

    /**
     * 是否显示旋转图片
     *
     * @param visibility {@link android.view.View#VISIBLE} 或
     *                   {@link android.view.View#INVISIBLE}
     */
    void setProgressBarVisibility(int visibility);
}
