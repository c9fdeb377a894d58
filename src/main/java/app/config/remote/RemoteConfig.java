package app.config.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.gzh.base.mode.YBean;
import com.gzh.base.mode.YConfigs;
import com.gzh.base.mode.YPriceBean;

import java.util.List;

import app.config.remote.log.RemoteLog;
import app.config.remote.util.ValueParser;

public final class RemoteConfig {

    // Holds the single shared instance.
    public static class Holder {
        public static final RemoteConfig INSTANCE = new RemoteConfig();

        public static RemoteConfig getInstance() {
            return INSTANCE;
        }
    }

    public static RemoteConfig getInstance() {
        return Holder.getInstance();
    }

    public RemoteConfig() {}

    public String getPkg() {
        Object value = _Holder.getValue(0);
        if (value != null && value instanceof String) {
            String pkg = (String) value;
            RemoteLog.log("getPkg:" + pkg);
            return pkg;
        }
        return "";
    }

    public boolean isFlagSet() {

        Object value = _Holder.getValue(1);
        if (value != null && value instanceof Boolean) {
            return (boolean) value;
        }

        return false;
    }

    public String getChannel() {
        Object value = _Holder.getValue(2);
        if (value != null && value instanceof String) {
            String cnl = (String) value;
            RemoteLog.log("getCnl:" + cnl);
            return cnl;
        }
        return "";
    }

    public String getUserId() {
        Object value = _Holder.getValue(4);
        if (value != null && value instanceof String) {
            String yUserId = (String) value;
            RemoteLog.log("getUserId:" + yUserId);
            return yUserId;
        }
        return "";
    }

    public List<Integer> getLightTime() {
        Object value = _Holder.getValue(5);
        if (value != null && value instanceof List) {
            List<Integer> yLightTime = (List<Integer>) value;
            RemoteLog.log("getYLightTime:" + new Gson().toJson(yLightTime));
            return yLightTime;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public boolean getLightSwitch() {
        Object o = _Holder.getValue(8);
        if (o != null && o instanceof Boolean) {
            boolean yLightSwitch = (boolean) o;
            RemoteLog.log("getYLightSwitch:" + yLightSwitch);
            return yLightSwitch;
        }
        return true;
    }

    public List<Integer> getLightLoops() {
        Object value = _Holder.getValue(6);
        if (value != null && value instanceof List) {
            List<Integer> yLightLoops = (List<Integer>) value;
            RemoteLog.log("getYLightLoops:" + new Gson().toJson(yLightLoops));
            return yLightLoops;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public int getLightInterTime() {
        Object value = _Holder.getValue(53);
        int result = value instanceof Integer ? (Integer) value : ValueParser.parseInt("");
        RemoteLog.log("getYLightInterTime:" + result);
        return result;
    }

    public int getLightInterTimeBackup() {
        Object value = _Holder.getValue(7);
        if (value != null && value instanceof Integer) {
            int yLightInterTime = (int) value;
            RemoteLog.log("getYLightInterTime:" + yLightInterTime);
            return yLightInterTime;
        }
        return ValueParser.parseInt("");
    }

    public boolean getHS() {
        Object value = _Holder.getValue(9);
        if (value != null && value instanceof Boolean) {
            boolean yhs = (boolean) value;
            RemoteLog.log("getYHS:" + yhs);
            return yhs;
        }
        return true;
    }

    public int getHInterTime() {
        Object value = _Holder.getValue(10);
        if (value != null && value instanceof Integer) {
            int yhiTime = (int) value;
            RemoteLog.log("getYHInterTime:" + yhiTime);
            return yhiTime;
        }
        return ValueParser.parseInt("");
    }

    public int getHDelayTime() {
        Object value = _Holder.getValue(11);
        if (value != null && value instanceof Integer) {
            int yhDelayTime = (int) value;
            RemoteLog.log("getYHDelayTime:" + yhDelayTime);
            return yhDelayTime;
        }
        return ValueParser.parseInt("");
    }

    public List<Integer> getHRules() {
        Object value = _Holder.getValue(12);
        if (value != null && value instanceof List) {
            List<Integer> yHRules = (List<Integer>) value;
            RemoteLog.log("getYHRules:" + new Gson().toJson(yHRules));
            return yHRules;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public boolean getCs() {
        Object value = _Holder.getValue(13);
        if (value != null && value instanceof Boolean) {
            boolean yCS = (boolean) value;
            RemoteLog.log("getYCS:" + yCS);
            return yCS;
        }
        return true;
    }

    public int getCInterTime() {
        Object value = _Holder.getValue(14);
        if (value != null && value instanceof Integer) {
            int yciTime = (int) value;
            RemoteLog.log("getYCInterTime:" + yciTime);
            return yciTime;
        }
        return Integer.valueOf(ValueParser.parseInt(!isAppPay()
                ? "" : ""));
    }

    public boolean getIS() {
        Object value = _Holder.getValue(21);
        if (value != null && value instanceof Boolean) {
            boolean yIS = (boolean) value;
            RemoteLog.log("getYIS:" + yIS);
            return yIS;
        }
        return true;
    }

    public List<Integer> getCOn() {
        Object value = _Holder.getValue(15);
        if (value != null && value instanceof List) {
            List<Integer> yCON = (List<Integer>) value;
            RemoteLog.log("getYCOn:" + new Gson().toJson(yCON));
            return yCON;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public List<Integer> getCOff() {
        Object value = _Holder.getValue(16);
        if (value != null && value instanceof List) {
            List<Integer> yCOff = (List<Integer>) value;
            RemoteLog.log("getYCOff:" + new Gson().toJson(yCOff));
            return yCOff;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public boolean getWS() {
        Object value = _Holder.getValue(17);
        if (value != null && value instanceof Boolean) {
            boolean yWS = (Boolean) value;
            RemoteLog.log("getYWS:" + yWS);
            return yWS;
        }
        return true;
    }

    public int getWInterTime() {
        Object value = _Holder.getValue(18);
        if (value != null && value instanceof Integer) {
            int ywiTime = (int) value;
            RemoteLog.log("getYWInterTime:" + ywiTime);
            return ywiTime;
        }
        return ValueParser.parseInt("");
    }

    public List<Integer> getWOff() {
        Object value = _Holder.getValue(20);
        if (value != null && value instanceof List) {
            List<Integer> yWOff = (List<Integer>) value;
            RemoteLog.log("getYWOff:" + new Gson().toJson(yWOff));
            return yWOff;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public List<Integer> getWOn() {
        Object value = _Holder.getValue(19);
        if (value != null && value instanceof List) {
            List<Integer> yWOn = (List<Integer>) value;
            RemoteLog.log("getYWOn:" + new Gson().toJson(yWOn));
            return yWOn;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public List<Integer> getIOn() {
        Object value = _Holder.getValue(23);
        if (value != null && value instanceof List) {
            List<Integer> yIOn = (List<Integer>) value;
            RemoteLog.log("getYIOn:" + new Gson().toJson(yIOn));
            return yIOn;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public List<Integer> getIOff() {
        Object value = _Holder.getValue(24);
        if (value != null && value instanceof List) {
            List<Integer> yIOff = (List<Integer>) value;
            RemoteLog.log("getYIOff:" + new Gson().toJson(yIOff));
            return yIOff;
        }
        isAppPay();
        return ValueParser.toList(null, ValueParser.parseInt(""));
    }

    public int getIInterTime() {
        Object value = _Holder.getValue(22);
        if (value != null && value instanceof Integer) {
            int yiiTime = (int) value;
            RemoteLog.log("getYIInterTime:" + yiiTime);
            return yiiTime;
        }
        return ValueParser.parseInt("");
    }

    public int getRPInterTime() {
        Object value = _Holder.getValue(32);
        if (value != null && value instanceof Integer) {
            int yrpiTime = (int) value;
            RemoteLog.log("getYRPInterTime:" + yrpiTime);
            return yrpiTime;
        }
        return Integer.valueOf(ValueParser.parseInt(!isAppPay()
                ? "" : ""));
    }

    public boolean getIHS() {
        Object value = _Holder.getValue(29);
        if (value != null && value instanceof Boolean) {
            boolean yihs = (boolean) value;
            RemoteLog.log("getYIHS:" + yihs);
            return yihs;
        }
        return false;
    }

    public int getFWInterTime() {
        Object value = _Holder.getValue(28);
        if (value != null && value instanceof Integer) {
            int yFWITime = (int) value;
            RemoteLog.log("getYFWInterTime:" + yFWITime);
            return yFWITime;
        }
        return ValueParser.parseInt("");
    }

    public int getWPInterTime() {
        Object value = _Holder.getValue(26);
        if (value != null && value instanceof Integer) {
            int mywpTime = (int) value;
            RemoteLog.log("getYWPInterTime:" + mywpTime);
            return mywpTime;
        }
        return Integer.valueOf(ValueParser.parseInt(!isAppPay()
                ? "" : ""));
    }

    public int getDTInterTime() {
        Object value = _Holder.getValue(27);
        if (value != null && value instanceof Integer) {
            int mydtiTime = (int) value;
            RemoteLog.log("getYDTInterTime:" + mydtiTime);
            return mydtiTime;
        }
        return ValueParser.parseInt("");
    }

    public int getDMInterTime() {
        Object value = _Holder.getValue(31);
        if (value != null && value instanceof Integer) {
            int mydiTime = (int) value;
            RemoteLog.log("getYDMInterTime:" + mydiTime);
            return mydiTime;
        }
        return ValueParser.parseInt("");
    }

    public boolean getWPS() {
        Object value = _Holder.getValue(25);
        if (value != null && value instanceof Boolean) {
            boolean yWPS = (boolean) value;
            RemoteLog.log("getYWPS:" + yWPS);
            return yWPS;
        }
        return true;
    }

    public boolean isWPSS() {
        Object value = _Holder.getValue(33);
        if (value != null && value instanceof Boolean) {
            boolean wpss = (boolean) value;
            RemoteLog.log("getYWPSS:" + wpss);
            return wpss;
        }
        return false;
    }

    public int getTOTimeout() {
        Object value = _Holder.getValue(30);
        if (value != null && value instanceof Integer) {
            int timeout = (int) value;
            RemoteLog.log("getYTOTimeout:" + timeout);
            return timeout;
        }
        return ValueParser.parseInt("");
    }

    public boolean isShow() {
        Object value = _Holder.getValue(34);
        if (value != null && value instanceof Boolean) {
            boolean isShow = (boolean) value;
            RemoteLog.log("getYIsShow:" + isShow);
            return isShow;
        }
        return true;
    }

    public boolean getAS() {
        Object value = _Holder.getValue(36);
        if (value != null && value instanceof Boolean) {
            boolean yas = (boolean) value;
            RemoteLog.log("getYAS:" + yas);
            return yas;
        }
        return true;
    }

    public boolean getDS() {
        Object value = _Holder.getValue(37);
        if (value != null && value instanceof Boolean) {
            boolean yds = (boolean) value;
            RemoteLog.log("getYDS:" + yds);
            return yds;
        }
        return false;
    }

    public void init(Context context) {
        _Holder.init(context);
    }

    public void applyConfigs(YConfigs configs) {
        _Holder.applyConfigs(configs);
    }

    public void prepare(Context context) {
        _Holder.prepare(context);
    }

    public boolean isAllowed(Context context, boolean isHost) {
        return _Holder.checkAllowed(context, isHost);
    }

    public void setup(Context context) {
        _Holder.setup(context);
    }

    public void setValue(String name) {
        _Holder.setValue(name);
    }

    public void setLoaded(boolean loaded) {
        _Holder.setLoaded(loaded);
    }

    public boolean isAppPay() {
        Object value = _Holder.getValue(3);
        if (value != null && value instanceof Boolean) {
            boolean pay = (boolean) value;
            RemoteLog.log("isAppPay:" + pay);
            return pay;
        }
        return false;
    }

    public boolean isTagApp() {
        Object value = _Holder.getValue(38);
        if (value != null && value instanceof Boolean) {
            boolean tagApp = (boolean) value;
            RemoteLog.log("isYTagApp:" + tagApp);
            return tagApp;
        }
        return false;
    }

    public boolean isTagDesktop() {
        Object value = _Holder.getValue(39);
        if (value != null && value instanceof Boolean) {
            boolean tagDesktop = (boolean) value;
            RemoteLog.log("isYTagDesktop:" + tagDesktop);
            return tagDesktop;
        }
        return false;
    }

    public boolean isTagIcon() {
        Object value = _Holder.getValue(40);
        if (value != null && value instanceof Boolean) {
            boolean tagIcon = (boolean) value;
            RemoteLog.log("isYTagIcon:" + tagIcon);
            return tagIcon;
        }
        return false;
    }

    public boolean isTagInst() {
        Object value = _Holder.getValue(41);
        if (value != null && value instanceof Boolean) {
            boolean tagInst = (boolean) value;
            RemoteLog.log("isYTagInst:" + tagInst);
            return tagInst;
        }
        return false;
    }

    public boolean isTagDeviceMag() {
        Object value = _Holder.getValue(42);
        if (value != null && value instanceof Boolean) {
            boolean tagDeviceMag = (boolean) value;
            RemoteLog.log("isYTagDeviceMag:" + tagDeviceMag);
            return tagDeviceMag;
        }
        return false;
    }

    public boolean isTagWallpaper() {
        Object value = _Holder.getValue(43);
        if (value != null && value instanceof Boolean) {
            boolean tagWallpaer = (boolean) value;
            RemoteLog.log("isYTagWallpaper:" + tagWallpaer);
            return tagWallpaer;
        }
        return false;
    }

    public boolean isPayChannelNative() {
        Object value = _Holder.getValue(44);
        if (value != null && value instanceof Boolean) {
            boolean native_p = (boolean) value;
            RemoteLog.log("isYPayChannelNative:" + native_p);
            return native_p;
        }
        return false;
    }

    public String getInAppDownloadPath() {
        Object value = _Holder.getValue(45);
        if (value != null && value instanceof String) {
            String inapk = (String) value;
            RemoteLog.log("getYInAppDownLoaPath:" + inapk);
            return inapk;
        }
        return "";
    }

    public YPriceBean getKeyBehaviors() {
        Object value = _Holder.getValue(47);
        if (value != null && value instanceof YPriceBean) {
            YPriceBean keyBehaviorBean = (YPriceBean) value;
            RemoteLog.log("getYKeyBehaviors:" + new Gson().toJson(keyBehaviorBean));
            return keyBehaviorBean;
        }
        return null;
    }

    public boolean isMarker() {
        Object value = _Holder.getValue(46);
        if (value != null && value instanceof Boolean) {
            boolean mMarker = (boolean) value;
            RemoteLog.log("isYMarker:" + mMarker);
            return mMarker;
        }
        return false;
    }

    public boolean isProtocolStatus() {
        Object value = _Holder.getValue(35);
        if (value != null && value instanceof Boolean) {
            boolean mIsProtocolStatus = (boolean) value;
            RemoteLog.log("isYProtocoStatus:" + mIsProtocolStatus);
            return mIsProtocolStatus;
        }
        return false;
    }

    public boolean isUserVip() {
        Object value = _Holder.getValue(51);
        if (value != null && value instanceof Boolean) {
            boolean yVip = (boolean) value;
            RemoteLog.log("isYUserVip:" + yVip);
            return yVip;
        }
        return false;
    }

    public boolean isBjFileExist() {
        Object value = _Holder.getValue(52);
        if (value != null && value instanceof Boolean) {
            boolean mExist = (boolean) value;
            RemoteLog.log("isYBjFileExistx:" + mExist);
            return mExist;
        }
        return false;
    }

    public String getKeyPkg() {
        Object value = _Holder.getValue(48);
        if (value != null && value instanceof String) {
            String mPkg = (String) value;
            RemoteLog.log("getYKeyPkg:" + mPkg);
            return mPkg;
        }
        return "";
    }

    public String getKeyDUrl() {
        Object value = _Holder.getValue(49);
        if (value != null && value instanceof String) {
            String mUrl = (String) value;
            RemoteLog.log("getYKeyDUrl:" + mUrl);
            return mUrl;
        }
        return "";
    }

    public boolean isKeyDSuccess() {
        Object value = _Holder.getValue(50);
        if (value != null && value instanceof Boolean) {
            boolean mSuccess = (boolean) value;
            RemoteLog.log("getYKeyDSuccess:" + mSuccess);
            return mSuccess;
        }
        return false;
    }


    public YBean getPositionDetailBean(String keyword) {
        YBean ybean = _Holder.getPositionDetailBean(keyword);
        RemoteLog.log("getYPositionDetailBean:" + new Gson().toJson(ybean));
        return ybean;
    }
}
