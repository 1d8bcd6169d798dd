/*
 * Presents a bottom sheet of share targets and sends a link to the app's share page to a WeChat
 * chat, the WeChat timeline, QQ or Qzone. initData creates the Tencent client and wires the
 * buttons, and setData creates and registers the WeChat API that weixin_share sends through.
 * WeChat shares build a webpage message with a PNG thumbnail of the logo. QQ and Qzone shares pass
 * a Bundle of parameters to the Tencent SDK, with BaseUiListener as the callback. onActivityResult
 * forwards results back to the Tencent client.
 */
package com.calnovex.jydycs.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareActivity extends BaseActivity {
    private TextView tv_finish;
    private LinearLayout ll_weixin, ll_qq, ll_qq_pyq, ll_weixin_pyq;
    /**
     * Selects the WeChat scene in weixin_share: 0 sends to a chat and 1 to the timeline. Each
     * WeChat button sets it just before sharing.
     */
    private int Wx_flg = 0;
    private Tencent mTencent;
    private UserInfo mUserInfo;
    /**
     * Static, so one instance is shared across all ShareActivity objects and replaced each time
     * setData runs.
     */
    public static IWXAPI api;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-lays out the window so it sits at the bottom of the screen and spans the full display
        // width. The height keeps its current value, because it is only multiplied by 1.
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.width = (int) (1 * getWindowManager().getDefaultDisplay().getWidth());
        lp.height = (int) (1 * lp.height);
        getWindowManager().updateViewLayout(decorView, lp);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        mTencent = Tencent.createInstance(TheNote.QQ_APP_ID, this);

        tv_finish.setOnClickListener(this);
        ll_weixin_pyq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq_pyq.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Creates the WeChat API with the app id and registers it. weixin_share calls api.sendReq,
        // so this must have run before a WeChat button is tapped.
        api = WXAPIFactory.createWXAPI(ShareActivity.this, TheNote.WEIXIN_APP_ID, true);
        api.registerApp(TheNote.WEIXIN_APP_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.ll_weixin_pyq:     //微信朋友圈
                Wx_flg = 1;
                weixin_share();
                break;
            case R.id.ll_weixin:         //微信
                Wx_flg = 0;
                weixin_share();
                break;
            case R.id.ll_qq_pyq:         //qq空间
                qqQzoneShare();
                break;
            case R.id.ll_qq:             //qq
                QQ_kShare();
                break;
        }
    }

    //分享微信
    private void weixin_share() {
        //分享网页链接
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared message is a webpage link to TheNote.SHARE_URL, titled with the app name.
        webpage.webpageUrl = TheNote.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = TheUtils.getAppName(this);
        msg.description = "你的贴心命理助手";
        // The logo bitmap is decoded fresh on each share and recycled by bmpToByteArray once
        // encoded, so it cannot be drawn again afterwards.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Wx_flg 0 picks the chat scene; any other value picks the timeline.
        if (Wx_flg == 0) {
            req.scene = mTargetScene;
        } else {
            req.scene = WXSceneTimeline;
        }
        api.sendReq(req);

        // The sheet closes right after the request is handed to WeChat, and no reply from WeChat
        // is awaited here.
        finish();
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes; the quality value 100 has no effect because
     * PNG is lossless. When needRecycle is true the bitmap is recycled only after compress,
     * because a recycled bitmap's pixels can no longer be read.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        // The bytes were already copied out by toByteArray, and closing a ByteArrayOutputStream
        // does not affect them.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(String type) {
        // Builds the transaction id from the prefix and the current time in milliseconds, for
        // example "webpage" followed by the clock digits. A null prefix gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //分享QQ
    private void QQ_kShare() {
        // Reuses the WeChat title, summary and link, but the image is given as the remote
        // SHARE_LOGO_URL instead of the local logo bitmap.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", TheUtils.getAppName(ShareActivity.this));
        params.putString("summary", "你的贴心命理助手");
        params.putString("targetUrl", TheNote.SHARE_URL);
        params.putString("imageUrl", TheNote.SHARE_LOGO_URL);
        params.putString("appName", ShareActivity.getAppName(ShareActivity.this));
        params.putInt("cflag", 123);

        mTencent.shareToQQ(ShareActivity.this, params, new BaseUiListener());
        // The activity finishes straight after shareToQQ, unlike qqQzoneShare, which leaves it
        // open.
        finish();
    }

    /**
     * Looks up the application's label resource id through PackageManager and resolves it to a
     * string. Any failure is printed and yields null; this includes a label id of 0, for which
     * getString throws.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //分享QQ空间
    public void qqQzoneShare() {
        Bundle params = new Bundle();
        // Qzone takes the image as a list of URLs under imageUrl, here holding only the logo URL.
        // The activity is not finished afterwards, so it stays open to receive onActivityResult.
        params.putInt("req_type", 0);
        params.putString("title", TheUtils.getAppName(ShareActivity.this));
        params.putString("summary", "你的贴心命理助手");
        params.putString("targetUrl", TheNote.SHARE_URL);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(TheNote.SHARE_LOGO_URL);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(ShareActivity.this, params, new BaseUiListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands SDK results to the Tencent client, which dispatches them to the listener of the
        // pending share. The null check covers a result arriving before initData has created the
        // client.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callback for both QQ shares. It treats a completed response as login data: it reads openid,
     * access_token and expires_in, stores them on mTencent, and then requests user info whose
     * outcome is only logged.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(ShareActivity.this, "授权成功", Toast.LENGTH_SHORT).show();

            // Missing keys or a malformed response end in the JSONException catch with only a
            // stack trace. By then the success toast has already been shown.
            JSONObject jobj = (JSONObject) response;
            try {
                String openID = jobj.getString("openid");
                String accessToken = jobj.getString("access_token");
                String expires = jobj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);

                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        LogUtils.e("ggg", "onComplete");
                    }

                    @Override
                    public void onError(UiError e) {
                        LogUtils.e("ggg", "onError");
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.e("ggg", "分享成功");

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(ShareActivity.this, "授权失败" + e.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(ShareActivity.this, "授权取消", Toast.LENGTH_SHORT).show();

        }
    }
}
