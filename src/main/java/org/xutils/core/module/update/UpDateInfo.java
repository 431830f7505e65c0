/*
 * Version-check reply: TempResponse's code and message plus a nested data object with package
 * path, version code, name and edit time, all kept as strings. A reply without data leaves getData
 * null.
 */
package org.xutils.core.module.update;

import org.xutils.core.bean.TempResponse;

/**
 * 版本检查结果
 */
public class UpDateInfo extends TempResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String path;
        /**
         * Kept as text, so any numeric comparison needs a parse first; as text "10" sorts before
         * "9".
         */
        private String versionCode;
        private String name;
        private String edittime;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEdittime() {
            return edittime;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }
    }
}
