/*
 * Shows an article's web page and lets the user toggle whether it is collected. The article
 * arrives as a serialized ArtInfo_bean.Data extra. initData sets the right icon from its is_col
 * flag, loads content_url in a JavaScript-enabled WebView and wires the buttons. Tapping the right
 * icon posts the article id with the cached token, and a successful reply swaps the icon by is_del
 * and shows the server's message.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.ArtInfo_bean;
import com.calnovex.jydycs.bean.articleCollection_bean;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import okhttp3.Call;

/**
 * 文章详情页面
 */
public class ArtInfoActivity extends BaseActivity {
    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private WebView wb_view;
    private String token;

    private String content_url;

    @Override
    protected int getContentView() {
        return R.layout.activity_art_info;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("文章详情");
        token = TheUtils.getHuanCun(this, "token");
        iv_right.setVisibility(View.VISIBLE);
        // Requires the "data" extra, because its fields are read right away.
        data = (ArtInfo_bean.Data) getIntent().getSerializableExtra("data");
        content_url = data.content_url;
        // An is_col of "1" shows item_star and any other value shows icon_ok. The collection reply
        // uses the same two icons.
        if (data.is_col.equals("1")) {
            iv_right.setImageResource(R.mipmap.item_star);
        } else {
            iv_right.setImageResource(R.mipmap.icon_ok);
        }
        //得到webSettings
        WebSettings webSetting = wb_view.getSettings();
        //设置是否支持javaScript
        webSetting.setJavaScriptEnabled(true);
        // 加载一个网页
        wb_view.loadUrl(content_url);
        // A plain WebViewClient keeps links that the page follows loading inside this WebView
        // rather than passing them to another app.
        wb_view.setWebViewClient(new WebViewClient());
        iv_finish.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    /**
     * Declared below its use but bound by reflection like the other view fields, so it is set
     * before initData runs.
     */
    private ImageView iv_right;

    private ArtInfo_bean.Data data;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_right:
                http_wordCollection();
                break;
            default:
        }
    }

    /**
     * 文章收藏
     */
    private void http_wordCollection() {
        // Sends the token read in initData as a header and the article id as the artId form field.
        // GenericsCallback parses the reply into articleCollection_bean.
        OkHttpUtils.post().url(TheNote.articleCollection).addHeader("token", token).
                addParams("artId", data.id + "").build().execute(new
                GenericsCallback<articleCollection_bean>(
                ) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(articleCollection_bean beans, int id) {
                        // Only code 2000 changes the icon or shows a toast; any other code leaves
                        // the screen as it was.
                        if (beans.getCode() == 2000) {
                            // The icon follows the state the server reports after the toggle. An
                            // is_del of 0 shows icon_ok and any other value shows item_star.
                            if (beans.getData().getIs_del() == 0) {
                                iv_right.setImageResource(R.mipmap.icon_ok);
                            } else {
                                iv_right.setImageResource(R.mipmap.item_star);
                            }
                            Toast.makeText(ArtInfoActivity.this, beans.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
