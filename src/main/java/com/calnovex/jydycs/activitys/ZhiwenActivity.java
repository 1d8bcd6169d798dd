/*
 * Collects an o/x choice for each of five fingers and sends them for a fingerprint reading.
 * Tapping one of a finger's two rows sets that finger's field and swaps the two row icons. tv_send
 * posts the five fields as params a to e to TheNote.fingerprintFortune, and a code 2000 reply
 * opens ZhiwenResultActivity with the whole response. The five fields hold the only state, and
 * this screen is not finished on sending, so coming back keeps the choices.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Bloodtype_bean;
import com.calnovex.jydycs.httputils.TheNote;

import okhttp3.Call;

public class ZhiwenActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private LinearLayout muzhi1,muzhi2,shizhi1,shizhi2,zhongzhi1,zhongzhi2,wuming1,wuming2
    ,xiaozhi1,xiaozhi2;
    private TextView tv_title_name,tv_send;
    private ImageView iv_muzhi1,iv_muzhi2,iv_shizhi1,iv_shizhi2,iv_zhongzhi1,iv_zhongzhi2,iv_wuming1
    ,iv_wuming2,iv_xiaozhi1,iv_xiaozhi2;

    /**
     * All five fields start at "o", so a finger that is never tapped is sent as "o"; the first row
     * of each pair sets "o" and the second sets "x".
     */
    private String thumbChoice = "o";// 拇指选择，取值 o 或 x
    private String indexChoice = "o";// 食指选择
    private String middleChoice= "o";//中指选择
    private String ringChoice= "o";//无名指选择
    private String pinkyChoice= "o";//小指选择


    @Override
    protected int getContentView() {
        return R.layout.activity_bloodtype;
    }


    @Override
    protected void initData() {
        tv_title_name.setText("指纹算命");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        muzhi1.setOnClickListener(this);
        muzhi2.setOnClickListener(this);
        shizhi1.setOnClickListener(this);
        shizhi2.setOnClickListener(this);
        zhongzhi1.setOnClickListener(this);
        zhongzhi2.setOnClickListener(this);
        wuming1.setOnClickListener(this);
        wuming2.setOnClickListener(this);
        xiaozhi1.setOnClickListener(this);
        xiaozhi2.setOnClickListener(this);
    }


    @Override
    protected void setData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:finish();break;
            case R.id.tv_send:Http_fingerprintFortune();break;
            // Each case writes its finger's field, gives the tapped row the iv_xuanzhong icon and
            // gives its partner row iv_weixuan, so the marked icon always follows the last tap on
            // that finger.
            case R.id.muzhi1:thumbChoice = "o";iv_muzhi1.setImageResource(R.mipmap.iv_xuanzhong);
                iv_muzhi2.setImageResource(R.mipmap.iv_weixuan);break;
            case R.id.muzhi2:thumbChoice = "x";iv_muzhi1.setImageResource(R.mipmap.iv_weixuan);
                iv_muzhi2.setImageResource(R.mipmap.iv_xuanzhong);break;
            case R.id.shizhi1:indexChoice = "o";iv_shizhi1.setImageResource(R.mipmap.iv_xuanzhong);
                iv_shizhi2.setImageResource(R.mipmap.iv_weixuan);break;
            case R.id.shizhi2:indexChoice = "x";iv_shizhi1.setImageResource(R.mipmap.iv_weixuan);
                iv_shizhi2.setImageResource(R.mipmap.iv_xuanzhong);break;
            case R.id.zhongzhi1:middleChoice = "o";iv_zhongzhi1.setImageResource(R.mipmap.iv_xuanzhong);
                iv_zhongzhi2.setImageResource(R.mipmap.iv_weixuan);break;
            case R.id.zhongzhi2:middleChoice = "x";iv_zhongzhi1.setImageResource(R.mipmap.iv_weixuan);
                iv_zhongzhi2.setImageResource(R.mipmap.iv_xuanzhong);break;
            case R.id.wuming1:ringChoice = "o";iv_wuming1.setImageResource(R.mipmap.iv_xuanzhong);
                iv_wuming2.setImageResource(R.mipmap.iv_weixuan);break;
            case R.id.wuming2:ringChoice = "x";iv_wuming1.setImageResource(R.mipmap.iv_weixuan);
                iv_wuming2.setImageResource(R.mipmap.iv_xuanzhong);break;
            case R.id.xiaozhi1:pinkyChoice = "o";iv_xiaozhi1.setImageResource(R.mipmap.iv_xuanzhong);
                iv_xiaozhi2.setImageResource(R.mipmap.iv_weixuan);break;
            case R.id.xiaozhi2:pinkyChoice = "x";iv_xiaozhi1.setImageResource(R.mipmap.iv_weixuan);
                iv_xiaozhi2.setImageResource(R.mipmap.iv_xuanzhong);break;
        }
    }
    private void Http_fingerprintFortune() {
        // Params map by finger order: a is the thumb, b the index, c the middle, d the ring and e
        // the pinky finger. Tapping muzhi2 and then xiaozhi2 sends a=x, b=o, c=o, d=o, e=x.
        OkHttpUtils.post().url(TheNote.fingerprintFortune).addParams("a",thumbChoice).
                addParams("b",indexChoice).addParams("c",middleChoice).addParams("d",ringChoice)
                .addParams("e",pinkyChoice).build()
                .execute(new GenericsCallback<Bloodtype_bean>() {
                    // Network errors are dropped without any message, and the user can tap tv_send
                    // again.
                    @Override
                    public void onError(Call call, Exception error, int id) {
                    }

                    @Override
                    public void onResponse(Bloodtype_bean response, int id) {
                        // Any code other than 2000 also does nothing. The response object itself
                        // goes in as the "data" extra, which ZhiwenResultActivity reads back with
                        // getSerializableExtra.
                        if (response.getCode()==2000){
                            Intent intent=new Intent(ZhiwenActivity.this,ZhiwenResultActivity.class);
                            intent.putExtra("data",response);
                            startActivity(intent);
                        }
                    }
                });


    }
}
