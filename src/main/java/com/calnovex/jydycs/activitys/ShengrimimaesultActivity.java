/*
 * Shows a birthday lookup result. initData takes a Shengrimima_bean.DataBean and the month and day
 * strings from the intent, builds nine section headings from the date and fills the content views
 * from the bean's getters. The back control closes the screen.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengrimima_bean;

public class ShengrimimaesultActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private int type;
    private TextView tv_title_name,tv_us_message,tv_shorttxt,tv_content,tv_xiangjie1,tv_xiangjie2,
    tv_taluo,tv_xingyun,tv_jiankang,tv_jingsi,tv_youdian,tv_quedian,tv_xiangjie3,tv_xiangjie4
    ,tv_jianyi,tv_xiangjie5,tv_mingren,tv_xiangjie6,tv_xiangjie7,tv_xiangjie8,tv_xiangjie9;

    private Shengrimima_bean.DataBean data;
    /**
     * Both are kept as strings and only concatenated, never parsed; a missing extra shows up as
     * the text "null" in every heading.
     */
    private String month,day;

    @Override
    protected int getContentView() {
        return R.layout.activity_shengxiao_result;
    }


    @Override
    protected void initData() {
        tv_title_name.setText("查询结果");
        data= (Shengrimima_bean.DataBean) getIntent().getSerializableExtra("data");
        month=getIntent().getStringExtra("month");
        day=getIntent().getStringExtra("day");

        iv_finish.setOnClickListener(this);

        // Each heading is month + "月" + day + "日" followed by a fixed suffix; month "3" and day
        // "15" give "3月15日支持理想社会详解：".
        tv_xiangjie1.setText(month+"月"+day+"日支持理想社会详解：");
        tv_xiangjie2.setText(month+"月"+day+"日支持理想社会幸运数字和守护星：");
        tv_xiangjie3.setText(month+"月"+day+"日支持理想社会健康：");
        tv_xiangjie4.setText(month+"月"+day+"日支持理想社会建议：");
        tv_xiangjie5.setText(month+"月"+day+"日支持理想社会名人：");
        tv_xiangjie6.setText(month+"月"+day+"日支持理想社会塔罗牌：");
        tv_xiangjie7.setText(month+"月"+day+"日支持理想社会静思语：");
        tv_xiangjie8.setText(month+"月"+day+"日支持理想社会优点：");
        tv_xiangjie9.setText(month+"月"+day+"日支持理想社会缺点：");

        // The bean's getters feed the views directly, so a missing "data" extra makes these calls
        // throw.
        tv_content.setText(data.getContent());
        tv_xingyun.setText(data.getXingyun());
        tv_jiankang.setText(data.getJiankang());
        tv_jianyi.setText(data.getJianyi());
        tv_mingren.setText(data.getMingren());
        tv_mingren.setText(data.getMingren());
        tv_taluo.setText(data.getTaluo());
        tv_jingsi.setText(data.getJingsi());
        tv_youdian.setText(data.getYoudian());
        tv_quedian.setText(data.getQuedian());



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
