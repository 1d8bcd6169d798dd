/*
 * Shows a birth-chart result handed over by the caller. initData reads a name and a
 * Shengchen_result.Data from the intent extras "name" and "data" and copies their fields straight
 * into the text views, and the back control closes the screen. No network call happens here:
 * everything shown comes from the serialized extra. The caller must therefore supply a non-null
 * "data" whose info, sjrs, qtbj and rgxx parts are all present, or the field dereferences throw.
 */
package com.calnovex.jydycs.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengchen_result;

public class Shengchen_ResultActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name,tv_us_message,tv_layin1,tv_layin2,tv_layin3,tv_layin4
    ,tv_jiazi1,tv_jiazi2,tv_jiazi3,tv_jiazi4,tv_jmsh,tv_sjrs,tv_qtbj,tv_sxgx,tv_sxgx_msg
    ,tv_rgxx,tv_rgcz,tv_rgzfx,tv_skzhyj,tv_whzx,tv_szwh,tv_hyhw;

    private String name;
    /**
     * Deserialized copy of the result, read once in initData and not changed afterwards.
     */
    private Shengchen_result.Data data;



    @Override
    protected int getContentView() {
        return R.layout.activity_shengchen__result;
    }


    @Override
    protected void initData() {

        name=getIntent().getStringExtra("name");
        data= (Shengchen_result.Data) getIntent().getSerializableExtra("data");

        tv_us_message.setText(name+"的五行八字分析：");
        tv_title_name.setText("算命结果");
        iv_finish.setOnClickListener(this);

        // Only the first nayin.size() jiazi/layin slot pairs are filled, up to four; for example,
        // a size of 3 fills slots 1 to 3 and leaves slot 4 with its layout text. A size of 0 or
        // above 4 matches no branch, so none of the eight views is set.
        if(data.info.nayin.size()==1){
            tv_jiazi1.setText(data.info.nayin.get(0).jiazi);
            tv_layin1.setText(data.info.nayin.get(0).layin);
        }else if(data.info.nayin.size()==2){
            tv_jiazi1.setText(data.info.nayin.get(0).jiazi);
            tv_jiazi2.setText(data.info.nayin.get(1).jiazi);
            tv_layin1.setText(data.info.nayin.get(0).layin);
            tv_layin2.setText(data.info.nayin.get(1).layin);
        }else if(data.info.nayin.size()==3){
            tv_jiazi1.setText(data.info.nayin.get(0).jiazi);
            tv_jiazi2.setText(data.info.nayin.get(1).jiazi);
            tv_jiazi3.setText(data.info.nayin.get(2).jiazi);
            tv_layin1.setText(data.info.nayin.get(0).layin);
            tv_layin2.setText(data.info.nayin.get(1).layin);
            tv_layin3.setText(data.info.nayin.get(2).layin);
        }else if(data.info.nayin.size()==4){
            tv_jiazi1.setText(data.info.nayin.get(0).jiazi);
            tv_jiazi2.setText(data.info.nayin.get(1).jiazi);
            tv_jiazi3.setText(data.info.nayin.get(2).jiazi);
            tv_jiazi4.setText(data.info.nayin.get(3).jiazi);
            tv_layin1.setText(data.info.nayin.get(0).layin);
            tv_layin2.setText(data.info.nayin.get(1).layin);
            tv_layin3.setText(data.info.nayin.get(2).layin);
            tv_layin4.setText(data.info.nayin.get(3).layin);
        }

        // Each count stands beside its element. For example, jin=2, mu=1, shui=0, huo=3, tu=2
        // gives "2个金，1个木，0个水，3个火，2个土".
        tv_jmsh.setText(data.info.jmsh.jin+"个金，"+data.info.jmsh.mu+"个木，"+
                data.info.jmsh.shui+"个水，"+data.info.jmsh.huo+"个火，"+data.info.jmsh.tu+"个土");
        tv_sjrs.setText(data.sjrs.sjrs);
        tv_qtbj.setText(data.qtbj.content);
        // The zodiac sign is wrapped in Chinese quotes inside a fixed sentence, while its
        // explanation text goes to the separate tv_sxgx_msg view.
        tv_sxgx.setText("根据分析，您的生肖为“"+data.info.sxgx.sx+"”");
        tv_sxgx_msg.setText(data.info.sxgx.sxgx);

        tv_rgxx.setText(data.rgxx.rgxx);

        tv_rgcz.setText(data.rgxx.rgcz);

        tv_rgzfx.setText(data.rgxx.rgzfx);

        tv_skzhyj.setText(data.info.tywh.skzhyj);
        tv_whzx.setText(data.info.tywh.whzx);
        tv_szwh.setText(data.info.tywh.szwh);
        tv_hyhw.setText(data.info.tywh.hyhw);

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        // Only iv_finish registers this listener, so it is the one id handled here; finish()
        // returns to whichever screen started this one.
        switch (view.getId()){
            case R.id.iv_finish:finish();break;
        }
    }
}
