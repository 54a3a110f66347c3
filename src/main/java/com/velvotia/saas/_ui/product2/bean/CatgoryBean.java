/*
 * An empty serializable class; it declares no fields or methods.
 */
package com.velvotia.saas._ui.product2.bean;

import java.io.Serializable;

public class CatgoryBean implements Serializable {
}
