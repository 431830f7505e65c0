/*
 * Holds one private helper that returns the application's city database manager.
 */
package org.xutils.core.module.db;

import org.xutils.DbManager;
import org.xutils.core.app.MainApplication;

public class DBManager_City {
    // 获取数据库
    private static DbManager getDbManager() {
        return MainApplication.getInstance().getDb_cityManager();

    }

}
