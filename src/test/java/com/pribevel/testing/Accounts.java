package com.pribevel.testing;

import static org.junit.Assert.assertTrue;

import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

/** A user registered with the stand-in server and logged in, as the login screen leaves it. */
public final class Accounts {

    public static void loggedIn(String username) {
        assertTrue(HttpManager.register(username, "pw-" + username).isOk());
        BaseDataResponseBean<LoginData> login = HttpManager.login(username, "pw-" + username);
        assertTrue(login.isOk());
        CacheUtil.saveLoginData(username, "pw-" + username, login.getData());
    }

    private Accounts() {
    }
}
