// Stand-in for a device: starts the stand-in backend, then starts the app the way a launcher does,
// on Robolectric, and runs its main looper through the 3 s splash to the main screen. A picture of
// each screen it reaches is written to target/screens/.
package com.calnovex.jydycs.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class DeviceLauncher {

    public static void main(String[] args) {
        StubServer.start();
        Result result = new JUnitCore().run(Device.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public static class Device {

        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            picture(splash, "1-splash");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The article list and its pictures arrive from the backend on other threads.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            picture(main, "2-main");
        }

        private static void picture(Activity activity, String name) throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // A picture's cross-fade starts at its first draw: draw once, let it end, then draw again.
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
        }
    }
}
