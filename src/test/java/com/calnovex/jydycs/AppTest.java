package com.calnovex.jydycs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.jydycs.activitys.LoginActivity;
import com.calnovex.jydycs.activitys.MainActivity;
import com.calnovex.jydycs.activitys.StartActivity;
import com.calnovex.jydycs.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app on Robolectric against the stand-in backend, driven as a user drives it: screens are
 * started by the screens before them, and taps land on the real views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the screen starts another, then creates and shows that one. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void tap(View view) {
        assertTrue(view.performClick());
        idle(0);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view of the given class in the tree, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list in the screen once it holds at least count rows, laid out. */
    protected static RecyclerView list(Activity activity, int count) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(list);
        await(() -> list.getAdapter().getItemCount() >= count);
        idle(100);
        return list;
    }

    /** The row at this position of the list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the main screen's bottom tab at this index. */
    protected static void tab(Activity main, int index) {
        tap(((ViewGroup) main.findViewById(R.id.ll_tabbar)).getChildAt(index));
        idle(100);
    }

    /** Starts the app from its launcher activity; the main screen once the splash has faded. */
    protected static MainActivity launch() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(3000);
        return next(splash, MainActivity.class);
    }

    /** Logs in through the login screen; a new phone number makes a new account. */
    protected static void login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, PASSWORD);
        tap(login, R.id.tv_login);
        await(login::isFinishing);
    }
}
