/*
 * Dividing through the decimal strings gives, for example, div(1, 3) = 0.3333333333; a zero
 * divisor throws ArithmeticException.
 */
package com.velvotia.saas.utils;

import java.math.BigDecimal;

/** 精确运算 */
public class BigDecimalUtil {

	/** 除法，保留 10 位小数（四舍五入） */
	public static double div(double a, double b) {
		return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
