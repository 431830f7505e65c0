/*
 * Carries one int network status through EventBus; a new instance reads 0, the no-network value,
 * until setStatus runs.
 */
package com.main.app.aichebangbang.module.broadcast;

/**
 * 网络状态事件（EventBus）：0 无网络，1 wifi，2 移动网络
 */
public class NetInfo {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
