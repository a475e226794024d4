/*
 * Adapts the shared PK10CarTimer singleton to a single view-model listener. The constructor
 * fetches the timer and registers itself. Both the in-progress drawing text and the countdown text
 * from the timer are forwarded through nextTermTime. Only one listener is held at a time, and
 * setting a new one replaces the previous one.
 */
package com.pribevel.gpcapp.widget.model;

import com.pribevel.gpcapp.widget.util.PK10CarTimer;

/**
 * PK10车的ViewModel
 */

public class PK10CarViewModel implements PK10CarTimer.PK10CarTimerCallback {
    private PK10CarTimer pk10CarTimer;
    private PK10CarViewModelCallback viewModelCallback;

    public PK10CarViewModel() {
        // getInstance builds the timer on first use, which also starts its one-second ticking, so
        // ticks may arrive before setViewModelCallback is called.
        pk10CarTimer = PK10CarTimer.getInstance();
        pk10CarTimer.registerPK10CarTimerCallback(this);
    }

    public void setViewModelCallback(PK10CarViewModelCallback viewModelCallback) {
        this.viewModelCallback = viewModelCallback;
    }

    public void start() {

    }

    @Override
    public void pk10TimerKaijiangzhong(int index, String kaijiang) {
        // Runs on a thread of the timer's callback pool, not the caller's thread; ticks that
        // arrive before a listener is set are dropped here.
        if (null != viewModelCallback) {
            viewModelCallback.nextTermTime(this, kaijiang);
        }
    }

    @Override
    public void pk10TimerDaojishi(String daojishi) {
        if (null != viewModelCallback) {
            viewModelCallback.nextTermTime(this, daojishi);
        }
    }

    @Override
    public void pk10TimerDescription(String description) {

    }

    /**
     * 当前期号
     */
    public String currentTermNumber() {
        return "";
    }

    public interface PK10CarViewModelCallback {
        /**
         * 下期时间变化
         */
        void nextTermTime(PK10CarViewModel viewModel, String time);

        /**
         * 期号变化
         */
        void termNumberChangeed(PK10CarViewModel viewModel, String lastTerm, String currentTerm);
    }
}
