/*
 * Binds GPCAnalyseChartConfigAc's container view by id and clears it again on unbind.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevel.gpcapp.R;

public class GPCAnalyseChartConfigAc_ViewBinding implements Unbinder {
  private GPCAnalyseChartConfigAc target;

  @UiThread
  public GPCAnalyseChartConfigAc_ViewBinding(GPCAnalyseChartConfigAc target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPCAnalyseChartConfigAc_ViewBinding(GPCAnalyseChartConfigAc target, View source) {
    this.target = target;

    // Throws if no view with this id and of type ViewGroup exists; the field is assigned directly,
    // so it must not be private in the activity.
    target.plan_item_container = Utils.findRequiredViewAsType(source, R.id.plan_item_container, "field 'plan_item_container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPCAnalyseChartConfigAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plan_item_container = null;
  }
}
