/*
 * Lets the user pick a man's and a woman's blood type from two MaterialSpinners, posts them and
 * opens BloodtypeResultActivity with the reply. On send, the spinners' display texts are mapped to
 * the codes A, B, O and AB, which become the type_man and type_women form fields.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Bloodtype_xuexing;
import com.calnovex.jydycs.httputils.TheNote;

import okhttp3.Call;

/**
 * 血型配对
 */
public class BloodtypeActivity extends BaseActivity {

    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    private TextView tv_send;
    private LinearLayout ll_chapai;
    private MaterialSpinner spinner, spinner2;
    private int type = 1;
    private String letter, number, province;
    private String type_man, type_women;

    @Override
    protected int getContentView() {
        return R.layout.activity_xuexing;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("血型配对");
        // onClick compares these texts literally, so these strings and those comparisons must stay
        // in step.
        spinner.setItems("男A型血", "男B型血", "男O型血", "男AB型血");
        spinner2.setItems("女A型血", "女B型血", "女O型血", "女AB型血");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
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
            case R.id.tv_send:
                //搜索
                if (spinner.getText().equals("男A型血")) {
                    type_man = "A";
                } else if (spinner.getText().equals("男B型血")) {
                    type_man = "B";
                } else if (spinner.getText().equals("男O型血")) {
                    type_man = "O";
                } else if (spinner.getText().equals("男AB型血")) {
                    type_man = "AB";
                }
                if (spinner2.getText().equals("女A型血")) {
                    type_women = "A";
                } else if (spinner2.getText().equals("女B型血")) {
                    type_women = "B";
                } else if (spinner2.getText().equals("女O型血")) {
                    type_women = "O";
                } else if (spinner2.getText().equals("女AB型血")) {
                    type_women = "AB";
                }
                Http_bloodType();
                break;
        }
    }

    /**
     * 血型查询
     */
    private void Http_bloodType() {
        // GenericsCallback parses the reply into Bloodtype_xuexing.
        OkHttpUtils.post().url(TheNote.bloodType).addParams("type_man", type_man).addParams("type_women", type_women).build().
                execute(new GenericsCallback<Bloodtype_xuexing>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Bloodtype_xuexing bean, int id) {
                        // Only code 2000 opens the result screen, passing the reply's data object
                        // as the "data" extra that BloodtypeResultActivity reads.
                        if (bean.getCode() == 2000) {
                            Intent intent = new Intent(BloodtypeActivity.this, BloodtypeResultActivity.class);
                            intent.putExtra("data", bean.getData());
                            startActivity(intent);
                        }
                    }
                });
    }
}
