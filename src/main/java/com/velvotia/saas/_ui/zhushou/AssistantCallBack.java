/*
 * Callback a fragment uses to make its host activity finish; OnLine2Activity implements it.
 */
package com.velvotia.saas._ui.zhushou;

/**
 * @desc:
 * 接口回调关闭自己
 */
public  interface AssistantCallBack {
    void close();
}
