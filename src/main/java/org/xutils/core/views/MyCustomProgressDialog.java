/*
 * Dialog whose whole content is one TextView showing the given message.
 */
package org.xutils.core.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 网络请求时显示的加载框：显示一行提示文字
 */
public class MyCustomProgressDialog extends Dialog {

    public MyCustomProgressDialog(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        // 24 dp in pixels: on a density-2.0 screen the padding is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(message);
        setContentView(text);
    }
}
