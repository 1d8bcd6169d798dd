/*
 * Lets the user run one of four fortune lookups (phone number, ID card number, QQ number or
 * licence plate) from a single input field, then shows the server's answer in PhoneResultActivity.
 * Tapping a mode tab in onClick sets the shared type field and reshapes the screen. Tapping send
 * checks for empty input and then calls the request method for the current mode. Each request
 * method posts the input to its own TheNote endpoint. On reply code 2000 it starts
 * PhoneResultActivity with the reply data and the mode that was active when the request was sent.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Phone_bean;
import com.calnovex.jydycs.httputils.TheNote;

import okhttp3.Call;

public class PhoneActivity extends BaseActivity{

    private RelativeLayout iv_finish;
    private TextView tv_send;
    private EditText edit_phone;
    private TextView tv_title_name;
    /**
     * Selected lookup mode: 1 phone number, 2 ID card number, 3 QQ number, 4 licence plate. The
     * tab cases in onClick set it, and the send case reads it to choose both the prompt toast and
     * the request method. It starts at 1 to match the title that initData sets.
     */
    private int type = 1;
    private TextView tv_phone;
    private TextView tv_id_card;
    private TextView tv_qq;
    private MaterialSpinner spinner,spinner2;
    private TextView tv_vehicle;//车牌号吉凶
    private LinearLayout ll_chapai;
    /**
     * province and letter are copied from the two spinners only when a plate lookup is sent, and
     * Http_parsingLicensePlateNumber reads them from here.
     */
    private String province,letter,number;//省 字母

    @Override
    protected int getContentView() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("手机号码吉凶");
        // Province abbreviations offered in plate mode; the selected text is sent unchanged as the
        // province parameter.
        spinner.setItems("京","津","冀","晋","辽","吉","黑","沪","苏","浙","皖","闽","赣","鲁","豫","鄂","湘","粤","桂","琼","川","贵","云","渝","藏","陕","甘","青","宁","新","港","澳","台");
        // Letters offered as the plate letter; the selected text is sent unchanged as the letter
        // parameter.
        spinner2.setItems("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Z","Y");

        // The activity itself handles every click, and onClick dispatches on the view id.
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        tv_phone.setOnClickListener(this);
        tv_id_card.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_vehicle.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_send:
                // Empty input stops here with a prompt that matches the current mode, so no
                // request is sent. Input made only of spaces is not equal to "" and still goes
                // through.
                if(edit_phone.getText().toString() == null || edit_phone.getText().toString().equals("")){
                    if(type == 1){
                        Toast.makeText(this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                    }else if(type == 2){
                        Toast.makeText(this,"请输入身份证号码",Toast.LENGTH_SHORT).show();
                    }else if(type == 3){
                        Toast.makeText(this,"请输入QQ号码",Toast.LENGTH_SHORT).show();
                    }else if(type == 4){
                        Toast.makeText(this,"请输入车牌号码",Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // Each branch posts the text field to a different endpoint; only plate mode also
                // reads the spinners.
                if(type == 1){
                    Http_parsingphone();
                }else if(type == 2){
                    Http_parsingcard();
                }else if(type == 3){
                    Http_parsingqq();
                }else if(type == 4){
                    // Spinner selections are read at send time, so changing them after tapping
                    // send does not affect the request already in flight.
                    province = spinner.getText().toString();
                    letter = spinner2.getText().toString();
                    Http_parsingLicensePlateNumber();
                }
                break;
            case R.id.tv_phone://手机号码
                // Every tab case follows the same pattern. It sets type, retitles the screen,
                // changes the hint and hides ll_chapai unless in plate mode. It also hides the tab
                // for the current mode and shows the other three. Text already typed in edit_phone
                // is kept across switches.
                type = 1;
                tv_title_name.setText("手机号码吉凶");
                edit_phone.setHint("请输入手机号码");
                ll_chapai.setVisibility(View.GONE);

                tv_vehicle.setVisibility(View.VISIBLE);
                tv_qq.setVisibility(View.VISIBLE);
                tv_id_card.setVisibility(View.VISIBLE);
                tv_phone.setVisibility(View.GONE);
                break;
            case R.id.tv_id_card:  //身份证号码
                type = 2;
                tv_title_name.setText("身份证号码吉凶");
                edit_phone.setHint("请输入身份证号码");
                ll_chapai.setVisibility(View.GONE);

                tv_vehicle.setVisibility(View.VISIBLE);
                tv_qq.setVisibility(View.VISIBLE);
                tv_id_card.setVisibility(View.GONE);
                tv_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_qq:      //qq号码
                type = 3;
                tv_title_name.setText("QQ号码吉凶");
                edit_phone.setHint("请输入QQ号码");
                ll_chapai.setVisibility(View.GONE);

                tv_vehicle.setVisibility(View.VISIBLE);
                tv_qq.setVisibility(View.GONE);
                tv_id_card.setVisibility(View.VISIBLE);
                tv_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_vehicle:  //车牌号
                type = 4;
                tv_title_name.setText("车牌号吉凶");
                edit_phone.setHint("请输入车牌号码");
                // Only plate mode shows ll_chapai; every other mode hides it again.
                ll_chapai.setVisibility(View.VISIBLE);

                tv_qq.setVisibility(View.VISIBLE);
                tv_id_card.setVisibility(View.VISIBLE);
                tv_phone.setVisibility(View.VISIBLE);
                tv_vehicle.setVisibility(View.GONE);
                break;
        }
    }

    //手机号码测算
    private void Http_parsingphone() {
        // Posts the field as phoneNum to TheNote.PARSINGPHONE. A failure is only logged, and a
        // reply whose code is not 2000 is logged without any message to the user.
        final int type = this.type;
        OkHttpUtils.post().url(TheNote.PARSINGPHONE)
                .addParams("phoneNum", edit_phone.getText().toString())
                .build()
                .execute(new GenericsCallback<Phone_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "response====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Phone_bean response, int id) {
                        // 2000 is the only code treated as success. response.getData() becomes the
                        // data extra that PhoneResultActivity reads back with
                        // getSerializableExtra.
                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(PhoneActivity.this, PhoneResultActivity.class);
                            intent.putExtra("data",response.getData());
                            // type is the mode in which the request was sent, so switching mode
                            // before the response arrives does not change the result label.
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }
                        LogUtils.e("ggg", "response====" + response);
                    }
                });
    }

    //身份证号码测算
    private void Http_parsingcard() {
        // Same flow as the phone lookup, but the input is sent as idCard to TheNote.PARSINGCARD
        // and the captured type is 2.
        final int type = this.type;
        OkHttpUtils.post().url(TheNote.PARSINGCARD)
                .addParams("idCard", edit_phone.getText().toString())
                .build()
                .execute(new GenericsCallback<Phone_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "response====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Phone_bean response, int id) {
                        LogUtils.e("ggg", "身份证测算====" + response);

                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(PhoneActivity.this, PhoneResultActivity.class);
                            intent.putExtra("type",type);
                            intent.putExtra("data",response.getData());
                            startActivity(intent);
                        }
                        LogUtils.e("ggg", "response====" + response);
                    }
                });
    }

    //qq号码测算
    private void Http_parsingqq() {
        // Same flow, posting the input as qqNum to TheNote.PARSINGQQ; the captured type is 3.
        final int type = this.type;
        OkHttpUtils.post().url(TheNote.PARSINGQQ)
                .addParams("qqNum", edit_phone.getText().toString())
                .build()
                .execute(new GenericsCallback<Phone_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "response====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Phone_bean response, int id) {
                        LogUtils.e("ggg", "qq测算====" + response);
                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(PhoneActivity.this, PhoneResultActivity.class);
                            intent.putExtra("data",response.getData());
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }
                        LogUtils.e("ggg", "response====" + response);
                    }
                });
    }

    //车牌号测算
    private void Http_parsingLicensePlateNumber() {
        // Sends three parameters: province and letter from the fields that onClick stores just
        // before this call, and number from edit_phone. It has to run after those fields are set,
        // so call it only through the send case.
        final int type = this.type;
        OkHttpUtils.post().url(TheNote.parsingLicensePlateNumber)
                .addParams("province", province )
                .addParams("letter", letter )
                .addParams("number", edit_phone.getText().toString() )
                .build()
                .execute(new GenericsCallback<Phone_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "response====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Phone_bean response, int id) {
                        LogUtils.e("ggg", "车牌号测算====" + response);
                        // A successful plate lookup opens the same result screen with type 4. Any
                        // other code is dropped after the log line above.
                        if (response.getCode() == 2000) {
                            Intent intent = new Intent(PhoneActivity.this, PhoneResultActivity.class);
                            intent.putExtra("data",response.getData());
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }
                    }
                });
    }
}
