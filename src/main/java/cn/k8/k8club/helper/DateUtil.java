/*
 * Turns a Date into display text in one of two patterns, using the device's default time zone.
 */
package cn.k8.k8club.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 *
 */
public final class DateUtil {

	public static String format(Date date) {
		return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
