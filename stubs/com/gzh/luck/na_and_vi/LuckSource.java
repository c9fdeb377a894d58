// Stand-in for the ad SDK's LuckSource (com.gzh.luck.na_and_vi): does no ad work. load() shows no
// ad; with a callback set it closes at once.
package com.gzh.luck.na_and_vi;

import android.app.Activity;
import android.view.ViewGroup;

import com.gzh.base.mode.YBean;
import com.gzh.luck.listener.YResultCallBack;

public final class LuckSource {

    private final YResultCallBack callBack;

    private LuckSource(Builder builder) {
        this.callBack = builder.callBack;
    }

    public void load() {
        if (callBack != null) {
            callBack.onClose();
        }
    }

    public static final class Builder {
        // No ad is shown, so only the callback is kept.
        private YResultCallBack callBack;

        public Builder(Activity activity, YBean bean) {
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            return this;
        }

        public Builder setPreload(boolean preload) {
            return this;
        }

        public Builder setYResultCallBack(YResultCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public LuckSource builder() {
            return new LuckSource(this);
        }
    }
}
