/*
 * Shows a fixed title, the app name and a version line, with a back button that closes the screen.
 * Its view fields are filled by BaseActivity's name-matching binder before initData runs, so each
 * field name must equal an R.id name; setData then writes the version text.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.utils.TheUtils;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {
    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private TextView tv_app_name;
    private TextView tv_banben;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("关于我们");
        iv_finish.setOnClickListener(this);
        tv_app_name.setText(TheUtils.getAppName(this));
    }

    @Override
    protected void setData() {
        tv_banben.setText("版本："+TheUtils.packageName(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            default:
        }
    }
}
