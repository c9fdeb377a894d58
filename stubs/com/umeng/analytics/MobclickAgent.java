// Stand-in for Umeng analytics' MobclickAgent: sends nothing, only records each event id in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {

    public static final List<String> EVENTS = new ArrayList<>();

    private MobclickAgent() {}

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }
}
