package com.calnovex.jydycs;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

/**
 * The application. Every screen registers with one activity stack, shared however many
 * Xd_Application objects are made.
 */
public class Xd_Application extends Application {

    private static final AppManager appManager = new AppManager();

    public AppManager getAppManager() {
        return appManager;
    }

    /**
     * 界面栈
     */
    public static class AppManager {
        private final Stack<Activity> activityStack = new Stack<>();

        public void addActivity(Activity activity) {
            activityStack.add(activity);
        }

        /**
         * Takes the screen off the stack and finishes it if it is still open.
         */
        public void finishActivity(Activity activity) {
            if (activityStack.remove(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
