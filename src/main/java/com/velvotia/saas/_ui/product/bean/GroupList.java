/*
 * An empty serializable class that declares no fields or methods of its own.
 */
package com.velvotia.saas._ui.product.bean;

import java.io.Serializable;

public class GroupList implements Serializable {
}
