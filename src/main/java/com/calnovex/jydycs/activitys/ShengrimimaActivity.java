/*
 * Lets the user pick a month and a day from two MaterialSpinners and posts them to the birthday
 * endpoint. On each tap the choices are stored in month and day, and both the request and the
 * result intent read those fields. Code 2000 opens ShengrimimaesultActivity with the reply data,
 * month and day. Other codes toast the server's message, and failures are only logged.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengrimima_bean;
import com.calnovex.jydycs.httputils.TheNote;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 生日密码: a month and a day are sent as plain numbers ("3", "14"), and ShengrimimaesultActivity
 * shows the result.
 */
public class ShengrimimaActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private TextView tv_send;
    private MaterialSpinner spinner, spinner2;
    /**
     * Set on each send tap and null before the first one.
     */
    private String month, day;

    @Override
    protected int getContentView() {
        return R.layout.activity_shengrimima;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("生日密码");
        // Labels 1月 to 12月, so index 0 is month 1.
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        List<String> days = new ArrayList<>();
        // Labels 1日 to 31日, so index 0 is day 1.
        for (int i = 1; i <= 31; i++) {
            days.add(i + "日");
        }
        spinner.setItems(months);
        spinner2.setItems(days);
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
                // Item i is month (or day) i + 1.
                month = spinner.getSelectedIndex() + 1 + "";
                // The int addition runs before concatenation with "", so index 2 gives "3", not
                // "21".
                day = spinner2.getSelectedIndex() + 1 + "";
                Http_birthday();
                break;
        }
    }

    private void Http_birthday() {
        OkHttpUtils.post().url(TheNote.birthday)
                .addParams("month", month)
                .addParams("day", day)
                .build().execute(new GenericsCallback<Shengrimima_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "生日密码====" + e.getMessage());
            }

            @Override
            public void onResponse(Shengrimima_bean response, int id) {
                if (response.getCode() == 2000) {
                    Intent intent = new Intent(ShengrimimaActivity.this, ShengrimimaesultActivity.class);
                    intent.putExtra("data", response.getData());
                    // The stored fields are passed rather than the spinners, so the result screen
                    // gets exactly what was sent even if the spinners changed meanwhile.
                    intent.putExtra("month", month);
                    intent.putExtra("day", day);
                    startActivity(intent);
                } else {
                    // A code other than 2000 shows the server's message and stays on this screen.
                    Toast.makeText(ShengrimimaActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
