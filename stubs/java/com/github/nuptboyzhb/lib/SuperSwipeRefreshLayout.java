/*
 * Touches reach onInterceptTouchEvent first, which records where the finger went down. Through
 * detect, it claims the gesture once the finger moves past the touch slop toward an edge that has
 * a listener and that the content can no longer scroll past. onTouchEvent then sets the header or
 * footer height to half the finger's travel and reports that distance and whether it has reached
 * the threshold of 64 density-scaled pixels. Lifting at or past the threshold leaves the panel at
 * the threshold and calls onRefresh or onLoadMore; a cancel or shorter lift collapses it.
 */
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh layout that came with the unserved SLTableView library, written
 * from the app's calls. It holds a header view, the content and a footer view. Pulling down when
 * the content is at its top shows the header and, past a threshold, refreshes; pushing up at its
 * bottom shows the footer and, past the threshold, loads more.
 */
public class SuperSwipeRefreshLayout extends LinearLayout {

    private static final int NONE = 0;
    private static final int PULL = 1;
    private static final int PUSH = 2;

    private final int touchSlop;
    private final int threshold;
    private View header;
    private View footer;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private float downY;
    private int mode = NONE;
    private int distance;

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        header = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setFooterView(View view) {
        footer = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        show(header, refreshing ? threshold : 0);
    }

    public void setLoadMore(boolean loading) {
        show(footer, loading ? threshold : 0);
    }

    private void show(View view, int height) {
        if (view != null) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    /** Whether a container in the content (a list, not a line of text) can still scroll. */
    private static boolean canScroll(View view, int direction) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.canScrollVertically(direction)) {
                return true;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            mode = NONE;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detect(event);
        }
        return mode != NONE;
    }

    /** Starts a pull at the content's top, or a push at its bottom, once the finger has moved. */
    private void detect(MotionEvent event) {
        float dy = event.getY() - downY;
        if (mode != NONE || content() == null) {
            return;
        }
        if (dy > touchSlop && pullListener != null && !canScroll(content(), -1)) {
            mode = PULL;
        } else if (dy < -touchSlop && pushListener != null && !canScroll(content(), 1)) {
            mode = PUSH;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                detect(event);
                distance = (int) Math.abs(event.getY() - downY) / 2;
                if (mode == PULL) {
                    show(header, distance);
                    pullListener.onPullDistance(distance);
                    pullListener.onPullEnable(distance >= threshold);
                } else if (mode == PUSH) {
                    show(footer, distance);
                    pushListener.onPushDistance(distance);
                    pushListener.onPushEnable(distance >= threshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean past = event.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold;
                if (mode == PULL) {
                    setRefreshing(past);
                    if (past) {
                        pullListener.onRefresh();
                    }
                } else if (mode == PUSH) {
                    setLoadMore(past);
                    if (past) {
                        pushListener.onLoadMore();
                    }
                }
                mode = NONE;
                distance = 0;
                return true;
            default:
                return mode != NONE;
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
