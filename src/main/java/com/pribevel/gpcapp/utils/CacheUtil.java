/*
 * Persists app state in Android SharedPreferences across three scopes. A public file holds
 * credentials, pay config, jar version, the lottery list and the exit flag. A per-user file, named
 * by the username's hash, holds VIP info, the current lottery and the voice setting. A per-lottery
 * file, named from the lottery code, holds analyse plans. The username and current lottery code
 * are cached in memory and loaded from the stored files when first needed, so the user file
 * depends on the public file and the lottery file on the user file. Objects are stored as Gson
 * JSON, and every write uses commit, which writes synchronously.
 */
package com.pribevel.gpcapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pribevel.gpcapp.application.DataAnalysePlan;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.http.response.JarVersion;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.http.response.Lottery;
import com.pribevel.gpcapp.http.response.LotteryListData;
import com.pribevel.gpcapp.http.response.PayConfigData;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gson.GsonUtil;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class CacheUtil {
    private static final String SHARED_PREFERENCE_KEY = "com.pribevel.gpcapp";
    /**
     * Fixed file names used while no username or lottery code is stored, so settings made before
     * login still go to a definite file.
     */
    private static final String EMPTY_USER_KEY = "11613806-67c6-11e8-adc0-fa7ae01bbebc";
    private static final String EMPTY_LOTTERY_KEY = "11613a90-67c6-11e8-adc0-fa7ae01bbebc";
    /**
     * Set by init, or fetched lazily from GPCApplication on the first preference access if init
     * was never called.
     */
    private static volatile Context context;

    /**
     * In-memory copies; an empty string means not yet loaded, which makes the resolvers below read
     * the stored value.
     */
    private static AtomicReference<String> username = new AtomicReference<>("");
    private static AtomicReference<String> currentLotteryCode = new AtomicReference<>("");

    /**
     * The lazy fallback to GPCApplication.getContext() lets callers use CacheUtil before init;
     * MODE_PRIVATE restricts each file to this app.
     */
    private static SharedPreferences getSharedPreferences(String sharedPreferenceKey) {
        if (null == context) {
            context = GPCApplication.getContext();
        }
        return context.getSharedPreferences(sharedPreferenceKey, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPublicPreferences() {
        return getSharedPreferences(SHARED_PREFERENCE_KEY);
    }

    /**
     * Uses the cached code, else the user's stored current_lottery_code, else the fixed
     * empty-lottery name; code 2000 opens LOTTERY_KEY_2000. Only a non-empty stored code is
     * cached, so while none is stored every call rereads the user file.
     */
    private static SharedPreferences getLotterySharedPreferences() {
        String code = currentLotteryCode.get();
        if (TextUtils.isEmpty(code)) {
            code = getUserSharedPreferences().getString("current_lottery_code", "");
            if (TextUtils.isEmpty(code)) {
                code = EMPTY_LOTTERY_KEY;
            } else {
                currentLotteryCode.set(code);
            }
            return getSharedPreferences("LOTTERY_KEY_" + code);
        } else {
            return getSharedPreferences("LOTTERY_KEY_" + code);
        }
    }

    /**
     * Opens the per-user file named by username.hashCode(), so a name hashing to 12345 opens file
     * 12345. With no username in memory or in the public file, the fixed empty-user file is used
     * and nothing is cached.
     */
    private static SharedPreferences getUserSharedPreferences() {
        if (TextUtils.isEmpty(username.get())) {
            String name = getSharedPreferences(SHARED_PREFERENCE_KEY).getString("username", "");
            if (TextUtils.isEmpty(name)) {
                return getSharedPreferences(EMPTY_USER_KEY);
            } else {
                username.set(name);
                return getSharedPreferences(username.get().hashCode() + "");
            }
        } else {
            return getSharedPreferences(username.get().hashCode() + "");
        }
    }

    public static PayConfigData getPayConfig() {
        String payconfig = getPublicPreferences().getString("payconfig", "");
        // Returns null when nothing is stored; otherwise parses the saved JSON.
        if (TextUtils.isEmpty(payconfig)) {
            return null;
        } else {
            return GsonUtil.gson().fromJson(payconfig, PayConfigData.class);
        }
    }

    public static void savePayConfig(PayConfigData payConfig) {
        String payConfigStr = GsonUtil.gson().toJson(payConfig);
        getPublicPreferences().edit().putString("payconfig", payConfigStr).commit();
    }


    /**
     * Keeps the given context in a static field until init is called again.
     */
    public static void init(Context context) {
        CacheUtil.context = context;
    }

    public static void saveJarversion(JarVersion jarVersion) {
        String version = GsonUtil.gson().toJson(jarVersion);
        getPublicPreferences().edit().putString("jar_version", version).commit();
    }

    public static JarVersion getJarVersion() {
        String version = getPublicPreferences().getString("jar_version", "");
        if (TextUtils.isEmpty(version)) {
            return null;
        } else {
            return GsonUtil.gson().fromJson(version, JarVersion.class);
        }
    }

    public static Lottery saveLoginData(String username, String password, LoginData loginData) {
        // Must run first, because it caches the new username, so every later step reads and writes
        // that user's file.
        setUsernamePassword(username, password);
        setVipInfo(loginData.getVipinfo());
        setKefuQQ(loginData.getKefuqq());
        setLotteryList(loginData.getAqdata());
        // Reads the lottery this user last chose, or null for a user who never picked one.
        Lottery currenLottery = CacheUtil.getCurrenLottery();
        if (currenLottery == null) {
            // With no earlier choice, prefers the lottery with code 2000, else the first in the
            // list; an empty list makes get(0) throw IndexOutOfBoundsException.
            currenLottery = ListUtil.find(loginData.getAqdata().getAqs(), lottery -> lottery.getCode().equals("2000"));
            if (null == currenLottery) {
                currenLottery = loginData.getAqdata().getAqs().get(0);
            }
        } else {
            String code = currenLottery.getCode();
            // A remembered lottery that the new list no longer offers is replaced by the first
            // one.
            if (!ListUtil.contains(loginData.getAqdata().getAqs(), lottery -> lottery.getCode().equals(code))) {
                currenLottery = loginData.getAqdata().getAqs().get(0);
            }
        }
        // Also updates the in-memory code, so the clear below acts on the file of this chosen
        // lottery.
        CacheUtil.setCurrentLottery(currenLottery);
        // Unboxes the Boolean flag, so a null flag throws NullPointerException; a non-VIP login
        // empties the plans stored for the chosen lottery.
        if (!loginData.getVipinfo().getVip()) {
            clearDataAnalysePlan();
        }
        return currenLottery;
    }

    public static void setKefuQQ(String kefuqq) {
        getPublicPreferences().edit().putString("kefuqq", kefuqq).commit();
    }

    public static String getKefuQQ() {
        return getPublicPreferences().getString("kefuqq", "");
    }

    /**
     * Caching the name before the commit switches later per-user reads to this user at once; the
     * exit flag is also cleared.
     */
    public static void setUsernamePassword(String username, String password) {
        CacheUtil.username.set(username);
        getPublicPreferences().edit().putString("username", username).putString("password", password).commit();
        setExit(false);
    }

    /**
     * Reads the public file, not the in-memory cache.
     */
    public static String username() {
        return getPublicPreferences().getString("username", "");
    }

    public static String password() {
        return getPublicPreferences().getString("password", "");
    }

    /**
     * Rebuilds a Lottery from five separate keys in the user's file. An empty code means none was
     * saved and gives null, and other missing keys default to an empty string or 0.
     */
    public static Lottery getCurrenLottery() {
        SharedPreferences sprf = getUserSharedPreferences();

        String code = sprf.getString("current_lottery_code", "");
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String name = sprf.getString("current_lottery_name", "");
        String drawNumberList = sprf.getString("current_lottery_drawnumberList", "");
        int kaijiangNumberCount = sprf.getInt("current_lottery_kaijiangNumberCount", 0);
        Long groupId = sprf.getLong("current_lottery_groupId", 0L);

        Lottery lottery = new Lottery();
        lottery.setCode(code);
        lottery.setName(name);
        lottery.setDrawnumberList(drawNumberList);
        lottery.setKaijiangNumberCount(kaijiangNumberCount);
        lottery.setLotteryGroupId(groupId);

        return lottery;
    }

    /**
     * Null is ignored. The cached code is updated before the write, so the lottery-scoped file
     * switches at once, and the five keys are committed together.
     */
    public static void setCurrentLottery(Lottery lottery) {
        if (null != lottery) {
            currentLotteryCode.set(lottery.getCode());

            getUserSharedPreferences()
                    .edit()
                    .putString("current_lottery_code", lottery.getCode())
                    .putString("current_lottery_name", lottery.getName())
                    .putString("current_lottery_drawnumberList", lottery.getDrawnumberList())
                    .putInt("current_lottery_kaijiangNumberCount", lottery.getKaijiangNumberCount())
                    .putLong("current_lottery_groupId", lottery.getLotteryGroupId())
                    .commit();
        }
    }

    public static VipInfoData getVipInfo() {
        String vipinfo = getUserSharedPreferences().getString("vipinfo", "");
        if (TextUtils.isEmpty(vipinfo)) {
            return null;
        } else {
            return GsonUtil.gson().fromJson(vipinfo, VipInfoData.class);
        }
    }

    public static void setVipInfo(VipInfoData vipInfo) {
        String vipinfostr = GsonUtil.gson().toJson(vipInfo);
        getUserSharedPreferences().edit().putString("vipinfo", vipinfostr).commit();
    }

    /**
     * True only when the stored flag is true and the end time, converted by TimeUtil.timeToLong,
     * is later than the current epoch milliseconds. No stored info gives false, and an end time
     * that has already passed gives false.
     */
    public static boolean isVip() {
        VipInfoData vipInfo = getVipInfo();
        if (null == vipInfo) {
            return false;
        } else {
            return (vipInfo.getVip() && TimeUtil.timeToLong(vipInfo.getEndtime()) > new Date().getTime());
        }
    }

    public static LotteryListData getLotteryList() {
        String lotteryList = getPublicPreferences().getString("lotteryListData", "");
        if (TextUtils.isEmpty(lotteryList)) {
            return null;
        } else {
            return GsonUtil.gson().fromJson(lotteryList, LotteryListData.class);
        }
    }

    public static void setLotteryList(LotteryListData lotteryList) {
        String lotteryListstr = GsonUtil.gson().toJson(lotteryList);
        getPublicPreferences().edit().putString("lotteryListData", lotteryListstr).commit();
    }

    /**
     * Defaults to true, so the app reads as exited until setUsernamePassword sets it to false.
     */
    public static boolean isExit() {
        return getPublicPreferences().getBoolean("isExit", true);
    }

    public static void setExit(boolean isExit) {
        getPublicPreferences().edit().putBoolean("isExit", isExit).commit();
    }

    /**
     * Voice defaults to on, separately for each user.
     */
    public static boolean isEnableVoice() {
        return getUserSharedPreferences().getBoolean("enable_voice", true);
    }

    public static void setVoiceEnabled(boolean enableVoice) {
        getUserSharedPreferences().edit().putBoolean("enable_voice", enableVoice).commit();
    }

    /**
     * Stores the plan as its four parts joined with #, keyed by its type-info code, so A, B, C and
     * name X become A#B#C#X under key A. Parts must not contain #, because getDataAnalysePlan
     * splits on it.
     */
    public static void saveDataAnalysePlan(DataAnalysePlan dataAnalysePlan) {
        String value = dataAnalysePlan.getDataAnalyseTypeInfoCode() + "#" +
                dataAnalysePlan.getDataAnalyseTypeCode() + "#" +
                dataAnalysePlan.getDataAnalyseDescCode() + "#" +
                dataAnalysePlan.getName();
        getLotterySharedPreferences()
                .edit()
                .putString(dataAnalysePlan.getDataAnalyseTypeInfoCode(), value)
                .commit();
    }

    /**
     * Removes every key from the current lottery's file, committing once per key.
     */
    public static void clearDataAnalysePlan() {
        SharedPreferences localStpf = getLotterySharedPreferences();
        for (String key : localStpf.getAll().keySet()) {
            localStpf.edit().remove(key).commit();
        }
    }

    /**
     * Splits on # and needs at least four parts, else returns null; A#B#C#X gives the plan (A, B,
     * C, X). String.split drops trailing empty parts, so a value with an empty name, A#B#C#,
     * yields three parts and returns null.
     */
    public static DataAnalysePlan getDataAnalysePlan(String dataAnalysePlanTypeInfo) {
        String value = getLotterySharedPreferences().getString(dataAnalysePlanTypeInfo, "");

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        String[] cate = value.split("#");
        if (cate.length < 4) {
            return null;
        }
        return new DataAnalysePlan(cate[0], cate[1], cate[2], cate[3]);
    }

}
