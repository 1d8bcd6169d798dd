/*
 * Robolectric tests of app start: the splash opens MainActivity, whose home tab fills its list and
 * banner from the stub server. A tab test checks that each index shows one fragment. The others
 * seed the cached login values, launch, and check what the start-up token check leaves in the
 * cache. The test that stops the server restarts it in a finally block, so later tests still have
 * a backend.
 */
package com.calnovex.jydycs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnovex.jydycs.activitys.MainActivity;
import com.calnovex.jydycs.fragment.HomePageFragment;
import com.calnovex.jydycs.fragment.MessageFragment;
import com.calnovex.jydycs.fragment.PersonalFragment;
import com.calnovex.jydycs.stub.StubServer;
import com.calnovex.jydycs.utils.TheUtils;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash, the token login behind it, and the main screen's tabs.
 */
public class LaunchTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashOpensTheHomeTabFilledFromTheBackend() {
        MainActivity main = launch();
        RecyclerView list = list(main, 2);
        assertTrue(((TextView) row(list, 1).findViewById(R.id.tv_title))
                .getText().length() > 0);
        // The stub's banner data gives two pages.
        assertEquals(2, find(main.getWindow().getDecorView(), XBanner.class).getAdapter().getCount());
    }

    @Test
    public void tabsFollowTabbarEnumAndShowOneFragmentAtATime() {
        MainActivity main = launch();
        Class<?>[] fragments = {HomePageFragment.class, MessageFragment.class, PersonalFragment.class};
        for (int i = 0; i < fragments.length; i++) {
            // For each tab index, exactly one visible fragment must be attached, and it must be of
            // that tab's class.
            tab(main, i);
            int shown = 0;
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown++;
                    assertEquals(fragments[i], f.getClass());
                }
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void knownTokenRefreshesTheCachedUser() {
        login("13900000001");
        // The cached nickname is overwritten before launch, so "用户0001", the last four digits of
        // the phone, can only come from the server's answer.
        TheUtils.huanCun(context, "旧名字", "nickName");
        launch();
        assertEquals("1", TheUtils.getHuanCun(context, "is_login"));
        assertEquals("用户0001", TheUtils.getHuanCun(context, "nickName"));
    }

    @Test
    public void unknownTokenClearsTheCachedUser() {
        TheUtils.huanCun(context, "1", "is_login");
        TheUtils.huanCun(context, "no-such-token", "token");
        TheUtils.huanCun(context, "旧名字", "nickName");
        launch();
        assertEquals("0", TheUtils.getHuanCun(context, "is_login"));
        // Cleared keys read back as empty strings, and is_login becomes "0".
        assertEquals("", TheUtils.getHuanCun(context, "token"));
        assertEquals("", TheUtils.getHuanCun(context, "nickName"));
        assertEquals("登录已过期，请重新登录", toast());
    }

    @Test
    public void unreachableBackendOpensTheMainScreenWithTheCachedUser() {
        TheUtils.huanCun(context, "1", "is_login");
        TheUtils.huanCun(context, "some-token", "token");
        // With no backend, a failed token check must keep the cached login rather than clear it.
        server.stop();
        try {
            launch();
            assertEquals("1", TheUtils.getHuanCun(context, "is_login"));
            assertEquals("some-token", TheUtils.getHuanCun(context, "token"));
        } finally {
            server = StubServer.start();
        }
    }
}
