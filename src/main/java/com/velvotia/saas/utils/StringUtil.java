/*
 * String checks plus helpers that join two strings into one styled CharSequence. Every colour
 * method funnels into color, which appends both parts through append. A colour of 0 leaves that
 * part unstyled, and null parts become empty.
 */
package com.velvotia.saas.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** 字符串校验与彩色文字拼接 */
public class StringUtil {
	private static final int GRAY = 0xFF999999;
	private static final int BLACK = 0xFF333333;
	private static final int RED = 0xFFE4393C;
	private static final int BLUE = 0xFF2B8BE6;
	private static final int YELLOW = 0xFFFF9900;

	public static boolean isEmpty(String s) {
		// Whitespace-only counts as empty, so "  " is empty.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** 全部为数字 */
	public static boolean isNumeric(String s) {
		return s != null && s.matches("[0-9]+");
	}

	/** 全部为字母 */
	public static boolean isChar(String s) {
		return s != null && s.matches("[a-zA-Z]+");
	}

	/** 含有汉字 */
	public static boolean isChineseChar(String s) {
		return s != null && s.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/** 长度，汉字计 2 */
	public static int getStringLength(String s) {
		if (s == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < s.length(); i++) {
			// Every char above 0x7F counts as 2, not only Chinese ones: "ab汉" gives 4.
			len += s.charAt(i) > 0x7F ? 2 : 1;
		}
		return len;
	}

	/** 隐藏号码中间四位，如 138****1234 */
	public static String hidePhoneNum(String phone) {
		// Shorter input comes back unchanged. Otherwise the result is always 11 chars: the first
		// 3, four stars, then the last 4, so "1234567" gives "123****4567".
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	// tc*: 后半段着色；to*: 前半段着色
	public static CharSequence tcBlack(String a, String b) {
		return color(a, 0, b, BLACK);
	}

	public static CharSequence tcBlue(String a, String b) {
		return color(a, 0, b, BLUE);
	}

	public static CharSequence tcRed(String a, String b) {
		return color(a, 0, b, RED);
	}

	public static CharSequence tcGray(String a, String b) {
		return color(a, 0, b, GRAY);
	}

	/**
	 * tcGrayB and GrayRed colour both parts: the first gray, the second black or red.
	 */
	public static CharSequence tcGrayB(String a, String b) {
		return color(a, GRAY, b, BLACK);
	}

	public static CharSequence GrayRed(String a, String b) {
		return color(a, GRAY, b, RED);
	}

	/**
	 * pointBlue and toBlue give the same result; the point and to methods colour only the first
	 * part.
	 */
	public static CharSequence pointBlue(String a, String b) {
		return color(a, BLUE, b, 0);
	}

	public static CharSequence pointRed(String a, String b) {
		return color(a, RED, b, 0);
	}

	public static CharSequence toBlue(String a, String b) {
		return color(a, BLUE, b, 0);
	}

	public static CharSequence toRed(Object a, String b) {
		return color(a == null ? null : a.toString(), RED, b, 0);
	}

	public static CharSequence toGray(String a, String b) {
		return color(a, GRAY, b, 0);
	}

	public static CharSequence toyellow(String a, String b) {
		return color(a, YELLOW, b, 0);
	}

	private static CharSequence color(String a, int colorA, String b, int colorB) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		append(sb, a, colorA);
		append(sb, b, colorB);
		return sb;
	}

	private static void append(SpannableStringBuilder sb, String s, int color) {
		String text = s == null ? "" : s;
		int start = sb.length();
		sb.append(text);
		// Empty text is skipped because an exclusive-exclusive span may not have zero length.
		// start is taken before appending, so the span covers only this part.
		if (color != 0 && text.length() > 0) {
			sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
