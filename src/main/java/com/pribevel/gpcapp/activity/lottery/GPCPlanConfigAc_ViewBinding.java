/*
 * Connects GPCPlanConfigAc's two number fields and its label to their views by id. It looks each
 * one up as a required view of the expected type, inside the given source view or, by default, the
 * window's decor view. unbind nulls those fields so the activity no longer holds its views.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevel.gpcapp.R;

public class GPCPlanConfigAc_ViewBinding implements Unbinder {
  private GPCPlanConfigAc target;

  @UiThread
  public GPCPlanConfigAc_ViewBinding(GPCPlanConfigAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPCPlanConfigAc_ViewBinding(GPCPlanConfigAc target, View source) {
    this.target = target;

    target.et_car_count = Utils.findRequiredViewAsType(source, R.id.et_car_count, "field 'et_car_count'", EditText.class);
    target.et_plan_count = Utils.findRequiredViewAsType(source, R.id.et_plan_count, "field 'et_plan_count'", EditText.class);
    target.tv_car_count = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'tv_car_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPCPlanConfigAc target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_car_count = null;
    target.et_plan_count = null;
    target.tv_car_count = null;
  }
}
