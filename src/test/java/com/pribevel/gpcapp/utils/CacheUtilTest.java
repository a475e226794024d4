/*
 * Checks that CacheUtil.isVip is true only while the stored licence has vip set and its end time,
 * given as local text to the second, is still ahead.
 */
package com.pribevel.gpcapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gson.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The licence check the app's screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    private static void licence(boolean vip, long endOffsetMillis) {
        // A minute either side of now outlasts the second dropped by formatting and the test's own
        // run time.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + endOffsetMillis));
        CacheUtil.setVipInfo(GsonUtil.gson().fromJson("{\"vip\":" + vip + ",\"endtime\":\"" + end + "\"}", VipInfoData.class));
    }

    @Test
    public void aLicenceCountsOnlyUntilItsEndTime() {
        licence(true, 60_000);
        assertTrue(CacheUtil.isVip());
        licence(true, -60_000);
        assertFalse(CacheUtil.isVip());
        // A future end time alone is not enough.
        licence(false, 60_000);
        assertFalse(CacheUtil.isVip());
    }
}
