/*
 * Reads phone and password, requires both to be non-empty and posts them as form fields to the
 * login endpoint. The parsed reply's code picks the branch. Code 2000 saves five values through
 * TheUtils.huanCun, each paired with a name such as is_login or token, and then closes the screen.
 * Any other code shows the server's message in a toast, and a failed request is only logged.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Login_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.TheUtils;

import okhttp3.Call;

/**
 * Phone and password login, opened for result by every login-gated tap. On success it caches the
 * user as StartActivity does and finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private EditText edit_phone, edit_password;
    private TextView tv_login;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("登录");
        iv_finish.setOnClickListener(this);
        tv_login.setOnClickListener(this);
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
            case R.id.tv_login:
                // Phone is checked before password, so at most one toast appears per tap; only the
                // empty string is rejected, so spaces pass.
                if (edit_phone.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (edit_password.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    Http_login();
                }
                break;
        }
    }

    private void Http_login() {
        // Both fields are read at send time as the form values.
        OkHttpUtils.post().url(TheNote.login)
                .addParams("phone", edit_phone.getText().toString())
                .addParams("password", edit_password.getText().toString())
                .build().execute(new GenericsCallback<Login_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "登录====" + e.getMessage());
            }

            @Override
            public void onResponse(Login_result response, int id) {
                // Only code 2000 takes the success branch. Callbacks run on the main thread, so
                // the toast and finish calls are allowed here.
                if (response.getCode() == 2000) {
                    // All values are cached before finish, so the screen that opened this one can
                    // read them as soon as RESULT_OK arrives.
                    TheUtils.huanCun(LoginActivity.this, "1", "is_login");
                    TheUtils.huanCun(LoginActivity.this, response.getData().userInfo.uid, "userid");
                    TheUtils.huanCun(LoginActivity.this, response.getData().token, "token");
                    TheUtils.huanCun(LoginActivity.this, response.getData().userInfo.nickName, "nickName");
                    TheUtils.huanCun(LoginActivity.this, response.getData().userInfo.headimgurl, "headimgurl");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
