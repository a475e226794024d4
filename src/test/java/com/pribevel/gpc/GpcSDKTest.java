/*
 * Tests GpcSDK against Backend, whose clock each test pins with Backend.at(hour, minute, second);
 * use sets the user and lottery code, and each test picks its own user name. Assertions recompute
 * what the SDK reports, such as plan win rates and streaks from its windows, history spacing from
 * its draw times, and countdowns against a timer of the same kind. Where a test must poke the
 * polling directly, it reads private SDK fields by reflection.
 */
package com.pribevel.gpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.kinds.CPDataDao;
import com.pribevel.gpc.kinds.tjssc.TjsscTimer;
import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.sdk.response.AnalyseDataModel;
import com.pribevel.sdk.response.AnalyseTypeModel;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.testing.Backend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's jobs through GpcSDK, the class the app loads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GpcSDKTest {

    private final GpcSDK sdk = new GpcSDK();

    @Before
    public void setUp() {
        // 20:00:30 is half a minute after the 20:00 draw, which the timer test expects to be
        // published only at 20:01.
        Backend.at(20, 0, 30);
        sdk.init(RuntimeEnvironment.getApplication());
    }

    private void use(String user, String lotteryCode) {
        sdk.setUser(user);
        sdk.setLottery(lotteryCode);
    }

    @Test
    public void carTypeListIsFetchedOnceThenReadFromTheDatabase() {
        use("types", "1000");
        // Null before the first call shows the stored row comes from this fetch.
        assertNull(CPDBManager.getInstance().queryCarType("1000"));

        BaseDataResponseBean<List<CarTypeInfoModel>> first = sdk.getCarTypeList();
        assertTrue(first.isOk());
        assertNotNull(CPDBManager.getInstance().queryCarType("1000"));
        CarTypeModel champion = first.getData().get(0).getCarTypes().get(0);
        assertEquals("1001", champion.getCarTypeCode());
        assertEquals("定码 冠军", champion.getCarTypeName());

        // The second call is compared only by size with the first.
        BaseDataResponseBean<List<CarTypeInfoModel>> cached = sdk.getCarTypeList();
        assertEquals(first.getData().size(), cached.getData().size());
    }

    @Test
    public void selectionIsTheDefaultUntilASavedOneIsAskedFor() {
        use("selection", "2000");
        // With nothing saved, true still yields the five defaults 11001 to 11005 for lottery 2000.
        List<CarTypeModel> defaults = sdk.selectedCarType(true).getData();
        assertEquals(5, defaults.size());
        assertEquals("11001", defaults.get(0).getCarTypeCode());
        assertEquals("11005", defaults.get(4).getCarTypeCode());

        // subList(1, 3) holds indices 1 and 2, so 11002 and 11003 are saved; true then returns
        // them, while false keeps returning all five defaults.
        assertTrue(sdk.saveSelectedCarType(defaults.subList(1, 3)).isOk());
        List<CarTypeModel> saved = sdk.selectedCarType(true).getData();
        assertEquals(Arrays.asList("11002", "11003"), Arrays.asList(saved.get(0).getCarTypeCode(), saved.get(1).getCarTypeCode()));
        assertEquals(5, sdk.selectedCarType(false).getData().size());
    }

    @Test
    public void carTypeConfigIsTheKindsDefaultThenTheSavedOne() {
        use("config", "1000");
        // Kind 1000, type 1001 starts at period 3 of at most 10; after saving period 5 and count
        // 2, the reread shows both.
        CarTypeConfigModel config = sdk.getCarTypeConfig("1000", "1001").getData();
        assertEquals(3, config.getPeriod());
        assertEquals(10, config.getMaxPeriod());
        assertEquals("定码", config.getYuceCountLableName());

        config.setPeriod(5);
        config.setYuceCount(2);
        assertTrue(sdk.saveCarTypeConfig(config).isOk());
        CarTypeConfigModel saved = sdk.getCarTypeConfig("1000", "1001").getData();
        assertEquals(5, saved.getPeriod());
        assertEquals(2, saved.getYuceCount());
    }

    @Test
    public void planResultIsComputedFromTheServersDrawsAndPredictions() {
        // Each row is a lottery code, then the car type info code and car type code of the plan
        // asked for.
        String[][] kinds = {{"1000", "1000", "1001"}, {"2000", "11000", "11001"}, {"3000", "11000", "11001"}, {"4000", "1100", "1101"}};
        for (String[] kind : kinds) {
            use("plans", kind[0]);
            CarTypeNumberRequestModel request = new CarTypeNumberRequestModel().setCarTypeInfoCode(kind[1]).setCarTypeCode(kind[2]);
            BaseDataResponseBean<CarCircleListModel> result = sdk.loadCarCircle(request);
            assertTrue(kind[0] + " " + result.getResmsg(), result.isOk());

            CarCircleListModel plan = result.getData();
            List<CarCircleDetailModel> windows = plan.getCardetails();
            assertFalse(windows.isEmpty());
            assertFalse(plan.getYuceModel().isCompile());
            int rights = 0;
            int run = 0;
            int maxRight = 0;
            int maxWrong = 0;
            for (CarCircleDetailModel window : windows) {
                String firstNumber = window.getCars().split(" ")[0];
                // A window counts as right exactly when the first number of cars is among the
                // space-separated numbers of carNum: cars "3 7" with carNum "1 3 5" is right.
                assertEquals(window.isRight(), Arrays.asList(window.getCarNum().split(" ")).contains(firstNumber));
                rights += window.isRight() ? 1 : 0;
            }
            // The same pass runs twice, once for runs of rights and once for wrongs, resetting the
            // run on each mismatch: R R W R gives rights 1, 2, 0, 1 so maxRight 2, and wrongs 0,
            // 0, 1, 0 so maxWrong 1.
            for (boolean right : new boolean[]{true, false}) {
                run = 0;
                for (CarCircleDetailModel window : windows) {
                    run = window.isRight() == right ? run + 1 : 0;
                    if (right) {
                        maxRight = Math.max(maxRight, run);
                    } else {
                        maxWrong = Math.max(maxWrong, run);
                    }
                }
            }
            // 7 right of 10 windows must read "70.00 %", with a space before the sign.
            assertEquals(String.format("%.2f %%", rights * 100.0f / windows.size()), plan.getWinRate());
            assertEquals(maxRight, plan.getMaxRightCount());
            assertEquals(maxWrong, plan.getMaxWrongCount());
        }
    }

    @Test
    public void historyPagesFollowEachOtherNewestFirst() throws Exception {
        use("history", "3001");
        List<BallModel> first = sdk.getCarHisotry(0).getData();
        assertEquals(20, first.size());
        // The newest draw before 20:00:30 is 19:50, since the 20:00 draw is not yet published.
        assertTrue(first.get(0).getFulltime().endsWith(" 19:50:00"));
        assertEquals(5, first.get(0).getCars().split(",").length);

        List<BallModel> both = sdk.getCarHisotry(1).getData();
        assertEquals(40, both.size());
        // Page 1 returns pages 0 and 1 together, 40 draws. Draws are ten minutes apart: index 20
        // is 200 minutes before 19:50, which is 16:30.
        assertTrue(both.get(20).getFulltime().endsWith(" 16:30:00"));

        // The app's loads and the dao's own polling ask for page 0 from two threads at once.
        ExecutorService twoThreads = Executors.newFixedThreadPool(2);
        List<Future<Integer>> sizes = new ArrayList<>();
        // Each of 100 concurrent page-0 loads must still see exactly 20 draws, none lost or
        // doubled.
        for (int i = 0; i < 100; i++) {
            sizes.add(twoThreads.submit(() -> sdk.getCarHisotry(0).getData().size()));
        }
        for (Future<Integer> size : sizes) {
            assertEquals(20, (int) size.get());
        }
        twoThreads.shutdown();
    }

    @Test
    public void analyseTypesAndDataComeFromTheServersDraws() {
        use("analyse", "4000");
        List<AnalyseTypeModel> types = sdk.getAnalyseTypeList().getData();
        // Lottery 4000 has two analysis types, the first with eight groups.
        assertEquals(2, types.size());
        assertEquals(8, types.get(0).getDataAnalyseGroups().size());

        AnalyseDataModel data = sdk.getAnalyseData("1", "1", "30").getData();
        assertEquals(20, data.getDatas().size());
        int total = 0;
        for (AnalyseDataModel.AnalyseDataDetail row : data.getDatas()) {
            total += Integer.parseInt(row.getValue());
        }
        // The 20 rows' values add up to the third argument, 30.
        assertEquals(30, total);
    }

    @Test
    public void timerTicksCarryTheCountdownAndANewDrawIsReported() throws Exception {
        use("timer", "2001");
        sdk.getCarHisotry(0);
        BlockingQueue<CarTimerModel> ticks = new ArrayBlockingQueue<>(100);
        BlockingQueue<BallModel> draws = new ArrayBlockingQueue<>(10);
        // offer drops a tick when the queue is full instead of blocking the SDK's timer thread.
        sdk.registerCarTimerCallback(ticks::offer);
        sdk.registerCarHistoryReceivedCallback(draws::offer);
        CountdownTimer clock = new CountdownTimer();
        // closeTimer sits in finally so it runs even when an assertion fails.
        try {
            CarTimerModel tick = ticks.poll(5, TimeUnit.SECONDS);
            assertNotNull(tick);
            // At 20:00:30 the last term is 065 and the current one 066, each after an eight-digit
            // date.
            assertTrue(tick.getLastterm(), tick.getLastterm().matches("\\d{8}-065"));
            assertTrue(tick.getThisterm().matches("\\d{8}-066"));
            if (tick.getKaijiangstatus() == CarTimerModel.KaijiangStatusEnum.DAOJISHI) {
                // Clearing first means the next tick is mostly one produced after before is read;
                // the slack below covers the rest.
                ticks.clear();
                int before = seconds(clock.countdown());
                CarTimerModel next = ticks.poll(2, TimeUnit.SECONDS);
                int after = seconds(clock.countdown());
                if (next.getKaijiangstatus() == CarTimerModel.KaijiangStatusEnum.DAOJISHI) {
                    // A tick computed just before "before" may arrive after it: one second of slack.
                    int shown = seconds(next.getTime());
                    // With before 570 s and after 569 s, a shown value of 571, 570 or 569 passes.
                    assertTrue(before + " >= " + shown + " >= " + after, before + 1 >= shown && shown >= after);
                }
            } else {
                // Otherwise the kind is drawing and the text begins with the drawing label.
                assertTrue(tick.getTime().startsWith("开奖"));
            }
        } finally {
            clock.closeTimer();
        }

        // The 20:00 draw is published at 20:01; the SDK polls for it while the kind is drawing.
        Backend.at(20, 1, 30);
        // A null owner works only because provider is a static field of GpcSDK.
        Object provider = field(GpcSDK.class, null, "provider");
        GpcTimer timer = (GpcTimer) field(DataProviderImpl.class, provider, "gpcTimer");
        CPDataDao dao = (CPDataDao) field(DataProviderImpl.class, provider, "dataDao");
        // A dao of an earlier setLottery may still report its own polls: wait for this one's.
        BallModel draw = null;
        // Up to 70 one-second rounds, calling the dao's drawing hook by hand each round, until a
        // draw ending in -066 arrives; draws for other terms are skipped.
        for (int second = 0; second < 70 && (draw == null || !draw.getTermnumber().endsWith("-066")); second++) {
            dao.pk10TimerKaijiangzhong(timer, 1, "开奖中.");
            draw = draws.poll(1, TimeUnit.SECONDS);
        }
        assertNotNull(draw);
        assertTrue(draw.getTermnumber().matches("\\d{8}-066"));
        assertTrue(draw.getFulltime().endsWith(" 20:00:00"));
    }

    @Test
    public void theNextTermAfterTheDaysLastDrawIsTheNextDaysFirst() throws Exception {
        // The clock is set before use so the first tick already falls after lottery 2000's 120th
        // and last draw of the day.
        Backend.at(23, 58, 0);
        use("rollover", "2000");
        sdk.getCarHisotry(0);
        BlockingQueue<CarTimerModel> ticks = new ArrayBlockingQueue<>(100);
        sdk.registerCarTimerCallback(ticks::offer);
        CarTimerModel tick = ticks.poll(5, TimeUnit.SECONDS);
        // BASIC_ISO_DATE gives yyyyMMdd, the eight-digit prefix of a term number.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        String tomorrow = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(today + "-120", tick.getLastterm());
        assertEquals(tomorrow + "-001", tick.getThisterm());
    }

    @Test
    public void onlyALicenceHolderGetsNewPlanDataLaterInTheDay() {
        use("licence", "2001");
        CarTypeNumberRequestModel free = new CarTypeNumberRequestModel().setCarTypeInfoCode("11000").setCarTypeCode("11002");
        sdk.getCarHisotry(0);
        // A free request at 20:00:30 sets the baseline window count.
        int windows = sdk.loadCarCircle(free).getData().getCardetails().size();

        Backend.at(20, 40, 30);
        // History is fetched again at 20:40:30 before both later requests.
        sdk.getCarHisotry(0);
        assertEquals(windows, sdk.loadCarCircle(free).getData().getCardetails().size());
        CarTypeNumberRequestModel paid = new CarTypeNumberRequestModel().setCarTypeInfoCode("11000").setCarTypeCode("11002").setVip(true);
        // At 20:40:30 only the VIP request shows two more windows; the free one keeps the earlier
        // count.
        assertEquals(windows + 2, sdk.loadCarCircle(paid).getData().getCardetails().size());
    }

    @Test
    public void supportIsByKindAndQueriesNeedALottery() {
        // A bare DataProviderImpl, with no lottery set: support is judged by code alone, and a
        // history query fails with rescode "-1".
        DataProviderImpl fresh = new DataProviderImpl();
        assertEquals(LotteryKind.PK10, fresh.isLotterySupport("1000").getData());
        assertFalse(fresh.isLotterySupport("3002").isOk());
        BaseDataResponseBean<List<BallModel>> history = fresh.getCarHisotry(0);
        assertEquals("-1", history.getRescode());
    }

    /** "MM:SS" or "HH:MM:SS" in seconds. */
    private static int seconds(String countdown) {
        // "05:30" gives 5 × 60 + 30 = 330; "01:02:03" gives (1 × 60 + 2) × 60 + 3 = 3723.
        int seconds = 0;
        for (String part : countdown.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds;
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on type itself, so the declaring class must
        // be passed, not a subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The kind's own timer, asked for the countdown it shows now. */
    private static final class CountdownTimer extends TjsscTimer {
        /**
         * Subclassing is how the test reaches the kind's countdown method.
         */
        String countdown() {
            return nextTermLastTimeToMMSS();
        }
    }
}
