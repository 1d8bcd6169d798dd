/*
 * Shows the pairing result passed from BloodtypeActivity. Its title and content fill two text
 * views, and the back button closes the screen.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Bloodtype_xuexing;

/**
 * 血型配对
 */
public class BloodtypeResultActivity extends BaseActivity {
    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private TextView tv_content;
    private TextView tv_title;
    private int type;
    private Bloodtype_xuexing.DataBean data;
    private TextView tv_type;

    @Override
    protected int getContentView() {
        // The activity_phone_result layout must contain views with the ids tv_title and
        // tv_content, because the base class binds views by name.
        return R.layout.activity_phone_result;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("配对结果");
        // Requires a serialized Bloodtype_xuexing.DataBean under "data", because its title and
        // content are read immediately.
        data = (Bloodtype_xuexing.DataBean) getIntent().getSerializableExtra("data");
        iv_finish.setOnClickListener(this);
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getContent());
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
