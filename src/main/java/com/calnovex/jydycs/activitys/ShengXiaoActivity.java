/*
 * Lets the user pick two Chinese zodiac animals and posts them to the zodiac pairing endpoint. A
 * reply with code 2000 opens XingzuoResultActivity with the reply's data. The selections are read
 * only when send is tapped, then passed through the zodiac_one and zodiac_two fields to
 * Http_chineseZodiac. Failed requests are only logged, and any other code produces nothing
 * visible.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengxiao_bean;
import com.calnovex.jydycs.httputils.TheNote;

import okhttp3.Call;

public class ShengXiaoActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private TextView tv_send;
    private MaterialSpinner spinner,spinner2;
    /**
     * zodiac_one and zodiac_two hold the spinner texts captured on send. Http_chineseZodiac reads
     * them, so it has to run after onClick sets them.
     */
    private String province,zodiac_one,zodiac_two;//省 生肖


    @Override
    protected int getContentView() {
        return R.layout.activity_shengxiao;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("生肖配对");
        // Both lists are identical, so an animal can be paired with itself.
        spinner.setItems("鼠","牛","虎","兔","龙","蛇","马","羊","猴","鸡","狗","猪");
        spinner2.setItems("鼠","牛","虎","兔","龙","蛇","马","羊","猴","鸡","狗","猪");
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
                zodiac_one = spinner.getText().toString();
                zodiac_two = spinner2.getText().toString();
                Http_chineseZodiac();
                break;
        }
    }

    //生肖配对
    private void Http_chineseZodiac() {
            // Sends the two animal names exactly as they appear in the spinners.
            OkHttpUtils.post().url(TheNote.chineseZodiac)
                    .addParams("zodiac_one", zodiac_one)
                    .addParams("zodiac_two", zodiac_two)
                    .build()
                    .execute(new GenericsCallback<Shengxiao_bean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("ggg", "response====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Shengxiao_bean response, int id) {
                            if (response.getCode() == 2000) {
                                // The pairing result goes to XingzuoResultActivity with only the
                                // data extra; unlike the PhoneActivity lookups, no type extra is
                                // sent.
                                Intent intent = new Intent(ShengXiaoActivity.this, XingzuoResultActivity.class);
                                intent.putExtra("data",response.getData());
                                startActivity(intent);
                            }
                        }
                    });
    }
}
