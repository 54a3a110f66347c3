/*
 * Parses a time string given in one of three forms and reformats it with a China locale. Every
 * format helper goes through format, which returns the input when parsing fails.
 */
package com.velvotia.saas.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 日期格式化；输入为毫秒数字串或 "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" 格式的时间串 */
public class DateUtil {
	private static final String DATETIME = "yyyy-MM-dd HH:mm:ss";

	public static Date parseDatetime(String s) throws ParseException {
		if (s == null) {
			throw new ParseException("null", 0);
		}
		String t = s.trim();
		// Nine or more digits count as epoch milliseconds; a shorter string of digits goes to the
		// patterns and fails there.
		if (t.matches("\\d{9,}")) {
			return new Date(Long.parseLong(t));
		}
		try {
			return new SimpleDateFormat(DATETIME, Locale.CHINA).parse(t);
		} catch (ParseException e) {
			// The date-only pattern is tried second, and its ParseException is the one callers
			// see.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(t);
		}
	}

	public static String formatDatetime(String s) {
		return format(s, DATETIME);
	}

	public static String formatDate(String s) {
		return format(s, "yyyy-MM-dd");
	}

	public static String simpleFormatDatetime(String s) {
		return format(s, "yyyy-MM-dd HH:mm");
	}

	private static String format(String s, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).format(parseDatetime(s));
		} catch (ParseException e) {
			// Null gives "", and anything that cannot be parsed is returned unchanged.
			return s == null ? "" : s;
		}
	}
}
