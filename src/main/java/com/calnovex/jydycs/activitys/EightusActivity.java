/*
 * Collects two people's names, birth dates and birth hours, validates them, and posts them to the
 * wedding endpoint, opening Eightus_ResultActivity with the server's data on success. Dates and
 * hours are picked in bottom dialogs built from wheel views. The shared sex flag is set by the
 * tapped field before a dialog opens and decides whether the picked values go into the man's or
 * the woman's fields. initData fills the year, month and day lists that the date dialog reads.
 * Picked values are kept as plain strings, and an empty string means not yet chosen.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Eightus_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.DateUtils;
import com.calnovex.jydycs.view.BottomDialog;
import com.calnovex.jydycs.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class EightusActivity extends BaseActivity {

    private RelativeLayout iv_finish;  //返回
    private TextView tv_title_name;//标题
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> times;
    private List<String> minutes;
    private int the_years;
    private int the_months;
    private int the_day;
    private Calendar cal;
    private BottomDialog bottomDialog;
    /**
     * Day count of the current month, used to fill the day wheel before the user changes the year
     * or month.
     */
    private int max_day = 0;
    private BottomDialog bottom_remind;
    private TextView tv_shengri_man,tv_woman_date,tv_shifen,tv_time_woman,tv_send;
    private EditText edit_user_man,edit_user_woman;

    /**
     * "0" sends picked values to the man's fields and "1" to the woman's; each click handler sets
     * it before building its dialog, and the OK handlers read it when pressed.
     */
    private String sex="0";
    //男性属性
    private String year_man="",month_man="",day_man="",time_man="";
    /**
     * The woman's counterparts of the fields above. The year holds four digits, while the month
     * and day are unpadded, for example "2024", "5", "9".
     */
    private String year_woman="",month_woman="",day_woman="",time_woman="";

    @Override
    protected int getContentView() {
        return R.layout.activity_eightus;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("八字合婚");

        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        times = new ArrayList<>();
        minutes = new ArrayList<>();
        cal = Calendar.getInstance();
        the_years = cal.get(Calendar.YEAR);//获取年份
        // Calendar months are 0-based, so 1 is added to get 1 to 12; May gives 5.
        the_months = cal.get(Calendar.MONTH) + 1;//获取月份
        // This value, parsed as an int, becomes the day wheel's initial index minus one.
        the_day = Integer.parseInt(DateUtils.getTimeDate(0));//获取日
        // Covers years 1900 to 2099, so a year's wheel index is the year minus 1900.
        for (int i = 1900; i < 2100; i++) {
            years.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        //根据年月获取当月天数
        max_day = getDaysByYearMonth(the_years, the_months);
        // Days are listed for the current year and month only; the wheel listeners recompute them
        // when the year or month changes.
        days.clear();
        for (int i = 1; i <= max_day; i++) {
            days.add(i + "日");
        }

        iv_finish.setOnClickListener(this);
        tv_shengri_man.setOnClickListener(this);
        tv_woman_date.setOnClickListener(this);
        tv_shifen.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_time_woman.setOnClickListener(this);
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
            case R.id.tv_shengri_man:
                sex="0";
                start_time();
                // start_time has to run first because it creates bottomDialog, which is null
                // before the first call.
                bottomDialog.show();
                break;
            case R.id.tv_woman_date:
                sex="1";
                start_time();
                bottomDialog.show();
                break;
            case R.id.tv_shifen: //男方时辰
                sex="0";
                init_remind();
                bottom_remind.show();
                break;
            case R.id.tv_time_woman://女方时辰
                sex="1";
                init_remind();
                bottom_remind.show();
                break;
            case R.id.tv_send:
                // Checks run in this order and only the first missing item is reported. A name
                // counts as missing only when its text is exactly empty, so a name of spaces
                // passes.
                if (edit_user_man.getText().toString().equals("")){
                    Toast.makeText(EightusActivity.this,"请输男方姓名入姓名",Toast.LENGTH_SHORT).show();
                }else if (year_man.equals("")||month_man.equals("")||day_man.equals("")){
                    Toast.makeText(EightusActivity.this,"请选择男方生日",Toast.LENGTH_SHORT).show();
                }else if (time_man.equals("")){
                    Toast.makeText(EightusActivity.this,"请选择男方时辰",Toast.LENGTH_SHORT).show();
                } else if (edit_user_woman.getText().toString().equals("")){
                    Toast.makeText(EightusActivity.this,"请输女方姓名入姓名",Toast.LENGTH_SHORT).show();
                }else if (year_woman.equals("")||month_woman.equals("")||day_woman.equals("")){
                    Toast.makeText(EightusActivity.this,"请选择女方生日",Toast.LENGTH_SHORT).show();
                }else if (time_woman.equals("")){
                    Toast.makeText(EightusActivity.this,"请选择女方时辰",Toast.LENGTH_SHORT).show();
                }else {
                    // Reached only when both names, all six date parts and both hours are set.
                    Http_wedding();
                }
                break;
            default:
                break;
        }
    }

    private void Http_wedding() {
        // All values are sent as form params of a POST. Each date is split into year, month and
        // day strings, and the hour is the picked number, for example "8".
        OkHttpUtils.post().url(TheNote.wedding)
                .addParams("user_man",edit_user_man.getText().toString())
                .addParams("year_man",year_man)
                .addParams("month_man",month_man)
                .addParams("day_man",day_man)
                .addParams("time_man",time_man)
                .addParams("user_woman",edit_user_woman.getText().toString())
                .addParams("year_woman",year_woman)
                .addParams("month_woman",month_woman)
                .addParams("day_woman",day_woman)
                .addParams("time_woman",time_woman)
                .build().execute(new GenericsCallback<Eightus_result>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("ggg","八字合婚======"+e.getMessage());
            }

            @Override
            public void onResponse(Eightus_result result, int i) {
                LogUtils.e("ggg","八字合婚======"+result.getCode());
                // Only code 2000 opens the result screen, and only the man's name is passed along
                // with the data.
                if (result.getCode()==2000){
                    Intent intent = new Intent(EightusActivity.this, Eightus_ResultActivity.class);
                    intent.putExtra("data", result.getData());
                    intent.putExtra("name",edit_user_man.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    private void start_time() {

        // A new view and new wheel listeners are built on every open, so the wheels start from
        // today's date each time rather than from the last pick.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wv1 = view.findViewById(R.id.wv1);
        final WheelView wv2 = view.findViewById(R.id.wv2);
        final WheelView wv3 = view.findViewById(R.id.wv3);
        // The indexes follow from the list layouts: year 2024 gives index 124, May gives 4 and day
        // 9 gives 8.
        wv1.setItems(years, the_years - 1900);
        wv2.setItems(months, the_months - 1);
        wv3.setItems(days, the_day - 1);

        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Changing the year or month gives the day wheel the days of the chosen month and
                // resets it to its first entry.
                wv3.setItems(getDays(1900 + selectedIndex, months.indexOf(wv2.getSelectedItem()) + 1), 0);
            }
        });

        wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // The year is recovered from the selected text's position in years. With 2024 and
                // February selected, getDays(2024, 2) gives 29 entries.
                wv3.setItems(getDays(1900 + years.indexOf(wv1.getSelectedItem()), selectedIndex + 1), 0);
            }
        });

        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                LogUtils.e("ggg", "========" + wv2.getSelectedItem());
                // The first four characters of an entry such as "2024年" are the year digits.
                String year_temp = wv1.getSelectedItem().substring(0, 4);
                String month_temp;
                String day_temp;
                // Month and day texts end in one suffix character, so a length under 3 means one
                // digit: "5月" gives "5" and "12月" gives "12".
                if (wv2.getSelectedItem().length() < 3) {
                    month_temp = wv2.getSelectedItem().substring(0, 1);
                } else {
                    month_temp = wv2.getSelectedItem().substring(0, 2);
                }

                if (wv3.getSelectedItem().length() < 3) {
                    day_temp = wv3.getSelectedItem().substring(0, 1);
                } else {
                    day_temp = wv3.getSelectedItem().substring(0, 2);
                }

                // Every branch builds the same unpadded form, for example "2024-5-9".
                String selected_date;
                if (month_temp.length() < 2 && day_temp.length() < 2) {
                    selected_date = year_temp + "-" + month_temp + "-" + day_temp;
                } else if (month_temp.length() < 2 && day_temp.length() == 2) {
                    selected_date = year_temp + "-" + month_temp + "-" + day_temp;
                } else if (month_temp.length() == 2 && day_temp.length() < 2) {
                    selected_date = year_temp + "-" + month_temp + "-" + day_temp;
                } else {
                    selected_date = year_temp + "-" + month_temp + "-" + day_temp;
                }

                // The flag set by the tapped field decides which person's date is stored and which
                // text view shows it.
                if (sex.equals("0")){
                    year_man=year_temp;
                    month_man=month_temp;
                    day_man=day_temp;
                    tv_shengri_man.setText(selected_date);
                }else  if (sex.equals("1")){
                    year_woman=year_temp;
                    month_woman=month_temp;
                    day_woman=day_temp;
                    tv_woman_date.setText(selected_date);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // If the existing dialog is still on screen, it is kept and this freshly built view is not
        // attached; otherwise a new dialog replaces the old one and shows this view.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }

        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);

    }

    private void init_remind() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remind, null);
        final WheelView wv1 = view.findViewById(R.id.wv1);
        WheelView wv_shi = view.findViewById(R.id.wv_shi);
        final WheelView wv2 = view.findViewById(R.id.wv2);
        WheelView wv_fen = view.findViewById(R.id.wv_fen);
        // The lists are cleared first because this method runs on every open and would otherwise
        // add duplicate entries.
        times.clear();
        minutes.clear();
        // Hours run from 0 to 23 without padding; minutes below 10 get a leading zero, so 5
        // becomes "05".
        for (int i = 0; i < 24; i++) {
            times.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }

        wv1.setItems(times, 0);

        // These single-entry wheels only show fixed unit labels beside the hour and minute wheels.
        List<String> SHI = new ArrayList<>();
        SHI.add("时");
        List<String> FEN = new ArrayList<>();
        FEN.add("分");
        wv_shi.setItems(SHI);
        wv_fen.setItems(FEN);
        wv2.setItems(minutes, 0);

        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_remind.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_remind.dismiss();
                if (sex.equals("0")){
                    // Only the hour wheel's value is stored, for example "8", which is shown as
                    // "8时".
                    time_man=wv1.getSelectedItem();
                    tv_shifen.setText(wv1.getSelectedItem()+"时");
                }else if (sex.equals("1")){
                    time_woman=wv1.getSelectedItem();
                    tv_time_woman.setText(wv1.getSelectedItem()+"时");
                }
            }
        });

        // Same reuse rule as the date dialog: a dialog that is still showing is kept and this view
        // is dropped.
        if (bottom_remind != null && bottom_remind.isShowing()) {
            return;
        }
        bottom_remind = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottom_remind.setContentView(view);
    }

    /**
     * The day wheel's entries for a month, where month is 1-based.
     */
    private List<String> getDays(int year, int month) {
        List<String> list = new ArrayList<>();
        // The day count is recomputed on each loop check, but it does not change inside the loop.
        for (int i = 1; i <= getDaysByYearMonth(year, month); i++) {
            list.add(i + "日");
        }
        return list;
    }

    /**
     * Counts days by setting the date to the 1st of the month and rolling the day back by one. The
     * roll wraps to the month's last day without changing the month or year: 2023 with month 2
     * gives 28, and 2024 with month 2 gives 29. The month is 1-based, so 1 is subtracted for
     * Calendar.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

}
