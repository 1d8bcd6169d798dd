/*
 * Collects free-text feedback and posts it to TheNote.addAdvice. initData loads the stored token
 * and sends back and send clicks to onClick. A send with empty text shows a toast instead of
 * calling Http_addAdvice. That method sends the token as a header and the text as "content", and
 * closes the screen when the reply code is 2000.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Token_outbean;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import okhttp3.Call;

/**
 * @Description: 类的描述 --意见反馈
 */

public class FeedbackActivity extends BaseActivity {


    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private EditText tv_edit;
    private TextView tv_send;
    private String token;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        // Read once here and reused as the header of every send from this screen.
        token = TheUtils.getHuanCun(this, "token");

        tv_title_name.setText("意见建议");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_send:
                // Only an exactly empty string is rejected; text made only of whitespace is still
                // sent.
                if (tv_edit.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    Http_addAdvice();
                }

                break;

        }
    }

    private void Http_addAdvice() {
        // The text is read again at send time, so it is the same text the emptiness check in
        // onClick just passed.
        OkHttpUtils.post().url(TheNote.addAdvice)
                .addHeader("token", token)
                .addParams("content", tv_edit.getText().toString())
                .build()
                .execute(new GenericsCallback<Token_outbean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Token_outbean token_outbean, int id) {


                        // 2000 is the only code treated as success. Any other code, and a failed
                        // request, leave the screen open with the typed text intact and show
                        // nothing.
                        if (token_outbean.getCode() == 2000) {
                            Toast.makeText(FeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                });
    }
}
