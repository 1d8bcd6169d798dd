/*
 * Takes a dream keyword and opens Zhougong_ListActivity with it as the "title" extra. An empty
 * field only raises a toast, and the back control closes the screen.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnovex.jydycs.R;

public class ZhougongActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name,tv_send;
    private EditText edit_title;


    @Override
    protected int getContentView() {
        return R.layout.activity_zhougong;
    }


    @Override
    protected void initData() {
        tv_title_name.setText("周公解梦");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }


    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.iv_finish:finish();break;
            case R.id.tv_send:
                // The check compares with the empty string exactly, so text made only of spaces
                // passes. The screen stays open after starting the list, so the typed text is
                // still there on return.
                if (edit_title.getText().toString().equals("")){
                    Toast.makeText(this, "请输入梦见的东西", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent=new Intent(ZhougongActivity.this,Zhougong_ListActivity.class);
                    intent.putExtra("title",edit_title.getText().toString());
                    startActivity(intent);
                }
                break;
        }
    }

}
