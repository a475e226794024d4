/*
 * Builds an account screen with three table sections: a user header, five navigation rows and a
 * logout button. Taps arrive either through onCellViewClick or through the public onXxxClick
 * handlers, and each routes to NavigateUtil. A shared redirecting flag lets only the first tap
 * navigate until onResume clears it. Logging out sets the exit flag, opens login and finishes the
 * host activity.
 */
package com.pribevel.gpcapp.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.shanlin.library.sltableview.SLIndexPath;
import com.shanlin.library.sltableview.SLTableView;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.RecyclerBaseFragment;
import com.pribevel.gpcapp.bean.ui.UIBaseBean;
import com.pribevel.gpcapp.bean.ui.UIButtonBean;
import com.pribevel.gpcapp.bean.ui.UIImageTitleBean;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MeFragment extends RecyclerBaseFragment {
    /**
     * Guard that blocks navigation once set, until onResume resets it.
     */
    AtomicBoolean redirecting = new AtomicBoolean(false);

    @Override
    public int layoutId() {
        return R.layout.view_fragment_me;
    }

    @Override
    public void initView(ViewGroup view) {
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(false)
                .setBgColor(context.getResources().getColor(R.color.color_bg))
                .setLayoutManager(new GridLayoutManager(context, 1)).build();
        view.addView(tableView);
    }

    @Override
    public void onResume() {
        super.onResume();
        redirecting.set(false);
    }

    public void onMyShopClick(View view) {
        // getAndSet returns the previous value, so only the first tap proceeds and later taps
        // return early.
        if (redirecting.getAndSet(true)) return;
        NavigateUtil.goMyShopActivity(getContext());
    }

    public void onBuyVipClick(View view) {
        if (redirecting.getAndSet(true)) return;
        NavigateUtil.goShopActiviey(getContext());
    }

    public void onResetPasswordClick(View view) {
        if (redirecting.getAndSet(true)) return;
        NavigateUtil.goChangePasswordActivity(getContext());
    }

    public void onFeedbackClick(View view) {
        if (redirecting.getAndSet(true)) return;
        NavigateUtil.goFeedbackActivity(getContext());
    }

    public void onSettingClick(View view) {
        if (redirecting.getAndSet(true)) return;
        NavigateUtil.goSettingActivity(getContext());
    }

    public void onAboutUsClick(View view) {
        if (redirecting.getAndSet(true)) return;
        NavigateUtil.goAboutActivity(getContext());
    }

    /**
     * The view argument is not read, which lets onCellViewClick call this with null. The exit flag
     * is set before login opens, and getActivity() must be non-null for finish.
     */
    public void onLogoutClick(View view) {
        if (redirecting.getAndSet(true)) return;
        CacheUtil.setExit(true);
        NavigateUtil.goLoginActivity(getContext());
        getActivity().finish();
    }

    /**
     * Appends to dataLists without clearing it first, so it expects an empty list. The section
     * order here fixes the indexes used in onCellViewClick.
     */
    @Override
    public void initData() {
        List<UIBaseBean> section0 = new ArrayList<>();
        section0.add(
                new UIImageTitleBean(
                        drawable(R.drawable.a17),
                        CacheUtil.username(),
                        true
                )
        );
        dataLists.add(section0);

        List<UIBaseBean> section1 = new ArrayList<>();
        section1.add(new UIImageTitleBean(
                drawable(R.drawable.a3),
                string(R.string.string_myshop)
        ));
        section1.add(new UIImageTitleBean(
                drawable(R.drawable.a6),
                string(R.string.string_shop)
        ));
        section1.add(new UIImageTitleBean(
                drawable(R.drawable.a7),
                string(R.string.string_reset_password)
        ));
        section1.add(new UIImageTitleBean(
                drawable(R.drawable.a2),
                string(R.string.string_feedback)
        ));
        section1.add(new UIImageTitleBean(
                drawable(R.drawable.a5),
                string(R.string.string_about)
        ));

        dataLists.add(section1);

        // Despite its name, this list becomes index 2 in dataLists, which is the logout section in
        // onCellViewClick.
        List<UIBaseBean> section3 = new ArrayList<>();
        section3.add(
                new UIButtonBean(
                        drawable(R.drawable.selector_zise_btn),
                        string(R.string.string_exit_login)
                )
        );

        dataLists.add(section3);


        tableView.notifyDataSetChanged();
    }

    @Override
    public void onCellViewClick(View view, SLIndexPath indexPath, Object tag) {
        super.onCellViewClick(view, indexPath, tag);
        final int section = indexPath.getSection();
        final int row = indexPath.getRow();
        if (section == 1) {
            // The guard is taken once for the whole section, before the switch.
            if (redirecting.getAndSet(true)) return;

            switch (row) {
                case 0:
                    NavigateUtil.goMyShopActivity(context);
                    break;
                case 1:
                    NavigateUtil.goShopActiviey(context);
                    break;
                case 2:
                    NavigateUtil.goChangePasswordActivity(context);
                    break;
                case 3:
                    NavigateUtil.goFeedbackActivity(context);
                    break;
                case 4:
                    NavigateUtil.goAboutActivity(context);
                    break;
            }
        } else if (section == 2) {
            // Logout goes through the same handler, which applies the redirecting guard itself.
            onLogoutClick(null);
        }
    }
}
