/*
 * Gives subclasses one way to build their view. onAttach keeps the activity and an inflater.
 * onCreateView inflates the subclass layout, wraps it in a refresh layout if asked, then hands the
 * inflated content to initView and then to initData. The pull and push callbacks are empty here,
 * so a subclass turns on a feature by overriding the matching flag, its header or footer view, and
 * the callback it needs.
 */
package com.pribevel.gpcapp.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

/**
 * A fragment built from layoutId(): initView(root), then initData(). Unless useRefreshTable() is
 * false, the layout sits in a pull-to-refresh layout, tableRootLayout, whose header and footer
 * come from refreshHeaderView() and refreshFloorView() when hasRefresh() and hasPushLoadMore().
 */
public abstract class AbstractBaseFragment extends BaseFragment implements
        SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    /**
     * Filled in onAttach by casting the Context, so this fragment must be attached to an Activity.
     * It is null before attach.
     */
    protected Activity context;

    /**
     * Built from the attaching context for subclasses to use; onCreateView uses the inflater it is
     * given instead.
     */
    protected LayoutInflater inflater;

    /**
     * Null before onCreateView and whenever useRefreshTable() returns false.
     */
    protected SuperSwipeRefreshLayout tableRootLayout;

    public abstract int layoutId();

    public abstract void initView(ViewGroup viewGroup);

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
        this.inflater = LayoutInflater.from(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view. The cast requires
        // layoutId()'s root to be a ViewGroup.
        ViewGroup content = (ViewGroup) inflater.inflate(layoutId(), container, false);
        View root = content;
        if (useRefreshTable()) {
            tableRootLayout = new SuperSwipeRefreshLayout(context);
            // The content fills the width, with height 0 and weight 1 in LinearLayout params.
            tableRootLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // The header and the pull listener are set only together, so onRefresh fires only in
            // subclasses that return true from hasRefresh().
            if (hasRefresh()) {
                tableRootLayout.setHeaderView(refreshHeaderView());
                tableRootLayout.setOnPullRefreshListener(this);
            }
            if (hasPushLoadMore()) {
                tableRootLayout.setFooterView(refreshFloorView());
                tableRootLayout.setOnPushLoadMoreListener(this);
            }
            root = tableRootLayout;
        }
        // initView gets the inflated content, not the refresh wrapper. Both hooks run on every
        // onCreateView, so each new view of the fragment loads its data again.
        initView(content);
        initData();
        return root;
    }

    /**
     * Override to return false to get the bare layout, with no refresh wrapper.
     */
    public boolean useRefreshTable() {
        return true;
    }

    public boolean hasRefresh() {
        return false;
    }

    public boolean hasPushLoadMore() {
        return false;
    }

    /**
     * Called only when hasRefresh() is true, so a subclass that turns refresh on should return its
     * header here.
     */
    public View refreshHeaderView() {
        return null;
    }

    /**
     * Called only when hasPushLoadMore() is true, to supply the footer.
     */
    public View refreshFloorView() {
        return null;
    }

    /**
     * Empty default, so subclasses override only the callbacks they use.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onPushDistance(int distance) {
    }

    @Override
    public void onPushEnable(boolean enable) {
    }

    /**
     * Uses the attached activity, so it needs onAttach to have run first.
     */
    protected Drawable drawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    protected String string(@StringRes int id) {
        return context.getString(id);
    }
}
