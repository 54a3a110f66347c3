/*
 * Checked exception that carries a failure category code alongside the message passed to
 * Exception.
 */
package com.velvotia.saas.exception;

/**
 * 网络请求失败: code 为失败类别, message 为提示文字
 */
public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int code;

	public RequestException(int code, String message) {
		super(message);
		this.code = code;
	}
}
