/*
 * Formats a count of seconds as a clock string, and turns the gap between two timestamps into a
 * relative Chinese label.
 */
package com.lorsavik.yiwei.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时长与相对时间
 */
public class ValidateTime {

    /**
     * 秒数转 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String secToTime(int seconds) {
        int h = seconds / 3600;
        // For example, 3725 seconds gives h 1, m 2, s 5 and "01:02:05", while 125 gives "02:05".
        // Hours are not capped at 24, so 90000 gives "25:00:00".
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * then、now 为 yyyy-MM-dd HH:mm:ss；7 天以上或解析失败返回 fallback
     */
    public static String getDistanceTime(String then, String now, String fallback) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // A parse failure or null input falls through to fallback. A then that is later than
            // now gives a negative difference, which shows as "刚刚".
            long diff = sdf.parse(now).getTime() - sdf.parse(then).getTime();
            long min = diff / 60000;
            if (min < 1) {
                return "刚刚";
            } else if (min < 60) {
                return min + "分钟前";
            } else if (min < 60 * 24) {
                // Integer division drops the remainder, so 119 minutes reads "1小时前". A gap of 7
                // days (10080 minutes) or more returns fallback.
                return min / 60 + "小时前";
            } else if (min < 60 * 24 * 7) {
                return min / (60 * 24) + "天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback;
    }
}
