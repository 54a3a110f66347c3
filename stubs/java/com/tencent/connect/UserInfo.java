// Stand-in for the QQ connect SDK's UserInfo: the profile request; without a network it reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) listener.onError(new UiError(-1, "no valid session", null));
        else listener.onError(new UiError(-2, "QQ profile service is not available", null));
    }
}
