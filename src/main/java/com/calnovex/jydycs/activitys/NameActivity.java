/*
 * Reads a name, rejects it when empty and posts it to the name analysis endpoint. On code 2000 it
 * starts Shengchen_ResultActivity with the reply's data and the name as extras. Other codes change
 * nothing on screen, and failures are only logged.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengchen_result;
import com.calnovex.jydycs.httputils.TheNote;

import okhttp3.Call;

/**
 * 姓名分析. The result is shown by Shengchen_ResultActivity, as for 八字算命.
 */
public class NameActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private EditText edit_name;
    private TextView tv_send;

    @Override
    protected int getContentView() {
        return R.layout.activity_name;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("姓名分析");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_send:
                // Only the empty string is rejected; a name of spaces is sent.
                if (edit_name.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else {
                    Http_nameAnalysis();
                }
                break;
        }
    }

    private void Http_nameAnalysis() {
        OkHttpUtils.post().url(TheNote.nameAnalysis)
                .addParams("name", edit_name.getText().toString())
                .build().execute(new GenericsCallback<Shengchen_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "姓名分析====" + e.getMessage());
            }

            @Override
            public void onResponse(Shengchen_result bean, int id) {
                // There is no else branch, so other codes show nothing to the user.
                if (bean.getCode() == 2000) {
                    Intent intent = new Intent(NameActivity.this, Shengchen_ResultActivity.class);
                    // putExtra accepts this value only because getData's type is Serializable or
                    // Parcelable, and the result screen reads it back under the key data.
                    intent.putExtra("data", bean.getData());
                    // The name is read again when the response arrives, so an edit made while
                    // waiting is what the result screen shows.
                    intent.putExtra("name", edit_name.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }
}
