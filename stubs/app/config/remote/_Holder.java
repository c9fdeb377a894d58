// Stand-in for the ad SDK's remote switch store behind RemoteConfig: values are held in memory by
// slot and filled by applyConfigs; the other calls only keep their flags. Nothing is fetched.
package app.config.remote;

import android.content.Context;

import com.gzh.base.mode.YBean;
import com.gzh.base.mode.YConfigs;

import java.util.HashMap;
import java.util.Map;

public final class _Holder {

    private static final Map<Integer, Object> values = new HashMap<>();
    private static final Map<String, YBean> positionBeans = new HashMap<>();

    static boolean initialized;
    static boolean prepared;
    static boolean setUp;
    static boolean loaded;
    static boolean host;
    static String valueName;

    private _Holder() {}

    public static Object getValue(int slot) {
        return values.get(slot);
    }

    /** Replaces the held values and position beans with those of the given set. */
    public static void applyConfigs(YConfigs configs) {
        values.clear();
        positionBeans.clear();
        values.putAll(configs.getValues());
        positionBeans.putAll(configs.getPositionBeans());
    }

    public static YBean getPositionDetailBean(String positionId) {
        return positionBeans.get(positionId);
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void prepare(Context context) {
        prepared = true;
    }

    /** Records whether this is the host process; allowed once init has been called. */
    public static boolean checkAllowed(Context context, boolean isHost) {
        host = isHost;
        return initialized;
    }

    public static void setup(Context context) {
        setUp = true;
    }

    public static void setValue(String name) {
        valueName = name;
    }

    public static void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }
}
