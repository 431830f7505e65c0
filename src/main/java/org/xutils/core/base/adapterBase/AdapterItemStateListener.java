/*
 * Single callback that hands one item of type T to a listener.
 */
package org.xutils.core.base.adapterBase;

public interface AdapterItemStateListener<T> {
    public void onDo(T t);
}
