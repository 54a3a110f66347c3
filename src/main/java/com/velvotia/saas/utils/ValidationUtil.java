/*
 * Regex checks on user input; every check returns false for null.
 */
package com.velvotia.saas.utils;

/** 输入校验 */
public class ValidationUtil {

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobileNum(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	/** 固定电话：可带区号（0 开头 3-4 位，可用 - 分隔），号码 7-8 位，可带分机 */
	public static boolean isTelNum(String s) {
		return s != null && s.matches("(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?");
	}

	/** 以字母或数字开头，6-18 位，只含字母、数字、下划线 */
	public static boolean validatPassword(String s) {
		// \w also allows the underscore. One leading char plus 5 to 17 more gives 6 to 18 in all.
		return s != null && s.matches("[a-zA-Z0-9]\\w{5,17}");
	}

	/** 校验通过返回 ""，否则返回提示 */
	public static String validatConfirmPassword(String password, String confirm) {
		if (!validatPassword(password)) {
			return "密码须以字母或数字开头，长度6-18位，只能包含字母、数字和下划线";
		}
		// password is non-null here because validatPassword rejected null; a null confirm gives
		// the mismatch message.
		if (!password.equals(confirm)) {
			return "两次输入的密码不一致";
		}
		return "";
	}
}
