/*
 * Static checks on external storage plus a helper that creates a directory path.
 */
package org.xutils.core.module.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD 卡与目录
 */
public class FileUtil {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** SD 卡剩余空间（MB） */
    public static long getFreeSpaceOnSD() {
        // Integer division truncates: 5,500,000,000 usable bytes gives 5245 MB.
        return Environment.getExternalStorageDirectory().getUsableSpace() / 1024 / 1024;
    }

    public static File createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // If mkdirs fails, the returned File still does not exist.
            dir.mkdirs();
        }
        return dir;
    }

    /** SD 卡已挂载且可写 */
    public static boolean isCanUseSD() {
        // Being mounted is not enough; canWrite must also be true.
        return isSDCardEnable() && Environment.getExternalStorageDirectory().canWrite();
    }
}
