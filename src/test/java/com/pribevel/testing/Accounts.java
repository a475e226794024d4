package com.pribevel.testing;

import static org.junit.Assert.assertTrue;

import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.http.response.Lottery;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

/** A user registered with the stand-in server (once) and logged in, as the login screen leaves it. */
public final class Accounts {

    public static void loggedIn(String username) {
        HttpManager.register(username, "pw-" + username);
        BaseDataResponseBean<LoginData> login = HttpManager.login(username, "pw-" + username);
        assertTrue(login.isOk());
        CacheUtil.saveLoginData(username, "pw-" + username, login.getData());
    }

    /** Makes the lottery with this code the current one, as choosing it does. */
    public static void useLottery(String code) {
        for (Lottery lottery : CacheUtil.getLotteryList().getAqs()) {
            if (lottery.getCode().equals(code)) {
                CacheUtil.setCurrentLottery(lottery);
                return;
            }
        }
        throw new AssertionError("no lottery " + code);
    }

    private Accounts() {
    }
}
