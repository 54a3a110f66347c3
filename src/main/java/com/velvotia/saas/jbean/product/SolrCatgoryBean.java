/*
 * Declares a serializable type with no fields or methods.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;

public class SolrCatgoryBean implements Serializable {
}
