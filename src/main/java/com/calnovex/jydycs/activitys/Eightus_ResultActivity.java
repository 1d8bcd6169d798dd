/*
 * Shows a two-person result screen built entirely from a Serializable DataBean passed in the
 * launching intent under "data". initData reads that bean once and pushes its values into the
 * views. Plain fields get fixed label prefixes, lists of up to four strings go into fixed slot
 * views, and two lists of any length become TextViews created at runtime inside two LinearLayouts.
 * The screen makes no network calls; its only interaction is the iv_finish click, which onClick
 * turns into finish().
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Eightus_result;

/**
 * @Description: 类的描述 --八字合婚
 */

public class Eightus_ResultActivity extends BaseActivity {

    /**
     * Receives one TextView per entry of getShishen_for1(), added in initData; ll_wo_man_shishen
     * does the same for getShishen_for2().
     */
    private LinearLayout ll_shishen;
    private LinearLayout ll_wo_man_shishen;
    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    /**
     * Read from the intent in initData, and every later line of initData dereferences it, so the
     * launching code must put a non-null bean under "data".
     */
    private Eightus_result.DataBean data;
    private String name;
    private TextView tv_name;
    private TextView tv_gongli1;
    private TextView tv_shengxiao1;
    private TextView tv_m_n;
    private TextView tv_erzi;
    private TextView tv_shishen1;
    private TextView tv_shishen2;
    private TextView tv_zhishishen1;
    private TextView tv_zhishishen2;
    private TextView tv_zhishishen3;
    private TextView tv_zhishishen4;
    private TextView tv_qianzao1;
    private TextView tv_qianzao2;
    private TextView tv_qianzao3;
    private TextView tv_qianzao4;
    private TextView tv_rizhu1;
    private TextView tv_m_nfw;
    private TextView tv_name_a;
    private TextView tv_gongli2;
    private TextView tv_shengxiao2;
    private TextView tv_m_v;
    private TextView tv_erzi_a;
    private TextView tv_wm_zhishishen1;
    private TextView tv_wm_zhishishen2;
    private TextView tv_wm_zhishishen3;
    private TextView tv_wm_zhishishen4;
    private TextView tv_wm_qianzao1;
    private TextView tv_wm_qianzao3;
    private TextView tv_wm_qianzao4;
    private TextView tv_m_vfw;
    private TextView tv_wm_qianzao2;
    private TextView tv_zongfen;
    private TextView tv_toutai;
    private TextView tv_minggong;
    private TextView tv_bb;
    private TextView tv_c;
    private TextView tv_yh;
    private TextView tv_rrh;
    private TextView tv_rh;
    private TextView tv_ez;

    @Override
    protected int getContentView() {
        return R.layout.activity_eightus__result;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        // The sender must have stored an Eightus_result.DataBean under "data", or this cast throws
        // ClassCastException. A missing extra gives null, which fails on the first data call
        // below.
        data = (Eightus_result.DataBean) getIntent().getSerializableExtra("data");
        tv_title_name.setText("八字合婚结果");
        // The activity itself is the listener, so the click is handled by the onClick method
        // below.
        iv_finish.setOnClickListener(this);
        tv_name.setText("姓名：" + data.getName());
        tv_gongli1.setText("出生时间（公历）：" + data.getGongli1());
        tv_shengxiao1.setText("生肖：" + data.getShengxiao1());
        tv_m_n.setText(data.getM_n());
        tv_erzi.setText(data.getErzi());

        tv_m_nfw.setText("最佳坐向：" + data.getM_nfw());
        tv_shishen1.setText(data.getShishen1());
        tv_shishen2.setText(data.getShishen2());
        tv_rizhu1.setText(data.getRizhu1());
        // Fills up to four slot views from getZhishishen1(). Each pass of the loop runs the same
        // size-based branch and writes the same slots, so the outcome depends only on the list
        // size. Size 3 fills slots 1 to 3 and leaves slot 4 as the layout had it, an empty list
        // runs no pass, and a list longer than four matches no branch and fills nothing.
        for (int i = 0; i < data.getZhishishen1().size(); i++) {

            if (data.getZhishishen1().size() == 1) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
            } else if (data.getZhishishen1().size() == 2) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
                tv_zhishishen2.setText(data.getZhishishen1().get(1));

            } else if (data.getZhishishen1().size() == 3) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
                tv_zhishishen2.setText(data.getZhishishen1().get(1));

                tv_zhishishen3.setText(data.getZhishishen1().get(2));

            } else if (data.getZhishishen1().size() == 4) {
                tv_zhishishen1.setText(data.getZhishishen1().get(0));
                tv_zhishishen2.setText(data.getZhishishen1().get(1));

                tv_zhishishen3.setText(data.getZhishishen1().get(2));

                tv_zhishishen4.setText(data.getZhishishen1().get(3));

            }
        }

        // Same size-based slot filling as above, for getQianzao1() into tv_qianzao1 to
        // tv_qianzao4.
        for (int i = 0; i < data.getQianzao1().size(); i++) {

            if (data.getQianzao1().size() == 1) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
            } else if (data.getQianzao1().size() == 2) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
                tv_qianzao2.setText(data.getQianzao1().get(1));

            } else if (data.getQianzao1().size() == 3) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
                tv_qianzao2.setText(data.getQianzao1().get(1));
                tv_qianzao3.setText(data.getQianzao1().get(2));

            } else if (data.getQianzao1().size() == 4) {
                tv_qianzao1.setText(data.getQianzao1().get(0));
                tv_qianzao2.setText(data.getQianzao1().get(1));
                tv_qianzao3.setText(data.getQianzao1().get(2));
                tv_qianzao4.setText(data.getQianzao1().get(3));

            }
        }
        // Second person's counterpart: getQianzao2() fills the tv_wm_qianzao slots with the same
        // one-to-four rule.
        for (int i = 0; i < data.getQianzao2().size(); i++) {

            if (data.getQianzao2().size() == 1) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
            } else if (data.getQianzao2().size() == 2) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
                tv_wm_qianzao2.setText(data.getQianzao2().get(1));

            } else if (data.getQianzao2().size() == 3) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
                tv_wm_qianzao2.setText(data.getQianzao2().get(1));
                tv_wm_qianzao3.setText(data.getQianzao2().get(2));

            } else if (data.getQianzao2().size() == 4) {
                tv_wm_qianzao1.setText(data.getQianzao2().get(0));
                tv_wm_qianzao2.setText(data.getQianzao2().get(1));
                tv_wm_qianzao3.setText(data.getQianzao2().get(2));
                tv_wm_qianzao4.setText(data.getQianzao2().get(3));

            }
        }
        // getZhishishen2() fills the tv_wm_zhishishen slots with the same rule; a list of more
        // than four fills none.
        for (int i = 0; i < data.getZhishishen2().size(); i++) {

            if (data.getZhishishen2().size() == 1) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
            } else if (data.getZhishishen2().size() == 2) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
                tv_wm_zhishishen2.setText(data.getZhishishen2().get(1));

            } else if (data.getZhishishen2().size() == 3) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
                tv_wm_zhishishen2.setText(data.getZhishishen2().get(1));

                tv_wm_zhishishen3.setText(data.getZhishishen2().get(2));

            } else if (data.getZhishishen2().size() == 4) {
                tv_wm_zhishishen1.setText(data.getZhishishen2().get(0));
                tv_wm_zhishishen2.setText(data.getZhishishen2().get(1));
                tv_wm_zhishishen3.setText(data.getZhishishen2().get(2));
                tv_wm_zhishishen4.setText(data.getZhishishen2().get(3));
            }
        }

        // Unlike the fixed slots, this list has no length limit. Each entry becomes a new 14sp
        // black TextView sized to its content, appended in list order. Views are only added here
        // and never removed, so the layout shows exactly the entries from this single call.
        for (int i = 0; i < data.getShishen_for1().size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.getShishen_for1().get(i));
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.black));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in raw pixels, so the visible gap changes with screen density.
            params.leftMargin = 15;
            ll_shishen.addView(textView, params);
        }


        tv_name_a.setText("姓名：" + data.getName_a());
        tv_gongli2.setText("出生时间（公历）：" + data.getGongli2());
        tv_shengxiao2.setText("生肖：" + data.getShengxiao2());
        tv_m_v.setText(data.getM_v());
        tv_erzi_a.setText(data.getErzi_a());

        // Same runtime row building for the second person's list, into ll_wo_man_shishen.
        for (int i = 0; i < data.getShishen_for2().size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.getShishen_for2().get(i));
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.black));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 15;
            ll_wo_man_shishen.addView(textView, params);
        }
        tv_m_vfw.setText("最佳坐向：" + data.getM_vfw());
        tv_zongfen.setText("总分：" + data.getZongfen());
        tv_toutai.setText(data.getErzi_a());
        tv_minggong.setText(data.getM_v());
        // Each score line puts the bean's value between a fixed label and a unit suffix. The value
        // is concatenated as-is, so a null getter result shows up as the text "null".
        tv_bb.setText("命宫：" + data.getBb() + "分");
        tv_c.setText("年支同气：" + data.getC() + "分");
        tv_yh.setText("月令合：" + data.getYh() + "分");
        tv_rrh.setText("日干相合：" + data.getRrh() + "分");
        tv_rh.setText("天干五合：" + data.getRh() + "分");
        tv_ez.setText("子女同步：" + data.getEz() + "分");


    }

    @Override
    public void onClick(View v) {
        // Only iv_finish is registered for clicks here, so any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
