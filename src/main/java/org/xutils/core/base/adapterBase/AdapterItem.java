package org.xutils.core.base.adapterBase;

/**
 * 列表项数据，HolderCallback 持有
 */
public interface AdapterItem<DATA> {
}
