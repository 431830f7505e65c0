/*
 * Builds a three-button picker dialog and forwards each button's click to a PickClickListener. The
 * handlers read the listener field at click time, so setOnPcikClickListener works before or after
 * initPublishVideoMenuDialog. Only the lower button closes the dialog itself. After an upper or
 * middle choice the caller must call dismissDialog.
 */
package com.main.app.aichebangbang.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.main.app.aichebangbang.R;

/**
 * 选图对话框：拍照（上）、从相册选择（中）、取消（下）。取消时关闭对话框。
 */
public class PickPhotoDialog {
    /**
     * Holds only the most recent dialog. Calling initPublishVideoMenuDialog again replaces it, and
     * dismissDialog then acts only on the new one.
     */
    private Dialog dialog;
    private PickClickListener listener;

    public void initPublishVideoMenuDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_pick_photo);
        dialog.findViewById(R.id.dialog_pick_photo_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click on this button does nothing and the dialog stays
                // open.
                if (listener != null) {
                    listener.onUpperClick(v);
                }
            }
        });
        dialog.findViewById(R.id.dialog_pick_photo_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMiddleClick(v);
                }
            }
        });
        dialog.findViewById(R.id.dialog_pick_photo_lower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLowerClick(v);
                }
                // Runs whether or not a listener is set, so the lower button always closes the
                // dialog.
                dismissDialog();
            }
        });
        dialog.show();
    }

    public void setOnPcikClickListener(PickClickListener listener) {
        this.listener = listener;
    }

    public void dismissDialog() {
        // Safe to call before init or more than once: a missing or already hidden dialog is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface PickClickListener {
        void onUpperClick(View v);

        void onMiddleClick(View v);

        void onLowerClick(View v);
    }
}
