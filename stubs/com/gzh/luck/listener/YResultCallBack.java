// Stand-in for the ad SDK's result callback (com.gzh.luck.listener): does no ad work.
package com.gzh.luck.listener;

public interface YResultCallBack {
    void onClose();

    void onSuccess();
}
