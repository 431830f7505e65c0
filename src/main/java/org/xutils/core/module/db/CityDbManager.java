/*
 * Static queries over the dbarea table of the city database, each fetching the manager anew from
 * the application singleton. Every query catches DbException, prints it, and returns whatever list
 * was assigned, which stays null when the query fails. Results are returned as the library's
 * findAll gives them, with no copying or sorting.
 */
package org.xutils.core.module.db;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.core.app.MainApplication;
import org.xutils.core.module.debug.Debug;
import org.xutils.ex.DbException;

/**
 * 城市索引SQLite操作类
 */
public class CityDbManager {
    /**
     * Looked up on every call rather than cached, so it always reflects the manager the
     * application currently holds.
     */
    private static DbManager getDBCityManager() {
        return MainApplication.getInstance().getDb_cityManager();
    }

    /**
     * 获取全部城市索引
     */
    public static List<dbarea> getCity() {
        List<dbarea> city = null;
        try {
            // Only this query checks for a missing manager, returning null instead of querying.
            if (getDBCityManager() == null) {
                return null;
            } else {
                Debug.info("DbManager不空");
                // findAll can return null; the branches below only log which case occurred and do
                // not replace it with an empty list.
                city = getDBCityManager().selector(dbarea.class).findAll();

                if (city == null) {
                    Debug.info("dbarea为空");
                } else {
                    Debug.info("dbarea不为空");
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return city;
    }


    /**
     * 根据条件获取城市索引
     */
    public static List<dbarea> getCityData(String key, String value) {
        List<dbarea> city = null;
        try {
            // key is used as a column name and matched for equality with value; e.g.
            // ("a_parent_id", "2") selects the same rows as getCity_parent2.
            city = getDBCityManager().selector(dbarea.class).where(key, "=", value).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return city;
    }


    /**
     * 获取 a_parent_id 为 2 的城市索引
     */
    public static List<dbarea> getCity_parent2() {
        List<dbarea> city = null;
        try {
            city = getDBCityManager().selector(dbarea.class).where("a_parent_id","=","2").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return city;
    }

}
