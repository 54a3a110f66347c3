/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;

public class XmallFinanceAfteritem implements Serializable {
}
