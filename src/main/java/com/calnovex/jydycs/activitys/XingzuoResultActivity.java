/*
 * Shows a pairing result. initData casts the "data" extra to Shengxiao_bean.DataBean and fills the
 * heading, short text and content from it, and the back control closes the screen.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengxiao_bean;

public class XingzuoResultActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private int type;
    private TextView tv_title_name,tv_us_message,tv_shorttxt,tv_content;
    private Shengxiao_bean.DataBean data;


    @Override
    protected int getContentView() {
        return R.layout.activity_xingzuo_result;
    }


    @Override
    protected void initData() {
        tv_title_name.setText("配对结果");
        data= (Shengxiao_bean.DataBean) getIntent().getSerializableExtra("data");
        iv_finish.setOnClickListener(this);

        // The two names are joined into one heading; t1 "A" and t2 "B" give "A和B的缘分".
        tv_us_message.setText(data.getT1()+"和"+data.getT2()+"的缘分");
        tv_shorttxt.setText(data.getShorttxt());
        tv_content.setText(data.getContent());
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
