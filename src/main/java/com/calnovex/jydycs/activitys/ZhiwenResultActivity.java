/*
 * Shows the fingerprint result sent by ZhiwenActivity. initData reads the whole Bloodtype_bean
 * from the "data" extra and writes its jiexi text into tv_content, and the back control closes the
 * screen.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Bloodtype_bean;

public class ZhiwenResultActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private int type;
    private TextView tv_title_name,tv_type,tv_title,tv_content;
    private Bloodtype_bean data;


    @Override
    protected int getContentView() {
        return R.layout.activity_zhiwen_result;
    }


    @Override
    protected void initData() {

        tv_title_name.setText("测试结果");

        data= (Bloodtype_bean) getIntent().getSerializableExtra("data");
        iv_finish.setOnClickListener(this);
        // Each pass overwrites tv_content, so the last list item's jiexi is what stays shown; an
        // empty list leaves the layout text unchanged.
        for (int i=0;i<data.getData().size();i++){

            tv_content.setText(data.getData().get(i).getJiexi());


        }

    }


    @Override
    protected void setData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:finish();break;
        }
    }
}
