/*
 * Turns Date values and millisecond timestamp strings into Chinese display text: weekday names,
 * month-day labels, a short date-time pattern, and a "今天" prefix for today's timestamps. The
 * weekday and month-day methods share one static Calendar, calling setTime before every read, so
 * each call overwrites what the previous call left there.
 */
package com.lorsavik.yiwei.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取日期工具类
 */
public class DateUtil {
    private static final int WEEKDAYS = 7;
    /**
     * Indexed by DAY_OF_WEEK minus one, so Sunday (1) comes first.
     */
    private static final String[] WEEK = {"周天", "周一", "周二", "周三",
            "周四", "周五", "周六"};
    private static final Calendar calendar = Calendar.getInstance();
    /**
     * 获取特定日期的星期
     */
    public static String getWeekDay(Date date){
        String weekDay = null;

        calendar.setTime(date);
        // Monday yields 2, which maps to WEEK[1] "周一"; out-of-range values would leave null.
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        if(day >= 1 && day <= WEEKDAYS){
            weekDay = WEEK[day-1];
        }

        return weekDay;
    }

    /**
     * 获取月日时间
     */
    public static String getMothkDay(Date date){
        calendar.setTime(date);
        // Calendar.MONTH 从 0 开始
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month + "月" + day + "日";
    }

    /**
     *
     * 以不同的格式将日期打印出来
     * @param dateStyle 0:"yy-MM-dd HH:mm:ss"
     */
    public static String getDateFormat(Date date, int dateStyle){
        SimpleDateFormat sdf = null;

        // Only style 0 produces text; any other style falls through to return null.
        switch(dateStyle){
            case 0:
                sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                return sdf.format(date);

            default:
                break;
        }

        return null;
    }

    /**
     * 格式化时间戳，当天的时间显示为"今天"加时间
     * @throws NumberFormatException
     */
    public static String getMinutes(String time) throws NumberFormatException {
        String string = "";
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        // Throws NumberFormatException when time is not a whole number of milliseconds.
        long then = Long.valueOf(time);
        Date thenDate = new Date(then);
        int day = -1;
        if(thenDate.getYear() == nowDate.getYear() && thenDate.getMonth() == nowDate.getMonth()){
            // getDay is the weekday, so day is 0 whenever weekdays match within the month; the
            // Common comparison below then decides.
            day =nowDate.getDay()-thenDate.getDay();
        }
        if(day == 0){
            string = "今天";
        }
        // Anything not confirmed as today returns Common.dateFormat(time) without a time part.
        if(string.equals("今天") && Common.dateFormat(time).equals(Common.getToday())) {
            string = string + Common.timeFormat(time);
        } else {
            return Common.dateFormat(time);
        }

        return string;
    }
}
