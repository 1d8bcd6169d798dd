// Stand-in for the ImmersionBar library (com.gyf.barlibrary), which no registry here serves. It colours
// the activity's status and navigation bars and switches them to dark icons.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Collects bar settings for one activity; {@link #init()} applies only those that were set. */
public class ImmersionBar {

    private final Activity activity;
    private int titleBarId;
    private Integer navigationBarColor;
    private Boolean statusBarDark, navigationBarDark;
    private float statusBarAlpha, navigationBarAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The status bar takes the background colour of this view, if it exists when init runs. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        navigationBarColor = color;
        return this;
    }

    /** alpha darkens the status bar instead where dark icons are not supported (before API 23). */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        statusBarDark = dark;
        statusBarAlpha = alpha;
        return this;
    }

    /** alpha darkens the navigation bar instead where dark icons are not supported (before API 26). */
    public ImmersionBar navigationBarDarkIcon(boolean dark, float alpha) {
        navigationBarDark = dark;
        navigationBarAlpha = alpha;
        return this;
    }

    public void init() {
        // Bar colours need API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Before setContentView the view is not there yet, and the status bar stays as it is.
        View titleBar = titleBarId == 0 ? null : activity.findViewById(titleBarId);
        if (titleBar != null && titleBar.getBackground() instanceof ColorDrawable) {
            window.setStatusBarColor(((ColorDrawable) titleBar.getBackground()).getColor());
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (statusBarDark != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = statusBarDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (statusBarDark) {
                window.setStatusBarColor(darken(window.getStatusBarColor(), statusBarAlpha));
            }
        }
        if (navigationBarDark != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags = navigationBarDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if (navigationBarDark) {
                window.setNavigationBarColor(darken(window.getNavigationBarColor(), navigationBarAlpha));
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    private static int darken(int color, float alpha) {
        return ColorUtils.blendARGB(color, Color.BLACK, alpha);
    }
}
