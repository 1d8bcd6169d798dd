/*
 * Shows the result of a lookup started by PhoneActivity. initData reads the data and type extras
 * from the launching intent, fills the title and content text when present, and picks a label for
 * the lookup kind. The back button only finishes the activity.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Phone_bean;

public class PhoneResultActivity extends BaseActivity {
    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private Phone_bean.Data data;
    private TextView tv_title,tv_content;
    private TextView tv_type;    //手机号码测试结果：
    private int type;     //手机号码 1  身份证号码2    qq号码  3    车牌号 4

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hm;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        tv_title_name.setText("测试结果");
        data = (Phone_bean.Data) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type",0);
        // Title and content are set only when they are non-null, so a missing field leaves the
        // layout's default text.
        if(data.getTitle() !=  null){
            tv_title.setText(data.getTitle());
        }

        if(data.getContent() != null){
             tv_content.setText(data.getContent());
        }

        // A type missing from the intent defaults to 0, which matches none of these branches and
        // leaves tv_type unchanged.
        if(type == 1){
            tv_type.setText("手机号码测试结果：");
        }else if(type == 2){
            tv_type.setText("身份证号码测试结果：");
        }else if(type == 3){
            tv_type.setText("QQ号码测试结果：");
        }else  if(type == 4){
            tv_type.setText("车牌号测试结果：");
        }
        iv_finish.setOnClickListener(this);
    }
}
