/*
 * Connects GPCPlanDetailAc's tab strip, pager, top timer container and top panel to their views by
 * id. It looks each one up as a required view of the expected type, inside the given source view
 * or, by default, the window's decor view. unbind nulls all four fields; initPager checks pager
 * for null so it can tell when this has happened.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.pribevel.gpcapp.R;

public class GPCPlanDetailAc_ViewBinding implements Unbinder {
  private GPCPlanDetailAc target;

  @UiThread
  public GPCPlanDetailAc_ViewBinding(GPCPlanDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPCPlanDetailAc_ViewBinding(GPCPlanDetailAc target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.home_top_dsq_container = Utils.findRequiredViewAsType(source, R.id.home_top_dsq, "field 'home_top_dsq_container'", ViewGroup.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPCPlanDetailAc target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.home_top_dsq_container = null;
    target.topPanel = null;
  }
}
