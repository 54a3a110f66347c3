/*
 * Receives a request's outcome: the response text on success, or the exception on failure.
 */
package com.velvotia.saas.asynchttp;

public interface RequestResultCallback {

 public abstract void onSuccess(String result);
 public abstract void onFail(Exception exception);
}
