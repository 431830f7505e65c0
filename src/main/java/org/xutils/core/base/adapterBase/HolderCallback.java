/*
 * Contract for a view holder: hooks for binding, update, change, removal and destruction, plus
 * access to its item and root view.
 */
package org.xutils.core.base.adapterBase;

import android.view.View;

public interface HolderCallback<DATA> {
    public void onBound();

    public void onUpdate();

    public void onRemoved();

    public void onDestroy();

    public void onChanged();

    public void setItem(AdapterItem<DATA> item);

    public AdapterItem<DATA> getItemData();

    public View getHolderRootView();
}
