/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up the bytes in both directory trees with getFolderSize and turns the total into a size label
 * through getFormatSize. clearAllCache walks the same two directories with deleteDir, which
 * removes everything inside them but keeps the two root directories.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除（内部缓存目录 + 外部缓存目录）
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is not available; getFolderSize
        // counts a null directory as 0 bytes.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    // 删除目录里的内容，目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Child directories are emptied first because File.delete only removes a directory
            // that is already empty.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * The long byte total arrives as a double and is divided by 1024 per unit. For example, 1536
     * bytes gives kb 1.5 and "1.50KB", and any total under 1024 bytes shows "0KB".
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double d) {
        // new BigDecimal(double) takes the exact binary value. HALF_UP then rounds it to two
        // places, and toPlainString keeps the result out of exponent notation.
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
