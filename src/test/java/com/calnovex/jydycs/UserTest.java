/*
 * Robolectric tests of the personal tab: login and its refusals, redirects to the login screen
 * when logged out, feedback, about us and sharing. Login state is read back from the TheUtils
 * cache through cached(). Feedback is checked on the stub server's side through server.advice().
 */
package com.calnovex.jydycs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calnovex.jydycs.activitys.AboutUsActivity;
import com.calnovex.jydycs.activitys.FeedbackActivity;
import com.calnovex.jydycs.activitys.LoginActivity;
import com.calnovex.jydycs.activitys.MainActivity;
import com.calnovex.jydycs.activitys.ShareActivity;
import com.calnovex.jydycs.utils.TheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The personal tab, login, feedback, about us, share and the logged-out redirects. */
public class UserTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void personalTabLogsInANewPhoneAndThenShowsItsNickname() {
        MainActivity main = personalTab();
        assertEquals("未登录，点击登录", text(main, R.id.tv_name));
        tap(main, R.id.ll_login);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edit_phone, "13712345501");
        type(login, R.id.edit_password, PASSWORD);
        tap(login, R.id.tv_login);
        // A good login finishes the login screen with RESULT_OK and caches the user id, token,
        // nickname and avatar URL.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String uid = cached("userid");
        assertEquals("1", cached("is_login"));
        // A new phone is given a fresh user id of at least 1001, and its nickname is "用户" plus the
        // phone's last four digits.
        assertTrue(Integer.parseInt(uid) >= 1001);
        assertFalse(cached("token").isEmpty());
        assertEquals("用户5501", cached("nickName"));
        assertTrue(cached("headimgurl").endsWith("/head" + uid + ".png"));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The result is handed over between pause and resume, the order a returning screen goes
        // through, so the tab refreshes its name from the cache.
        instrumentation.callActivityOnPause(main);
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        instrumentation.callActivityOnResume(main);
        idle(100);
        assertEquals("用户5501", text(main, R.id.tv_name));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // login creates the account; the cache is then set back to logged out so the login form is
        // shown.
        login("13712345601");
        TheUtils.huanCun(context, "0", "is_login");
        TheUtils.huanCun(context, "", "token");
        MainActivity main = personalTab();
        tap(main, R.id.ll_login);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.edit_phone, "13712345601");
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.edit_password, "000000");
        tap(login, R.id.tv_login);
        await(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("0", cached("is_login"));
    }

    /**
     * Each protected tap must start LoginActivity for a result instead of its own screen.
     */
    @Test
    public void loggedOutTapsOpenLoginForAResultInstead() {
        MainActivity main = launch();
        loginInstead(main, row(list(main, 2), 1).findViewById(R.id.ll_item));
        tab(main, 1);
        loginInstead(main, main.findViewById(R.id.ll_bzbk));
        tab(main, 2);
        loginInstead(main, main.findViewById(R.id.tv_collect));
        loginInstead(main, main.findViewById(R.id.tv_feedback));
    }

    @Test
    public void feedbackFromThePersonalTabReachesTheServer() {
        login("13712345901");
        MainActivity main = personalTab();
        tap(main, R.id.tv_feedback);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        tap(feedback, R.id.tv_send);
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        // The nanoTime suffix makes the text unique, so the server-side check matches only this
        // test's feedback.
        String content = "希望多些星座文章" + System.nanoTime();
        type(feedback, R.id.tv_edit, content);
        tap(feedback, R.id.tv_send);
        await(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        assertTrue(server.advice().contains(content));
    }

    @Test
    public void aboutUsShowsTheAppNameAndVersion() {
        MainActivity main = personalTab();
        tap(main, R.id.tv_about);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertEquals("命理助手", text(about, R.id.tv_app_name));
        assertEquals("版本：1.0", text(about, R.id.tv_banben));
    }

    @Test
    public void shareToWeChatOrQqClosesThePanel() {
        MainActivity main = personalTab();
        tap(main, R.id.tv_share);
        ShareActivity share = next(main, ShareActivity.class);
        tap(share, R.id.ll_weixin);
        assertTrue(share.isFinishing());
        tap(main, R.id.tv_share);
        share = next(main, ShareActivity.class);
        // With QQ not installed, a toast explains the failure and the panel still closes.
        tap(share, R.id.ll_qq);
        assertEquals("授权失败未安装QQ", toast());
        assertTrue(share.isFinishing());
    }

    private static MainActivity personalTab() {
        MainActivity main = launch();
        tab(main, 2);
        return main;
    }

    private static void loginInstead(MainActivity main, View view) {
        tap(view);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // A plain startActivity is recorded with request code -1, so any other code shows that a
        // result was asked for.
        assertNotEquals(-1, started.requestCode);
    }

    private String cached(String key) {
        return TheUtils.getHuanCun(context, key);
    }
}
