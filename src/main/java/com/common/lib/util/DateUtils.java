package com.common.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * <p>Description: 日期时间工具类</p>
 */
public class DateUtils {
	/**
	 * Long类型转换为字符串
	 * @param time 要转换的long类型的时间
	 * @param formatType 要转换的格式
	 * @return 返回转换结果
	 */
	public static String formatMillis(long time,String formatType){
		// Millis since the epoch, formatted in the device's default time zone.
		Date date = new Date(time);
		return formatDate(date,formatType);
	}

	/**
	 * Calendar转换为字符串，格式为 年-月-日（月、日不补零）
	 */
	public static String formatCalendarDate(Calendar cal) {
		// Calendar months are 0-based, hence the +1; e.g. 5 March 2024 gives "2024-3-5".
		return new StringBuilder().append(cal.get(Calendar.YEAR)).append("-")
				.append(cal.get(Calendar.MONTH) + 1).append("-")
				.append(cal.get(Calendar.DAY_OF_MONTH)).toString();
	}
	
	/**
	 * 日期型转换为字符串<br>
	 * SimpleDateFormat指定格式：yyyy-MM-dd HH:mm:ss
	 * @param date
	 * @return String
	 */
	public static String formatDateTime(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 日期型转换为字符串<br>
	 * 采用SimpleDateFormat指定格式
	 * @param date
	 * @param format
	 * @return string
	 */
	public static String formatDate(Date date, String format) {
		// A new formatter per call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	/**
	 * 字符串转换为日期
	 * @param source
	 * 源，格式为<code>yyyy-MM-dd HH:mm:ss</code>
	 * @return Date
	 */
	public static Date parseDateTime(String source) {
		return parseDate(source, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 字符串转换为日期
	 * @param source
	 * 源
	 * @param format
	 * 格式
	 * @return Date
	 */
	public static Date parseDate(String source, String format) {
		// Returns null when parsing fails, so callers that pass the result on must handle null.
		Date result = null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			result = sdf.parse(source);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 求两个时间段差额
	 * @param newtime 新时间
	 * @param oldTime 旧时间
	 * @return long[] 0:date difference 1:hour difference 2:min difference 3:second difference
	 */
	public static long[] getTimeDifference(Calendar newtime,Calendar oldTime) {
		long diff = 0;
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		try {
			long time1 = newtime.getTimeInMillis();
			long time2 = oldTime.getTimeInMillis();
			// The order of arguments does not matter; the absolute difference is used.
			if (time1 < time2) {
				diff = time2 - time1;
			} else {
				diff = time1 - time2;
			}
			// Day, hour, minute, second are cascading remainders; e.g. 90061000 ms gives {1, 1, 1,
			// 1}.
			day=diff/(24*60*60*1000);
			hour=(diff/(60*60*1000)-day*24);
			min=((diff/(60*1000))-day*24*60-hour*60);
			sec=(diff/1000-day*24*60*60-hour*60*60-min*60);
		} catch (Exception e){
			e.printStackTrace();
		}
		return new long[]{day, hour, min, sec};
	}
	
	/**
	 * 转换时间格式
	 * @param time 时间
	 * @param format 格式
	 * @return String
	 */
	public static String convertDateFormat(String time,String format){
		// If the text does not match yyyy-MM-dd HH:mm:ss, parsing yields null and formatting then
		// fails.
		return formatDate(parseDateTime(time),format);
	}
	
	public static String getWeekdayName(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		String day = "";
		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday).
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			day = "星期日";
			break;
		case Calendar.MONDAY:
			day = "星期一";
			break;
		case Calendar.TUESDAY:
			day = "星期二";
			break;
		case Calendar.WEDNESDAY:
			day = "星期三";
			break;
		case Calendar.THURSDAY:
			day = "星期四";
			break;
		case Calendar.FRIDAY:
			day = "星期五";
			break;
		case Calendar.SATURDAY:
			day = "星期六";
			break;
		}
		return day;
	}
	
	
	/**
	 * 将标准日期格式转换成Calendar
	 * @param time 时间
	 * @return Calendar
	 */
	public static Calendar toCalendar(String time){
		Calendar c = Calendar.getInstance();
		// An unparsable string gives a null Date here, which setTime cannot take.
		c.setTime(parseDateTime(time));
		return c;
	}
	
	/**
	 * 获取现在时间
	 * @param formatType  格式
	 * @return
	 */
	public static String formatNow(String formatType){
		SimpleDateFormat sdf = new SimpleDateFormat(formatType);
		return sdf.format(new Date());
	}
	
	/**
	 * 将指定格式的日期字符串转换成Calendar
	 * @param time 时间
	 * @param format 格式
	 * @return Calendar
	 */
	public static Calendar toCalendarWithFormat(String time, String format){
		Calendar c = Calendar.getInstance();
		c.setTime(parseDate(time, format));
		return c;
	}

}
