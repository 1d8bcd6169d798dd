/*
 * Shows the text for one dream entry. initData takes "title" and "id" from the intent and sets the
 * headings. setData then posts that id to TheNote.showDream, and a reply with code 2000 puts the
 * returned content into tv_content.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Jiemeng_result;
import com.calnovex.jydycs.httputils.TheNote;

import okhttp3.Call;

public class JiemengActivity extends BaseActivity {

    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private TextView tv_us_message;
    private TextView tv_content;
    private String title;
    private String id;

    @Override
    protected int getContentView() {
        return R.layout.activity_jiemeng;

    }

    @Override
    protected void setData() {
        Http_showDream();
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // Kept in a field because the request made from setData reads it, so that request needs
        // initData to have run first.
        id = getIntent().getStringExtra("id");

        tv_title_name.setText("解梦详情");
        tv_us_message.setText("梦见" + title + "的周公解梦：");
        iv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void Http_showDream() {
        // The "id" parameter uses the field set from the intent; inside the callbacks below, the
        // int id parameter shadows that field.
        OkHttpUtils.post().url(TheNote.showDream)
                .addParams("id", id)
                .build()
                .execute(new GenericsCallback<Jiemeng_result>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Jiemeng_result jiemeng_result, int id) {
                        if (jiemeng_result.getCode() == 2000) {
                            // Any other code, and a failed request, leave tv_content with its
                            // layout text.
                            tv_content.setText(jiemeng_result.getData().content);
                        }
                    }

                });
    }

}
