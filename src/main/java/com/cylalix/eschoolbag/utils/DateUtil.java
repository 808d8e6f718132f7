/*
 * Formats durations and timestamps and computes the boundaries of a day, month or year. The
 * boundary methods set the given time zone id before the instant, so the calendar fields are read
 * and reset in that zone; TIME_ZONE_BEIJING is one such id. The weekend check and the month offset
 * start from CommonUtil.getServerTimeMillis rather than the device clock. SimpleDateFormat uses
 * the default locale and the default time zone.
 */
package com.cylalix.eschoolbag.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings({"unused","SameParameterValue"})
public class DateUtil {

	//获取 与时区无关的的不同格式的字符串
    public static String formatDuring(long msAll) {
        // Example: 90061000 ms is 1 day (86400000) plus 3661000, which gives 1 hour, 1 minute and
        // 1 second, so the result is "1天1小时1分钟1秒"; any remainder under a second is dropped.
        long day = msAll / (1000 * 24 * 60 * 60); //算出相差天数
        long hour = (msAll % (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);//算出剩几小时
        long minute = (msAll % (1000 * 60 * 60)) / (1000 * 60);
        long second = (msAll % (1000 * 60)) / 1000;
        StringBuilder time = new StringBuilder();
        if (day > 0) {
            time.append(day);
            time.append("天");
        }
        if (hour > 0) {
            time.append(hour);
            time.append("小时");
        }
        if (minute > 0) {
            time.append(minute);
            time.append("分钟");
        }
        // Seconds are always appended, so 0 or any value under a second gives "0秒".
        time.append(second);
        time.append("秒");
        return time.toString();
    }

    public static String formatDuring2(long msAll) {
        long day = msAll / (1000 * 24 * 60 * 60); //算出相差天数
        long hour = (msAll % (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);//算出剩几小时
        long minute = (msAll % (1000 * 60 * 60)) / (1000 * 60);
        long second = (msAll % (1000 * 60)) / 1000;
        StringBuilder time = new StringBuilder();
        if (day > 0) {
            time.append(day);
            time.append("天");
        }
        if (hour > 0) {
            time.append(hour);
            time.append("小时");
        }
        if (minute > 0) {
            time.append(minute);
            time.append("分钟");
        }
        // Unlike formatDuring, zero seconds are left out too, so 60000 gives "1分钟" and anything
        // under 1000 ms gives an empty string.
        if (second > 0) {
            time.append(second);
            time.append("秒");
        }

        return time.toString();
    }
    /**
     * 获取标准的周末
     */
    public static boolean isNormalWeekend(){
        boolean normalWeekend = false;
        try{
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(CommonUtil.getServerTimeMillis());
            int week = c.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK is read in the device's default time zone; if any step throws, the
            // method returns false, and isNormalWorkday then returns true.
            normalWeekend = week == Calendar.SUNDAY || week == Calendar.SATURDAY;
        }catch (Exception e){
            e.printStackTrace();
        }
        return normalWeekend;
    }
    public static boolean isNormalWorkday(){
        boolean normalWorkday = !isNormalWeekend();
        return normalWorkday;
    }

    //将格式化后的时间值转换为时间字符串比如 yyyy年MM月dd日 HH:mm:ss
    public static String getDateString(long millis, String... args) {
        // 0 stands for no time and yields an empty string; only args[0] is used as the pattern.
        if (millis == 0) return "";

        SimpleDateFormat format;
        if (args != null && args.length > 0){
            format = new SimpleDateFormat(args[0], Locale.getDefault());
        }else{
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        }
        Date date = new Date(millis);
        return format.format(date);
    }

    //monthAfter参数为偏移的月份数,返回一个时间字符串
    public static String getYearAndMonth(int monthAfter, String... params) {
        SimpleDateFormat format;
        if (params != null && params.length > 0){
            format = new SimpleDateFormat(params[0], Locale.getDefault());
        }else {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(CommonUtil.getServerTimeMillis());

        //获取几个月后的时间
        calendar.add(Calendar.MONTH, monthAfter);
        Date date = calendar.getTime();
        return format.format(date);
    }

    //获取一天开始的时间戳,时区
    public static Long getDailyStartTime(Long timeStamp, String timeZoneId) {
        Calendar c = Calendar.getInstance();
        // The zone is set before the instant so the fields below are computed in that zone, and an
        // unknown id falls back to GMT. Example: timestamp 0 with "GMT+8:00" is 08:00 there, so
        // the start of that day is -28800000.
        c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        c.setTimeInMillis(timeStamp);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    //获取一天结束的时间戳
    public static Long getDailyEndTime(Long timeStamp, String timeZoneId) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        c.setTimeInMillis(timeStamp);
        // The end is the day's last millisecond, so on a day with no zone transition it equals the
        // start plus 86399999.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    //获取当月第一天开始的时间戳
    public static Long getMonthStartTime(Long timeStamp, String timeZoneId) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        c.setTimeInMillis(timeStamp);
        c.add(Calendar.YEAR, 0);
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    //获取当月的最后一天的时间戳
    public static Long getMonthEndTime(Long timeStamp, String timeZoneId) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        c.setTimeInMillis(timeStamp);
        c.add(Calendar.YEAR, 0);
        c.add(Calendar.MONTH, 0);
        // getActualMaximum gives the real length of the month, 28 to 31, counting leap years.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    //当年开始时间戳
    public static Long getYearStartTime(Long timeStamp, String timeZoneId) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        c.setTimeInMillis(timeStamp);
        c.add(Calendar.YEAR, 0);
        c.add(Calendar.DAY_OF_MONTH, 0);
        c.add(Calendar.MONTH, 0);
        // DAY_OF_YEAR 1 is the first day of the same year.
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    //获取当年的最后一天的时间戳
    public static Long getYearEndTime(Long timeStamp, String timeZoneId) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        c.setTimeInMillis(timeStamp);
        int year = c.get(Calendar.YEAR);
        // clear resets every field but keeps the time zone set above, so once YEAR is set the
        // calendar stands at midnight on the first day of that year.
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        // roll changes only DAY_OF_YEAR and wraps inside the year, so day 1 rolled back by one
        // becomes day 365 or 366 of the same year.
        c.roll(Calendar.DAY_OF_YEAR, -1);
        return c.getTimeInMillis();
    }

    //北京时区
    public static final String TIME_ZONE_BEIJING = "GMT+8:00";
    //时间字符串按指定格式转时间戳long,失败返回0
    public static Long timeToStamp(String time, String format){
        // Returns 0 when the text or pattern is null or invalid, or the text does not parse, since
        // every exception is caught; parsing uses the default time zone.
        long timestamp = 0L;
        try{
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            Date date = sdf.parse(time);
            timestamp = date.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return timestamp;
    }
}
