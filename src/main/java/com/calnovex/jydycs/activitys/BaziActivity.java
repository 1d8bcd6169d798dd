/*
 * Collects a name, a birth date, an hour and minute, and a sex, then posts them and opens
 * Shengchen_ResultActivity with the reply. Two bottom-sheet dialogs built from WheelViews fill the
 * year, month, day, hour and min strings, which the send button checks before posting. initData
 * builds the year and month lists and the current month's day list; the date dialog swaps its day
 * list when the year or month changes. The is_click flag allows only one request at a time.
 */
package com.calnovex.jydycs.activitys;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.bean.Shengchen_result;
import com.calnovex.jydycs.httputils.TheNote;
import com.calnovex.jydycs.utils.DateUtils;
import com.calnovex.jydycs.view.BottomDialog;
import com.calnovex.jydycs.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 生辰八字
 */
public class BaziActivity extends BaseActivity {
    private TextView tv_title_name;
    private RelativeLayout iv_finish;
    //数据
    private List<String> years, months, days, times, minutes;
    /**
     * the_years and the_months are the current year and its 1-based month, and the_day comes from
     * DateUtils.getTimeDate(0). Together they set the date wheels' starting positions.
     */
    private int the_years, the_months, the_day, max_day = 0;
    private EditText edit_user_man;
    private TextView tv_shengri_man;
    private TextView tv_shifen;
    private TextView tv_send;
    private Calendar cal;
    private LinearLayout ll_nan, ll_nv;
    private ImageView iv_nan, iv_nv;
    /**
     * Sent as the sex parameter. It is "0" at first and after tapping ll_nan, and "1" after
     * tapping ll_nv.
     */
    private String sex = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_bazi;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("八字算命");
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        times = new ArrayList<>();
        minutes = new ArrayList<>();
        cal = Calendar.getInstance();
        //当前年份
        the_years = cal.get(Calendar.YEAR);
        the_months = cal.get(Calendar.MONTH) + 1;
        the_day = Integer.parseInt(DateUtils.getTimeDate(0));
        // Covers the years 1900 to 2099, so year-wheel index i stands for 1900 + i. The date
        // dialog relies on this offset.
        for (int i = 1900; i < 2100; i++) {
            years.add(i + "年");
        }
        // Entries read "1月" to "12月", so month-list index i stands for month i + 1.
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        // The day list of the current month. The date dialog gives its day wheel a new list when
        // the year or month wheel changes.
        max_day = getDaysByYearMonth(the_years, the_months);
        days.clear();
        for (int i = 1; i <= max_day; i++) {
            days.add(i + "日");
        }
        iv_finish.setOnClickListener(this);
        tv_shengri_man.setOnClickListener(this);
        tv_shifen.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        ll_nan.setOnClickListener(this);
        ll_nv.setOnClickListener(this);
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
            case R.id.ll_nan:
                sex = "0";
                iv_nan.setImageResource(R.mipmap.iv_xuanzhong);
                iv_nv.setImageResource(R.mipmap.iv_weixuan);
                break;
            case R.id.ll_nv:
                sex = "1";
                iv_nan.setImageResource(R.mipmap.iv_weixuan);
                iv_nv.setImageResource(R.mipmap.iv_xuanzhong);
                break;
            case R.id.tv_send:
                // Checks run in order: name, then date, then time. Each stops at its first failure
                // with a toast. An empty string means no choice has been confirmed yet.
                if (edit_user_man.getText().toString().equals("")) {
                    Toast.makeText(this, "请输男方姓名入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (year.equals("") || month.equals("") || day.equals("")) {
                    Toast.makeText(this, "请选择生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (hour.equals("") || min.equals("")) {
                    Toast.makeText(this, "请选择时辰", Toast.LENGTH_SHORT).show();
                    return;
                }
                // is_click is cleared before the request and set again in both callbacks, so taps
                // made while a request is pending send nothing.
                if (is_click) {
                    is_click = false;
                    Http_eightFortune();
                }
                break;
            case R.id.tv_shengri_man:
                start_time();
                bottomDialog.show();
                break;
            case R.id.tv_shifen:
                init_remind();
                bottom_remind.show();
                break;
            default:
                break;
        }
    }

    /**
     * 八字算命
     */
    private void Http_eightFortune() {
        // Sends every value as a string as the dialogs produced it. The year has four digits,
        // month and day have no leading zero, and hour and min are zero-padded to two digits.
        OkHttpUtils.post().url(TheNote.eightFortune).addParams("name", edit_user_man.getText().
                toString()).addParams("year", year).addParams("month", month).addParams("day", day).addParams("hour", hour).
                addParams("min", min).addParams("sex", sex).build().execute(new GenericsCallback<Shengchen_result>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "八字算命======" + e.getMessage());
                is_click = true;
            }

            @Override
            public void onResponse(final Shengchen_result bean, int id) {
                LogUtils.e("ggg", "八字算命======" + bean);
                is_click = true;
                // Only code 2000 opens the result screen. The reply's data object and the entered
                // name go along as the "data" and "name" extras.
                if (bean.getCode() == 2000) {
                    Intent intent = new Intent(BaziActivity.this, Shengchen_ResultActivity.class);
                    intent.putExtra("data", bean.getData());
                    intent.putExtra("name", edit_user_man.getText().
                            toString());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 选择生日
     */
    private void start_time() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time,
                null);
        final WheelView wv1 = outerView.findViewById(R.id.wv1);
        final WheelView wv2 = outerView.findViewById(R.id.wv2);
        final WheelView wv3 = outerView.findViewById(R.id.wv3);
        // Starting positions: year index the_years - 1900 (2024 gives 124), month index the_months
        // - 1, and day index the_day - 1 in the current month's list.
        wv1.setItems(years, the_years - 1900);
        wv2.setItems(months, the_months - 1);
        wv3.setItems(days, the_day - 1);
        // Changing the year or the month gives the day wheel the days of the chosen month and
        // moves it back to its first entry.
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Finds the month by looking up the month wheel's text in months. For example,
                // year index 100 with "2月" selected calls getDays(2000, 2), which gives 29
                // entries.
                wv3.setItems(getDays(1900 + selectedIndex, months.indexOf(wv2.getSelectedItem()) + 1), 0);
            }
        });
        wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Finds the year by looking up the year wheel's text in years. For example,
                // "2023年" gives index 123, so selecting month index 1 calls getDays(2023, 2),
                // which gives 28 entries.
                wv3.setItems(getDays(1900 + years.indexOf(wv1.getSelectedItem()), selectedIndex + 1), 0);
            }
        });
        TextView tv_ok = outerView.findViewById(R.id.tv_ok);
        TextView tv_cancel = outerView.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                // A year entry is always four digits followed by 年, so its first four characters
                // are the number.
                String year = wv1.getSelectedItem().substring(0, 4);
                String month = "";
                // Drops the trailing 月. A two-character entry such as "9月" keeps one digit, and a
                // three-character entry such as "12月" keeps two. The day branch below does the
                // same with 日.
                if (wv2.getSelectedItem().length() < 3) {
                    month = wv2.getSelectedItem().substring(0, 1);
                } else {
                    month = wv2.getSelectedItem().substring(0, 2);
                }
                String day = "";
                if (wv3.getSelectedItem().length() < 3) {
                    day = wv3.getSelectedItem().substring(0, 1);
                } else {
                    day = wv3.getSelectedItem().substring(0, 2);
                }
                // The local variables share the field names, so the assignments are qualified to
                // reach the fields that the send checks and the request read.
                BaziActivity.this.year = year;
                BaziActivity.this.month = month;
                BaziActivity.this.day = day;
                String start_time = "";
                if (month.length() < 2 && day.length() < 2) {
                    start_time = year + "年" + month + "月" + day + "日";
                } else if (month.length() < 2 && day.length() == 2) {
                    start_time = year + "年" + month + "月" + day + "日";
                } else if (month.length() == 2 && day.length() < 2) {
                    start_time = year + "年" + month + "月" + day + "日";
                } else {
                    start_time = year + "年" + month + "月" + day + "日";
                }
                tv_shengri_man.setText(start_time);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // If the previous date dialog is still showing, the newly inflated view is dropped and the
        // old dialog stays. Otherwise a new dialog is built on every tap, and onClick shows it
        // right after this method returns.
        if (bottomDialog != null && bottomDialog.isShowing()) return; //避免多次连续点击导致多次弹出
        bottomDialog = new BottomDialog(BaziActivity.this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(outerView);
    }

    /**
     * All start empty, and the send button treats an empty value as not chosen. Only the dialogs'
     * confirm buttons set them.
     */
    private String year = "", month = "", day = "", hour = "", min = "";
    private BottomDialog bottomDialog;


    /**
     * 选择时分
     */
    private BottomDialog bottom_remind;

    private void init_remind() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_remind, null);
        final WheelView wv1 = outerView.findViewById(R.id.wv1);
        final WheelView wv_shi = outerView.findViewById(R.id.wv_shi);
        final WheelView wv2 = outerView.findViewById(R.id.wv2);
        final WheelView wv_fen = outerView.findViewById(R.id.wv_fen);
        //得到数据
        times.clear();
        minutes.clear();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                times.add("0" + i);
            } else {
                times.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }

        // Both number wheels start at 00. wv_shi and wv_fen each hold one fixed label.
        wv1.setItems(times, 0);
        List<String> data_time = new ArrayList<>();
        data_time.add("时");
        List<String> data_fen = new ArrayList<>();
        data_fen.add("分");
        wv_shi.setItems(data_time);
        wv_fen.setItems(data_fen);
        wv2.setItems(minutes, 0);

        TextView tv_ok = outerView.findViewById(R.id.tv_ok);
        TextView tv_cancel = outerView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_remind.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_remind.dismiss();
                // hour and min keep the zero-padded text; for example, "07" and "05" give the
                // label "07时05分".
                hour = wv1.getSelectedItem().toString();
                min = wv2.getSelectedItem().toString();
                tv_shifen.setText(wv1.getSelectedItem().toString() + "时" + wv2
                        .getSelectedItem().toString() + "分");

            }
        });
        // Same guard as the date dialog: while the old dialog is still showing, it stays and the
        // new view is dropped.
        if (bottom_remind != null && bottom_remind.isShowing()) return;
        bottom_remind = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottom_remind.setContentView(outerView);
    }

    private boolean is_click = true;

    /**
     * The day wheel's entries for a month, where month is 1-based.
     */
    private List<String> getDays(int year, int month) {
        // One entry per day of the month; for example, getDays(2023, 2) gives "1日" to "28日".
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= getDaysByYearMonth(year, month); i++) {
            list.add(i + "日");
        }
        return list;
    }

    /**
     * Sets the first day of the given 1-based month, then rolls the date back by one. roll wraps
     * within the month without changing the month, so it lands on the last day; April 2024 gives
     * 30.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }
}
