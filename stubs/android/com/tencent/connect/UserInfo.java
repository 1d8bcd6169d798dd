// Stand-in for the QQ open SDK (com.tencent.connect), which no registry here serves. There is no
// QQ server here, so a user-info request answers at once through the listener's onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "无法连接QQ服务器", null));
    }
}
