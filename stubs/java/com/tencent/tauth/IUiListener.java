// Stand-in for the QQ connect SDK's IUiListener: result callback of QQ operations.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
