/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class SsoDic implements Serializable {
}
