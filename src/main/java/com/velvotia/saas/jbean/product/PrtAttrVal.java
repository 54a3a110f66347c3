/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;

public class PrtAttrVal implements Serializable {
}
