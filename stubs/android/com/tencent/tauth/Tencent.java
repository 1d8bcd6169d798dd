// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves. There is no QQ
// app here, so every share answers at once through the listener's onError, and the login's token
// is not kept, as nothing reads it back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        qqMissing(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        qqMissing(listener);
    }

    /** No QQ activity is ever started here, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setOpenId(String openId) {
    }

    public void setAccessToken(String token, String expiresIn) {
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    private static void qqMissing(IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ", null));
    }
}
