// Stand-in for the ad SDK's YSky (com.gzh.base): does no ad work. Its switches are RemoteConfig's,
// and decode returns its argument unchanged (no decoder is written).
package com.gzh.base;

import com.gzh.base.mode.YBean;

import app.config.remote.RemoteConfig;

public final class YSky {

    public static final String XT_NATIVE = "xQ7nA2";
    public static final String XT_FULLVIDEO = "xK3fV9";

    private YSky() {}

    public static boolean getYIsShow() {
        return RemoteConfig.getInstance().isShow();
    }

    public static boolean isYTagApp() {
        return RemoteConfig.getInstance().isTagApp();
    }

    public static YBean findXBeanByPositionId(String id) {
        return RemoteConfig.getInstance().getPositionDetailBean(id);
    }

    public static String decode(String s) {
        return s;
    }
}
