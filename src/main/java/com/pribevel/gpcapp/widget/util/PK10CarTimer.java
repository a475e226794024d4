/*
 * Runs a once-per-second tick on a single scheduled thread, started when the lazily built
 * singleton is created. Each tick classifies the moment as a pause day, a drawing window or
 * ordinary countdown. It then pushes matching text to every registered listener on a cached thread
 * pool. The kaijiangzhong state is shared between the tick and callers of startKaijiang and
 * stopKaijiang: LOADING forces the drawing text, and STOP suppresses it until the clock window
 * closes and the tick resets to IDLE.
 */
package com.pribevel.gpcapp.widget.util;

import com.pribevel.gpcapp.utils.TimeUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PK10车相关的倒计时功能
 */

public class PK10CarTimer {
    /**
     * States of kaijiangzhong: IDLE lets the clock alone decide, while LOADING and STOP override
     * it as traced in checkTime.
     */
    private static final int KAIJIANG_IDLE = 0;
    private static final int KAIJIANG_LOADING = 1;
    private static final int KAIJIANG_STOP = 2;
    private static PK10CarTimer pk10CarTimer;
    /**
     * With one thread, ticks never overlap and checkTime runs serially; the 1000 ms fixed rate
     * gives one tick per second.
     */
    private static final ScheduledExecutorService scheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Each dispatch is a separate task here, so listeners run off the tick thread and deliveries
     * from consecutive ticks may run concurrently.
     */
    private static final Executor callbackExecutor = Executors.newCachedThreadPool();

    private final ArrayList<String> pauseDayList = new ArrayList<>();

    /**
     * A concurrent queue lets listeners register or unregister while dispatch tasks iterate it.
     */
    private final ConcurrentLinkedQueue<PK10CarTimerCallback> callbacks =
            new ConcurrentLinkedQueue<>();

    private AtomicInteger kaijiangzhong = new AtomicInteger(KAIJIANG_IDLE);
    private AtomicInteger kaijiangzhongIndex = new AtomicInteger(0);

    private PK10CarTimer() {
        // initAll runs before scheduling, so the pause list is filled before the first tick, which
        // fires at once with zero delay.
        initAll();
        scheduledExecutorService.scheduleAtFixedRate(new PK10TimerRunnable(), 0L, 1000L,
                TimeUnit.MILLISECONDS);
    }

    public static PK10CarTimer getInstance() {
        if (null == pk10CarTimer) {
            synchronized (PK10CarTimer.class) {
                if (null == pk10CarTimer) {
                    pk10CarTimer = new PK10CarTimer();
                }
            }
        }
        return pk10CarTimer;
    }

    private void initAll() {
        // Starting inside a window gives LOADING, which keeps the drawing text until stopKaijiang;
        // starting outside gives STOP, which the first tick turns into IDLE while emitting the
        // countdown.
        boolean isKaijinagZhong = isKaijiangzhong();
        kaijiangzhong.set(isKaijinagZhong? KAIJIANG_LOADING : KAIJIANG_STOP);

        // Matched by exact string equality against TimeUtil.currentYYYYMMDD, so entries must use
        // the same format that method returns.
        pauseDayList.add("2018-02-15");
        pauseDayList.add("2018-02-16");
        pauseDayList.add("2018-02-17");
        pauseDayList.add("2018-02-18");
        pauseDayList.add("2018-02-19");
        pauseDayList.add("2018-02-20");
        pauseDayList.add("2018-02-21");
        pauseDayList.add("2019-02-04");
        pauseDayList.add("2019-02-05");
        pauseDayList.add("2019-02-06");
        pauseDayList.add("2019-02-07");
        pauseDayList.add("2019-02-08");
        pauseDayList.add("2019-02-09");
        pauseDayList.add("2019-02-10");
        pauseDayList.add("2020-01-24");
        pauseDayList.add("2020-01-25");
        pauseDayList.add("2020-01-26");
        pauseDayList.add("2020-01-27");
        pauseDayList.add("2020-01-28");
        pauseDayList.add("2020-01-29");
        pauseDayList.add("2020-01-30");
        pauseDayList.add("2021-02-11");
        pauseDayList.add("2021-02-12");
        pauseDayList.add("2021-02-13");
        pauseDayList.add("2021-02-14");
        pauseDayList.add("2021-02-15");
        pauseDayList.add("2021-02-16");
        pauseDayList.add("2021-02-17");
    }

    public void startKaijiang() {
        // While LOADING, every non-pause tick shows the drawing text, even outside the clock
        // windows.
        kaijiangzhong.set(KAIJIANG_LOADING);
    }

    public void stopKaijiang() {
        // No effect from IDLE or STOP; from LOADING it moves to STOP, after which ticks in the
        // current window show the countdown.
        if (kaijiangzhong.get() == KAIJIANG_LOADING) {
            kaijiangzhong.set(KAIJIANG_STOP);
        }
    }

    public void registerPK10CarTimerCallback(PK10CarTimerCallback callback) {
        // Null is ignored and an instance already queued is not added again.
        if (null != callback && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterPK10CarTimerCallback(PK10CarTimerCallback callback) {
        if (null != callback && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    private class PK10TimerRunnable implements Runnable {
        @Override
        public void run() {
            checkTime();
        }
    }

    private void checkTime() {
        // Example at MMSS 5730: with IDLE the first branch shows the drawing text, while with STOP
        // only the last branch matches and the countdown shows. Once the clock leaves the window,
        // the third branch sets IDLE, so the next window shows the drawing text again.
        if (!isTodayPause()) {
            if (isKaijiangzhong() && KAIJIANG_STOP != kaijiangzhong.get()) {
                showKaijiangzhong();
            } else if (KAIJIANG_LOADING == kaijiangzhong.get()) {
                showKaijiangzhong();
            } else if (KAIJIANG_STOP == kaijiangzhong.get() && !isKaijiangzhong()){
                kaijiangzhong.set(KAIJIANG_IDLE);
                pk10TimerDaojishi(TimeUtil.nextTermLastTimeToMMSS());
            } else {
                pk10TimerDaojishi(TimeUtil.nextTermLastTimeToMMSS());
            }
        } else {
            // Pause days emit only this description and leave the state unchanged.
            pk10TimerDescription("暂停开奖");
        }
    }

    private void showKaijiangzhong() {
        int count = kaijiangzhongIndex.getAndIncrement();
        // Turns the running index into 1 to 3 dots: indexes 0, 1, 2, 3 give counts 1, 2, 3, 1.
        count = 1 + count % 3;
        StringBuilder kaijiang = new StringBuilder("");
        kaijiang.append("开奖中");
        for (int i = 0; i < count; i++) {
            kaijiang.append(".");
        }
        pk10TimerKaijiangzhong(count, kaijiang.toString());
    }

    private boolean isKaijiangShijian() {
        // Example: 14:30:15 becomes 143015; the bounds make the daily window 09:07:00 to 23:58:00
        // inclusive.
        Integer currentTimeNum = Integer.valueOf(TimeUtil.currentHHMMSS());
        if (currentTimeNum >= 90700 && currentTimeNum <= 235800) {
            return true;
        }
        return false;
    }

    private boolean isKaijiangzhong() {
        if (!isKaijiangShijian()) {
            return false;
        }
        String time = TimeUtil.currentHHMMSS2();
        String[] timeParts = time.split(":");
        if (time.contains("09:02")) {
            return false;
        }
        // minutes and seconds combined as MMSS
        Integer currentTimeNum = Integer.valueOf(timeParts[1] + timeParts[2]);
        // Each range runs from minute x7:00 or x2:00 through second :00 of the next minute, a
        // 61-second window every five minutes.
        if (currentTimeNum >= 5700 && currentTimeNum <= 5800) {
            return true;
        }

        if (currentTimeNum >= 5200 && currentTimeNum <= 5300) {
            return true;
        }

        if (currentTimeNum >= 4700 && currentTimeNum <= 4800) {
            return true;
        }

        if (currentTimeNum >= 4200 && currentTimeNum <= 4300) {
            return true;
        }

        if (currentTimeNum >= 3700 && currentTimeNum <= 3800) {
            return true;
        }

        if (currentTimeNum >= 3200 && currentTimeNum <= 3300) {
            return true;
        }

        if (currentTimeNum >= 2700 && currentTimeNum <= 2800) {
            return true;
        }

        if (currentTimeNum >= 2200 && currentTimeNum <= 2300) {
            return true;
        }

        if (currentTimeNum >= 1700 && currentTimeNum <= 1800) {
            return true;
        }

        if (currentTimeNum >= 1200 && currentTimeNum <= 1300) {
            return true;
        }

        if (currentTimeNum >= 700 && currentTimeNum <= 800) {
            return true;
        }

        if (currentTimeNum >= 200 && currentTimeNum <= 300) {
            return true;
        }
        return false;
    }

    private void pk10TimerKaijiangzhong(final int index, final String kaijiang) {
        // Index and text are captured as finals, so each task delivers the values of its own tick.
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (PK10CarTimerCallback callback : callbacks) {
                    callback.pk10TimerKaijiangzhong(index, kaijiang);
                }
            }
        });
    }

    private void pk10TimerDaojishi(final String daojishi) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (PK10CarTimerCallback callback : callbacks) {
                    callback.pk10TimerDaojishi(daojishi);
                }
            }
        });
    }

    private void pk10TimerDescription(final String description) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (PK10CarTimerCallback callback : callbacks) {
                    callback.pk10TimerDescription(description);
                }
            }
        });
    }

    private boolean isTodayPause() {
        String tody = TimeUtil.currentYYYYMMDD();
        return pauseDayList.contains(tody);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        callbacks.clear();
    }

    /**
     * Each non-pause tick calls exactly one of the first two on every listener; pause days call
     * only pk10TimerDescription.
     */
    public interface PK10CarTimerCallback {
        void pk10TimerKaijiangzhong(int index, String kaijiang);
        void pk10TimerDaojishi(String daojishi);
        void pk10TimerDescription(String description);
    }
}
