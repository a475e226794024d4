package com.pribevel.testing;

import static org.junit.Assert.assertTrue;

import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.http.response.Lottery;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

/**
 * A user registered with the stand-in server (once) and logged in, the cache and the SDK set up as
 * the login screen leaves them.
 */
public final class Accounts {

    public static void loggedIn(String username) {
        HttpManager.register(username, "pw-" + username);
        BaseDataResponseBean<LoginData> login = HttpManager.login(username, "pw-" + username);
        assertTrue(login.isOk());
        String lottery = CacheUtil.saveLoginData(username, "pw-" + username, login.getData()).getCode();
        DataProviderFactory.getProvider().setUser(username);
        DataProviderFactory.getProvider().setLottery(lottery);
    }

    /** Makes the lottery with this code the current one, as choosing it does. */
    public static void useLottery(String code) {
        for (Lottery lottery : CacheUtil.getLotteryList().getAqs()) {
            if (lottery.getCode().equals(code)) {
                CacheUtil.setCurrentLottery(lottery);
                DataProviderFactory.getProvider().setLottery(code);
                return;
            }
        }
        throw new AssertionError("no lottery " + code);
    }

    private Accounts() {
    }
}
