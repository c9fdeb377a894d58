// Stand-in for the ad SDK's config set (com.gzh.base.mode): a plain holder of the switch values by
// slot and the position beans by id, applied through RemoteConfig.applyConfigs. Does no ad work.
package com.gzh.base.mode;

import java.util.HashMap;
import java.util.Map;

public class YConfigs {

    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<String, YBean> positionBeans = new HashMap<>();

    public YConfigs putValue(int slot, Object value) {
        values.put(slot, value);
        return this;
    }

    public YConfigs putPositionBean(String positionId, YBean bean) {
        positionBeans.put(positionId, bean);
        return this;
    }

    public Map<Integer, Object> getValues() {
        return values;
    }

    public Map<String, YBean> getPositionBeans() {
        return positionBeans;
    }
}
