/*
 * Converts between date-time text in the "yyyy-MM-dd HH:mm:ss" pattern, millisecond timestamps
 * held as strings, and readable duration or "time ago" labels. getDateAddOneSecond and
 * getRemainTime share the single static formatter, while the other parsing and formatting methods
 * build their own SimpleDateFormat on each call. formatTime feeds getDHMS: the first splits a
 * millisecond count into four zero-padded parts and the second joins them into a label. Most
 * methods swallow parse errors and return a fallback, but the stamp formatters let a
 * NumberFormatException from Long.valueOf propagate.
 */
package com.lornelio.flowers.utils;

import com.lornelio.flowers.tools.DDLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
    private static final SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Calendar carries any overflow into the larger fields, so a time part of 23:59:59 becomes
     * 00:00:00 of the next day; null, empty or unparseable input yields "".
     */
    public static String getDateAddOneSecond(String endTime) {
        if (endTime == null || endTime.equals("")) {
            return "";
        }
        String newTime = "";
        try {
            Date today = format.parse(endTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            calendar.add(Calendar.SECOND, +1);
            Date tempDate = calendar.getTime();
            newTime = format.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    public static String getRemainTime(String nowTime, String endTime) {
        if (nowTime == null || nowTime.equals("")) {
            return "0";
        }
        if (endTime == null || endTime.equals("")) {
            return "0";
        }
        String remain = "0";
        try {
            // The variable named start holds endTime and end holds nowTime, so between is endTime
            // minus nowTime in milliseconds.
            Date start = format.parse(endTime);
            Date end = format.parse(nowTime);
            long between = (start.getTime() - end.getTime());
            // A zero or negative difference, like a parse failure, leaves the "0" result. For
            // example, between = 90061000 gives 1 day, a 3661000 ms remainder, 1 hour, 1 minute
            // and 1 second, so the result is "1天1时1分1秒".
            if (between > 0) {
                remain = between / (24 * 60 * 60 * 1000) + "天"
                        + between % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
                        + "时"
                        + between % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)
                        / (60 * 1000)
                        + "分"
                        + between % (24 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000)
                        % (60 * 1000) / 1000 + "秒";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return remain;
    }

    /**
     * Slashes become dashes, and a gap of exactly 2 between the first and last dash means a
     * one-digit month, so "yyyy/5/12" becomes "yyyy-05-12". Only the month is padded: "yyyy-12-5"
     * has a gap of 3 and is left as is, and text with one dash or no dash has a gap of 0.
     */
    public static String formatDateType(String dateTime) {
        if (dateTime == null || dateTime.equals("")) {
            return "";
        }
        String dateTimeStr = dateTime;
        if (dateTimeStr.contains("/")) {
            dateTimeStr = dateTimeStr.replace("/", "-");
        }
        if (dateTimeStr.lastIndexOf("-") - dateTimeStr.indexOf("-") == 2) {
            String front = dateTimeStr.substring(0,
                    dateTimeStr.indexOf("-") + 1);
            String end = "0"
                    + dateTimeStr.substring(dateTimeStr.indexOf("-") + 1,
                    dateTimeStr.length());
            dateTimeStr = front + end;
        }
        return dateTimeStr;
    }

    /**
     * Month and year are fixed at 30 and 365 days, and only testPassedTime reads these.
     */
    private static final long DAY_SECONDS = 60 * 60 * 24;
    private static final long HOUR_SECONDS = 60 * 60;
    private static final long MINUTE_SECONDS = 60;
    private static final long MONTH_SECONDS = 60 * 60 * 24 * 30;
    private static final long YEAR_SECONDS = 60 * 60 * 24 * 365;


    // 时长转换
    public static String[] formatTime(long msec) {
        String[] str = new String[4];
        if (msec > 0) {
            long ss = 1000;
            long mi = ss * 60;
            long hh = mi * 60;
            long dd = hh * 24;

            long day = msec / dd;
            long hour = (msec - day * dd) / hh;
            long minute = (msec - day * dd - hour * hh) / mi;
            long second = (msec - day * dd - hour * hh - minute * mi) / ss;

            if (day < 10) {
                str[0] = "0" + day;
            } else {
                str[0] = day + "";
            }

            if (hour < 10) {
                str[1] = "0" + hour;
            } else {
                str[1] = hour + "";
            }

            if (minute < 10) {
                str[2] = "0" + minute;
            } else {
                str[2] = minute + "";
            }
            if (second < 10) {
                str[3] = "0" + second;
            } else {
                str[3] = second + "";
            }
        } else {
            str[0] = "00";
            str[1] = "00";
            str[2] = "00";
            str[3] = "00";
        }
        return str;
    }

    /**
     * Expects formatTime's array. Days and hours appear only when days are non-zero, hours alone
     * only when non-zero, and minutes:seconds always appear, so {"01","02","03","04"} gives
     * "01天02时 03:04" and {"00","00","05","09"} gives "05:09".
     */
    public static String getDHMS(String[] str) {
        StringBuffer buffer = new StringBuffer();
        if (!"00".equals(str[0])) {
            buffer.append(str[0] + "天");
            buffer.append(str[1] + "时 ");
        } else {
            if (!"00".equals(str[1])) {
                buffer.append(str[1] + "时 ");
            }
        }
        buffer.append(str[2] + ":" + str[3]);
        return buffer.toString();
    }

    /**
     * 时间比较
     */
    public static long getBetwwenTime(String time1, String time2) {
        long millisecondTime = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = df.parse(time2);
            long beginNum = begin.getTime();
            long endNum = Long.parseLong(time1);
            millisecondTime = beginNum - endNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millisecondTime;
    }

    /**
     * 正常时间格式转换成时间戳
     */
    public static String getTimeToStamp(String time) {
        // Stays null when parsing fails, so callers get null rather than an empty string.
        String value = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            value = String.valueOf(format.parse(time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 时间戳转换成正常时间格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStampToyyyyMMddhhmmss(String time) {
        // A true result from StringCheck.StringNull returns "" before Long.valueOf can throw on
        // blank input.
        if (StringCheck.StringNull(time))
            return "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long lcc_time = Long.valueOf(time);
        String res = format.format(new Date(lcc_time));
        return res;
    }

    /**
     * 时间戳转换成正常时间格式 MM-dd hh:mm
     */
    public static String getStampToMMdd(String time) {
        // This method has no blank check, so null or empty input makes Long.valueOf throw.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm");

        long lcc_time = Long.valueOf(time);
        String res = format.format(new Date(lcc_time));
        return res;
    }

    /**
     * 时间戳转换成正常时间格式yyyy-MM-dd HH:mm
     */
    public static String getStampToyyyyMMddhhmm(String time) {
        if (StringCheck.StringNull(time))
            return "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long lcc_time = Long.valueOf(time);
        String res = format.format(new Date(lcc_time));
        return res;
    }

    /**
     * 时间戳转换成正常时间格式yyyy-MM-dd
     */
    public static String getStampToyyyyMMdd(String time) {

        if (StringCheck.StringNull(time))
            return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        long lcc_time = Long.valueOf(time);
        String res = format.format(new Date(lcc_time));
        return res;
    }

    /**
     * 时间戳转换成正常时间格式yyyy年MM月dd日
     */
    public static String getStampToyyyy年MM月dd日(String time) {

        if (StringCheck.StringNull(time))
            return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        long lcc_time = Long.valueOf(time);
        String res = format.format(new Date(lcc_time));
        return res;
    }

    /**
     * 时间戳转换成正常时间格式yyyy年MM月dd日 HH:mm
     */
    public static String getStampToyyyy年MM月dd日HHMM(String time) {

        if (StringCheck.StringNull(time))
            return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        long lcc_time = Long.valueOf(time);
        String res = format.format(new Date(lcc_time));
        return res;
    }

    /**
     * 计算固定时间戳之间的时间差，显示n天前、n小时前、1小时前、1分钟前或刚刚；参数未使用
     */
    public static String getStandardDate(String mo_time, String time2) {
        StringBuffer sb = new StringBuffer();
        Long.parseLong("1505627990882");
        long t = Long.parseLong("1505628401370");
        time2 = getTimeToStamp("2017-09-17 14:04:41");
        long diff = t - Long.parseLong(time2);

        long seconds = (long) Math.ceil(diff / 1000);
        long minutes = (long) (diff / 60);
        long minute = (long) Math.ceil((minutes / 1000.f));
        long hour = (long) Math.ceil((minutes / 60 / 1000.f));
        long days = (long) Math.ceil((diff / 24 / 60 / 60 / 1000.f));

        DDLog.e("info", System.currentTimeMillis() + " " + Long.parseLong(getTimeToStamp("2017-09-16 13:06:39"))
                + " " + days + " " + hour
                +
                " " + minute + " " + seconds);
        if (days - 1 > 0) {
            sb.append(days + "天");
        } else if (hour - 1 > 0) {
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {
            if (minute < 60) {
                sb.append("1小时前");
            }
        } else if (seconds - 1 > 0) {
            if (seconds < 60) {
                sb.append("1分钟前");
            }
        } else {
            sb.append("刚刚");
        }
        if (!sb.toString().equals("刚刚"))
            sb.append("前");
        return sb.toString();
    }

    /**
     * 时间戳转换
     */
    public static String testPassedTime(String time) {
        if (StringCheck.StringNull(time))
            return "";
        // diff is in whole seconds, and each branch divides by its unit with truncation. For
        // example, 7200 s passes HOUR_SECONDS and gives "2小时前", while exactly 3600 s fails the
        // strict > and gives "60分钟前".
        long diff = (System.currentTimeMillis() - Long.parseLong(time)) / 1000;

        String str = "";
        if (diff > YEAR_SECONDS) {
            // Anything older than 365 days gets no label.
            str = "";
        } else if (diff > MONTH_SECONDS) {
            str = (diff / MONTH_SECONDS) + "个月前";
        } else if (diff > DAY_SECONDS) {
            str = (diff / DAY_SECONDS) + "天前";
        } else if (diff > HOUR_SECONDS) {
            str = (diff / HOUR_SECONDS) + "小时前";
        } else if (diff > 60) {
            str = (diff / MINUTE_SECONDS) + "分钟前";
        } else {
            // Differences of 60 s or less, including negative ones from future timestamps, all
            // read as one minute ago.
            str = "1分钟前";
        }

        return str;
    }
}
