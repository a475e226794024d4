/*
 * Runs a once-per-second tick on a single scheduled thread that picks one of three notifications
 * for all registered callbacks: a rotating "开奖中" text with one to three dots, the countdown string
 * from nextTermLastTimeToMMSS, or a fixed description on days in the pause list. The choice
 * combines the subclass's isKaijiangzhong answer with the kaijiangzhong state flag, which
 * startKaijiang and stopKaijiang can also change. Subclasses fill the pause-day list once, at
 * construction. Each notification is posted to a cached thread pool, so callbacks never run on the
 * timer thread. closeTimer stops both executors and drops every callback.
 */
package com.pribevel.gpc.timer;

import com.pribevel.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GpcTimer {
  /**
   * LOADING makes every tick show the progress text. STOP hides it while isKaijiangzhong stays
   * true, and the first tick where it is false moves the flag to IDLE.
   */
  private static final int KAIJIANG_IDLE = 0;
  private static final int KAIJIANG_LOADING = 1;
  private static final int KAIJIANG_STOP = 2;

  private final ScheduledExecutorService scheduledExecutorService;
  private final ExecutorService callbackExecutor;
  private final ArrayList<String> pauseDayList = new ArrayList<String>();
  private final ConcurrentLinkedQueue<PK10CarTimerCallback> callbacks;
  /**
   * Atomic because callers' threads and the timer thread both read and write the flag.
   */
  private AtomicInteger kaijiangzhong = new AtomicInteger(KAIJIANG_IDLE);
  /**
   * Keeps growing on every progress tick; only its remainder modulo 3 is used.
   */
  private AtomicInteger kaijiangzhongIndex = new AtomicInteger(0);

  public GpcTimer() {
    this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    this.callbackExecutor = Executors.newCachedThreadPool();
    this.callbacks = new ConcurrentLinkedQueue<PK10CarTimerCallback>();
    // Calls the subclass's isKaijiangzhong and addNotOpenDay before the subclass constructor body
    // runs, so those overrides cannot rely on fields that constructor sets.
    this.initAll();
    // 每秒检测一次
    this.scheduledExecutorService
        .scheduleAtFixedRate(new PK10TimerRunnable(), 0, 1000, TimeUnit.MILLISECONDS);
  }

  private void initAll() {
    boolean kaijiangzhong = isKaijiangzhong();
    // If isKaijiangzhong is false now, STOP turns into IDLE on the first tick and a countdown is
    // sent.
    this.kaijiangzhong.set(kaijiangzhong ? KAIJIANG_LOADING : KAIJIANG_STOP);
    this.addNotOpenDay(this.pauseDayList);
  }

  public void startKaijiang() {
    this.kaijiangzhong.set(KAIJIANG_LOADING);
  }

  public void stopKaijiang() {
    // Only LOADING moves to STOP; an IDLE flag stays IDLE.
    if (this.kaijiangzhong.get() == KAIJIANG_LOADING) {
      this.kaijiangzhong.set(KAIJIANG_STOP);
    }
  }

  public void registerPK10CarTimerCallback(final PK10CarTimerCallback callback) {
    // Duplicates are judged by equals, so registering the same callback twice keeps one entry.
    if (callback != null && !callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void unregisterPK10CarTimerCallback(final PK10CarTimerCallback callback) {
    if (callback != null && callbacks.contains(callback)) {
      callbacks.remove(callback);
    }
  }

  public void closeTimer() {
    this.scheduledExecutorService.shutdownNow();
    this.callbacks.clear();
    this.callbackExecutor.shutdownNow();
  }

  /**
   * Trace with the flag at STOP. While isKaijiangzhong is true, the first two branches fail and
   * the else branch sends a countdown. Once it turns false, the third branch resets the flag to
   * IDLE and also sends a countdown. From then on, a true isKaijiangzhong shows progress again.
   */
  private void checkTime() {
    if (!isTodayPause()) {
      if (isKaijiangzhong() && KAIJIANG_STOP != kaijiangzhong.get()) {
        showKaijiangzhong();
      } else if (kaijiangzhong.get() == KAIJIANG_LOADING) {
        showKaijiangzhong();
      } else if (kaijiangzhong.get() == KAIJIANG_STOP && !isKaijiangzhong()) {
        kaijiangzhong.set(KAIJIANG_IDLE);
        pk10TimerDaojishi(nextTermLastTimeToMMSS());
      } else {
        this.pk10TimerDaojishi(nextTermLastTimeToMMSS());
      }
    } else {
      this.pk10TimerDescription("暂停开奖");
    }
  }

  private void showKaijiangzhong() {
    // The counter values 0, 1, 2, 3 give indexes 1, 2, 3, 1, so the dots cycle through one, two
    // and three.
    int index = this.kaijiangzhongIndex.getAndIncrement() % 3 + 1;
    StringBuilder sb = new StringBuilder("");
    sb.append("开奖中");
    for (int i = 0; i < index; i++) {
      sb.append(".");
    }
    this.pk10TimerKaijiangzhong(index, sb.toString());
  }

  private void pk10TimerKaijiangzhong(final int index, final String desc) {
    this.callbackExecutor.execute(new Runnable() {

      @Override
      public void run() {
        // The queue is read when the task runs, not when it is posted, so callbacks added or
        // removed in between are seen.
        for (PK10CarTimerCallback callback : GpcTimer.this.callbacks) {
          callback.pk10TimerKaijiangzhong(GpcTimer.this, index, desc);
        }
      }
    });
  }

  private void pk10TimerDaojishi(final String lastTime) {
    this.callbackExecutor.execute(new Runnable() {

      @Override
      public void run() {
        for (PK10CarTimerCallback callback : GpcTimer.this.callbacks) {
          callback.pk10TimerDaojishi(GpcTimer.this, lastTime);
        }
      }
    });
  }

  private void pk10TimerDescription(final String desc) {
    this.callbackExecutor.execute(new Runnable() {

      @Override
      public void run() {
        for (PK10CarTimerCallback callback : GpcTimer.this.callbacks) {
          callback.pk10TimerDescription(GpcTimer.this, desc);
        }
      }
    });
  }

  private boolean isTodayPause() {
    // 判断今天是否不开奖日
    String yyyyMMdd = TimeUtil.currentYYYYMMDD();
    // Entries from addNotOpenDay must use the same string format as TimeUtil.currentYYYYMMDD, or
    // no day ever matches.
    return pauseDayList.contains(yyyyMMdd);
  }

  @Override protected void finalize() throws Throwable {
    super.finalize();
    this.callbacks.clear();
  }

  protected abstract boolean isKaijiangShijian();

  protected abstract boolean isKaijiangzhong();

  protected abstract void addNotOpenDay(List<String> list);

  protected abstract String nextTermLastTimeToMMSS();

  public interface PK10CarTimerCallback {
    void pk10TimerDaojishi(GpcTimer pk10CarTimerService, String time);

    void pk10TimerKaijiangzhong(GpcTimer pk10CarTimerService, int index, String desc);

    void pk10TimerDescription(GpcTimer pk10CarTimerService, String desc);
  }

  private class PK10TimerRunnable implements Runnable {

    @Override public void run() {
      checkTime();
    }
  }
}
