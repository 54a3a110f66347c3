/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.velvotia.saas.ui.cable.bean;

import java.io.Serializable;

public class FindCable implements Serializable {
}
