// Stand-in for the ConvenientBanner library (an image carousel view): one page of the carousel,
// implemented by the app (NetworkImageHolderView).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Makes the page's view. */
    View createView(Context context);

    /** Shows the data item at this position in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
