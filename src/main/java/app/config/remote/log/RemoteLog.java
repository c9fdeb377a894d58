package app.config.remote.log;

import android.util.Log;

public final class RemoteLog {

    private static final String TAG = "RemoteConfig";

    private RemoteLog() {}

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
