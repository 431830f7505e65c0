/*
 * Abstract activity that defers four subclass hooks until after its content view changes.
 */
package org.xutils.core.base;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public abstract class TempBaseActivity extends AppCompatActivity {

    protected abstract void init();

    protected abstract void initActionbarTitle();

    protected abstract void setListeners();

    protected abstract void bundleValues();

    @Override
    public void onContentChanged() {
        // Posting runs init, initActionbarTitle, setListeners and bundleValues in that order,
        // after the current message finishes, on the looper of the calling thread.
        super.onContentChanged();
        (new Handler()).post(new Runnable() {
            public void run() {
                TempBaseActivity.this.init();
                TempBaseActivity.this.initActionbarTitle();
                TempBaseActivity.this.setListeners();
                TempBaseActivity.this.bundleValues();
            }
        });
    }
}
