// Stand-in for the ad SDK's activity tracker (com.gzh.base.yuts): does no ad work, only keeps a
// plain stack of the open activities.
package com.gzh.base.yuts;

import android.app.Activity;

import java.util.Stack;

public final class YIActivityUtil {

    private static final YIActivityUtil INSTANCE = new YIActivityUtil();

    private final Stack<Activity> activities = new Stack<>();

    private YIActivityUtil() {}

    public static YIActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }
}
