/*
 * Robolectric tests for the readings opened from the shortcuts in the home tab header. Each test
 * fills a form through edit fields, wheel dialogs and spinners, then asserts the texts on the
 * result activity that opens. Where a form is left empty, the test asserts the warning toast and
 * that no screen opened. Wheels are moved by real touch events, two drags each: one to the top,
 * then one down to a row worked out from the row height. Dialogs are always reached as the latest
 * dialog shown, so each picker must be opened before its wheels are read.
 */
package com.calnovex.jydycs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calnovex.jydycs.activitys.BaziActivity;
import com.calnovex.jydycs.activitys.BloodtypeActivity;
import com.calnovex.jydycs.activitys.BloodtypeResultActivity;
import com.calnovex.jydycs.activitys.EightusActivity;
import com.calnovex.jydycs.activitys.Eightus_ResultActivity;
import com.calnovex.jydycs.activitys.JiemengActivity;
import com.calnovex.jydycs.activitys.MainActivity;
import com.calnovex.jydycs.activitys.NameActivity;
import com.calnovex.jydycs.activitys.PhoneActivity;
import com.calnovex.jydycs.activitys.PhoneResultActivity;
import com.calnovex.jydycs.activitys.ShengXiaoActivity;
import com.calnovex.jydycs.activitys.Shengchen_ResultActivity;
import com.calnovex.jydycs.activitys.ShengrimimaActivity;
import com.calnovex.jydycs.activitys.ShengrimimaesultActivity;
import com.calnovex.jydycs.activitys.XingzuoResultActivity;
import com.calnovex.jydycs.activitys.ZhiwenActivity;
import com.calnovex.jydycs.activitys.ZhiwenResultActivity;
import com.calnovex.jydycs.activitys.ZhougongActivity;
import com.calnovex.jydycs.activitys.Zhougong_ListActivity;
import com.calnovex.jydycs.view.WheelView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * The readings started from the home tab's header.
 */
public class FortuneTest extends AppTest {

    /**
     * Launches main, waits for the home list, taps a header shortcut found in main and returns the
     * screen that the tap started, cast to the expected class.
     */
    private static <T extends Activity> T open(int shortcut, Class<T> screen) {
        MainActivity main = launch();
        list(main, 1);
        tap(main.findViewById(shortcut));
        return next(main, screen);
    }

    /** Drags the wheel by dy pixels, holding still before lifting so it does not fling. */
    private static void drag(View wheel, int dy) {
        // All events share the down time t; the second MOVE repeats the first position 390 ms
        // later, so the velocity seen at ACTION_UP comes from a still finger.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 500 - dy, 0));
        // The idle lets the wheel settle onto a row before its selection is read.
        idle(1000);
    }

    /** Drags the wheel to its top, then down to the given row. */
    private static void pick(WheelView wheel, int row) {
        // A drag of -100000 px moves the finger far downward, which pins the wheel at its first
        // row whatever it showed before.
        drag(wheel, -100000);
        // Rows are taken as 40 dp tall, so at density 1.5 each row is (int) 60 px and row 14 is a
        // 840 px drag.
        drag(wheel, row * (int) (40 * wheel.getResources().getDisplayMetrics().density));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void ok() {
        // Confirms the latest dialog, keeping whatever its wheels show.
        tap(dialog().findViewById(R.id.tv_ok));
    }

    /**
     * Sets the spinner index directly, without any touch events; indices are zero-based.
     */
    private static void spin(Activity activity, int id, int index) {
        ((MaterialSpinner) activity.findViewById(id)).setSelectedIndex(index);
    }

    /**
     * Half a second of idling gives a late navigation time to appear before asserting that nothing
     * started.
     */
    private static void nothingStarted(Activity activity) {
        idle(500);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void baziReadsThePickedBirthAndSex() {
        BaziActivity bazi = open(R.id.ll_bzsm, BaziActivity.class);
        tap(bazi, R.id.tv_send);
        assertEquals("请输男方姓名入姓名", toast());
        nothingStarted(bazi);

        type(bazi, R.id.edit_user_man, "张三");
        tap(bazi, R.id.tv_shengri_man);
        WheelView day = dialog().findViewById(R.id.wv3);
        // The day wheel opens on today's day of the month.
        assertEquals(LocalDate.now().getDayOfMonth() + "日", day.getSelectedItem());
        // Row 40 is past the end of any month, so the wheel stops on the month's last day, for
        // example "31日" in a 31-day month.
        pick(day, 40);
        assertEquals(YearMonth.now().lengthOfMonth() + "日", day.getSelectedItem());
        // Year row 100 with month row 1 shows 29 days; the final text proves row 100 is 2000, a
        // leap year, and row 1 is February.
        pick(dialog().findViewById(R.id.wv1), 100);
        pick(dialog().findViewById(R.id.wv2), 1);
        pick(day, 40);
        assertEquals("29日", day.getSelectedItem());
        // Month row 5 is June, so the last day becomes "30日"; day row 14 then gives the 15th.
        pick(dialog().findViewById(R.id.wv2), 5);
        pick(day, 40);
        assertEquals("30日", day.getSelectedItem());
        pick(day, 14);
        ok();
        assertEquals("2000年6月15日", text(bazi, R.id.tv_shengri_man));
        tap(bazi, R.id.tv_shifen);
        // Confirming the time dialog without picking keeps the default 00:00.
        ok();
        assertEquals("00时00分", text(bazi, R.id.tv_shifen));
        // ll_nv picks the female side before sending; the expected pillars text differs from a
        // male reading.
        tap(bazi, R.id.ll_nv);
        tap(bazi, R.id.tv_send);

        Shengchen_ResultActivity result = next(bazi, Shengchen_ResultActivity.class);
        assertEquals("张三的五行八字分析：", text(result, R.id.tv_us_message));
        assertEquals("1个金，2个木，2个水，0个火，3个土", text(result, R.id.tv_jmsh));
        assertEquals("坤造四柱：庚辰（金土）癸未（水土）甲辰（木土）甲子（木水）", text(result, R.id.tv_szwh));
        assertEquals("白蜡金", text(result, R.id.tv_layin1));
        assertEquals("属龙的人大气。", text(result, R.id.tv_sxgx_msg));
        assertEquals("日主甲木，仁厚正直。", text(result, R.id.tv_rgxx));
    }

    @Test
    public void nameAnalysisShowsTheNamesReading() {
        NameActivity name = open(R.id.ll_sm, NameActivity.class);
        type(name, R.id.edit_name, "张三");
        tap(name, R.id.tv_send);

        Shengchen_ResultActivity result = next(name, Shengchen_ResultActivity.class);
        assertEquals("张三的五行八字分析：", text(result, R.id.tv_us_message));
        assertEquals("1个金，0个木，3个水，2个火，2个土", text(result, R.id.tv_jmsh));
        assertEquals("张三四柱：丙辰（火土）戊午（土火）庚子（金水）壬子（水水）", text(result, R.id.tv_szwh));
    }

    @Test
    public void marriageMatchReadsBothPeople() {
        EightusActivity match = open(R.id.ll_bzhh, EightusActivity.class);
        tap(match, R.id.tv_send);
        assertEquals("请输男方姓名入姓名", toast());
        nothingStarted(match);

        type(match, R.id.edit_user_man, "张三");
        type(match, R.id.edit_user_woman, "李四");
        tap(match, R.id.tv_shengri_man);
        WheelView day = dialog().findViewById(R.id.wv3);
        pick(dialog().findViewById(R.id.wv1), 100);
        pick(dialog().findViewById(R.id.wv2), 1);
        pick(day, 40);
        assertEquals("29日", day.getSelectedItem());
        // Month row 3 is April, which caps the day at 30.
        pick(dialog().findViewById(R.id.wv2), 3);
        pick(day, 40);
        assertEquals("30日", day.getSelectedItem());
        // Cancelling drops the wheel changes; reopened and confirmed, the dialog gives today's
        // date, which is why both birth lines expect today.
        tap(dialog().findViewById(R.id.tv_cancel));
        tap(match, R.id.tv_shengri_man);
        ok();
        tap(match, R.id.tv_shifen);
        ok();
        tap(match, R.id.tv_woman_date);
        ok();
        tap(match, R.id.tv_time_woman);
        // Hour row 8 gives the woman "8时", while the man's confirmed default is "0时".
        pick(dialog().findViewById(R.id.wv1), 8);
        ok();
        tap(match, R.id.tv_send);

        Eightus_ResultActivity result = next(match, Eightus_ResultActivity.class);
        LocalDate today = LocalDate.now();
        String born = "出生时间（公历）：" + today.getYear() + "年" + today.getMonthValue() + "月"
                + today.getDayOfMonth() + "日";
        assertEquals("姓名：张三", text(result, R.id.tv_name));
        assertEquals(born + "0时", text(result, R.id.tv_gongli1));
        assertEquals("姓名：李四", text(result, R.id.tv_name_a));
        assertEquals(born + "8时", text(result, R.id.tv_gongli2));
    }

    @Test
    public void numberFortuneReadsEachType() {
        PhoneActivity phone = open(R.id.ll_hm, PhoneActivity.class);
        // Each case holds the empty-input toast, the number typed, the result heading and the
        // result title for one mode, in the same order as modes.
        String[][] cases = {
                {"请输入身份证号码", "110101199001011357", "身份证号码测试结果：", "身份证号码110101199001011357：数理77（凶）"},
                {"请输入QQ号码", "123456", "QQ号码测试结果：", "QQ号码123456：数理16（吉）"},
                {"请输入车牌号码", "12345", "车牌号测试结果：", "车牌号码粤B12345：数理25（吉）"},
                {"请输入手机号码", "13800001234", "手机号码测试结果：", "手机号码13800001234：数理34（凶）"}};
        int[] modes = {R.id.tv_id_card, R.id.tv_qq, R.id.tv_vehicle, R.id.tv_phone};
        for (int i = 0; i < modes.length; i++) {
            // All four modes are visible on the one screen and are switched by tapping.
            assertEquals(View.VISIBLE, phone.findViewById(modes[i]).getVisibility());
            tap(phone, modes[i]);
            // Clears the number left from the previous mode, so the empty-field check runs for
            // each mode.
            type(phone, R.id.edit_phone, "");
            tap(phone, R.id.tv_send);
            assertEquals(cases[i][0], toast());
            nothingStarted(phone);

            type(phone, R.id.edit_phone, cases[i][1]);
            if (modes[i] == R.id.tv_vehicle) {
                // For a plate, spinner indices 17 and 1 pick the prefix that shows as "粤B" before
                // the typed digits in the expected title.
                spin(phone, R.id.spinner, 17);
                spin(phone, R.id.spinner2, 1);
            }
            tap(phone, R.id.tv_send);
            PhoneResultActivity result = next(phone, PhoneResultActivity.class);
            assertEquals(cases[i][2], text(result, R.id.tv_type));
            assertEquals(cases[i][3], text(result, R.id.tv_title));
        }
    }

    @Test
    public void bloodTypeMatchReadsBothTypes() {
        BloodtypeActivity blood = open(R.id.ll_xxpd, BloodtypeActivity.class);
        // Indices 3 and 2 stand for AB for the man and O for the woman, as the expected title
        // shows.
        spin(blood, R.id.spinner, 3);
        spin(blood, R.id.spinner2, 2);
        tap(blood, R.id.tv_send);

        BloodtypeResultActivity result = next(blood, BloodtypeResultActivity.class);
        assertEquals("AB型男与O型女：相冲", text(result, R.id.tv_title));
        assertEquals("男方理性独特，女方热情果断。两人需多包容。", text(result, R.id.tv_content));
    }

    @Test
    public void zodiacMatchReadsBothSigns() {
        ShengXiaoActivity zodiac = open(R.id.ll_xzpd, ShengXiaoActivity.class);
        // Indices 4 and 8 count from the rat, giving dragon and monkey.
        spin(zodiac, R.id.spinner, 4);
        spin(zodiac, R.id.spinner2, 8);
        tap(zodiac, R.id.tv_send);

        XingzuoResultActivity result = next(zodiac, XingzuoResultActivity.class);
        assertEquals("属龙和属猴的缘分", text(result, R.id.tv_us_message));
        assertEquals("龙猴三合：志趣相投", text(result, R.id.tv_shorttxt));
    }

    @Test
    public void fingerprintReadingFollowsTheChoices() {
        ZhiwenActivity finger = open(R.id.ll_zwsm, ZhiwenActivity.class);
        // Each tap flips one finger's pattern: with the thumb flipped the result is 4 斗 and 1 箕,
        // and flipping two more fingers gives 2 斗 and 3 箕.
        tap(finger, R.id.muzhi2);
        tap(finger, R.id.tv_send);
        assertEquals("五指4斗1箕：开拓有成。",
                text(next(finger, ZhiwenResultActivity.class), R.id.tv_content));

        // The second send opens a new result from the same screen, so the earlier choice is kept
        // and counted again.
        tap(finger, R.id.shizhi2);
        tap(finger, R.id.zhongzhi2);
        tap(finger, R.id.tv_send);
        assertEquals("五指2斗3箕：衣食无忧。",
                text(next(finger, ZhiwenResultActivity.class), R.id.tv_content));
    }

    @Test
    public void dreamLookupListsMatchesAndShowsTheTappedReading() {
        ZhougongActivity dream = open(R.id.ll_jm, ZhougongActivity.class);
        tap(dream, R.id.tv_send);
        assertEquals("请输入梦见的东西", toast());
        nothingStarted(dream);

        type(dream, R.id.edit_title, "飞机");
        tap(dream, R.id.tv_send);
        Zhougong_ListActivity none = next(dream, Zhougong_ListActivity.class);
        // The empty-match toast is awaited on the list screen, and that screen's list stays empty.
        await(() -> "没有找到相关的梦".equals(toast()));
        assertEquals(0, find(none.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());

        type(dream, R.id.edit_title, "蛇");
        tap(dream, R.id.tv_send);
        Zhougong_ListActivity matches = next(dream, Zhougong_ListActivity.class);
        RecyclerView list = list(matches, 2);
        assertEquals("蛇", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(row(list, 1).findViewById(R.id.ll_item));

        JiemengActivity reading = next(matches, JiemengActivity.class);
        assertEquals("梦见蛇咬的周公解梦：", text(reading, R.id.tv_us_message));
        // The reading's content is awaited because it arrives after the screen opens, while the
        // heading is set at once.
        await(() -> text(reading, R.id.tv_content).equals("梦见蛇咬，贵人就在身边。"));
    }

    @Test
    public void birthdayReadsAPossibleDateOnly() {
        ShengrimimaActivity birthday = open(R.id.ll_srmm, ShengrimimaActivity.class);
        // Indices are zero-based, so 1 and 29 ask for 2月30日, a date that cannot exist.
        spin(birthday, R.id.spinner, 1);
        spin(birthday, R.id.spinner2, 29);
        tap(birthday, R.id.tv_send);
        // The refusal toast comes later, so it is awaited, and no result screen may open.
        await(() -> "参数错误".equals(toast()));
        nothingStarted(birthday);

        // Indices 2 and 13 give 3月14日, which the result headings repeat.
        spin(birthday, R.id.spinner, 2);
        spin(birthday, R.id.spinner2, 13);
        tap(birthday, R.id.tv_send);
        ShengrimimaesultActivity result = next(birthday, ShengrimimaesultActivity.class);
        assertEquals("3月14日支持理想社会详解：", text(result, R.id.tv_xiangjie1));
        assertEquals("3月14日生的你是双鱼座，属水象星座，感情细腻。", text(result, R.id.tv_content));
        assertEquals("太阳", text(result, R.id.tv_taluo));
    }
}
