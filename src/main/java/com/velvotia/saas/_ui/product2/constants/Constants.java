/*
 * Holds one int flag, fdd, nested under the inner class Product2.
 */
package com.velvotia.saas._ui.product2.constants;

public class Constants {

	public class Product2 {

		public static final int fdd = 0x1;

	}

}
