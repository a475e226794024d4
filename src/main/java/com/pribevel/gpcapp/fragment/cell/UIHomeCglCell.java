/*
 * Table row cell whose final fields are looked up once in the constructor: a FrameLayout root, six
 * text views and a ColorfulRingProgressView from the sectorprogressview library.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.pribevel.gpcapp.R;

public class UIHomeCglCell extends SLTableViewCell {

    /**
     * Although named ll_, this field is cast to FrameLayout, so the layout's ll_root must be one
     * or construction throws ClassCastException.
     */
    public final FrameLayout ll_root;

    public final TextView tv_name;
    public final TextView tv_weizhi_name;
    /**
     * Despite the tv_ prefix, this field is the ring progress view, not a TextView.
     */
    public final ColorfulRingProgressView tv_success_rate;
    public final TextView tv_right_number;
    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;
    public final TextView tv_success_text;

    public UIHomeCglCell(View v) {
        super(v);
        ll_root = (FrameLayout) v.findViewById(R.id.ll_root);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_weizhi_name = (TextView) v.findViewById(R.id.tv_weizhi_name);
        tv_success_rate = (ColorfulRingProgressView) v.findViewById(R.id.tv_success_rate);
        tv_right_number = (TextView) v.findViewById(R.id.tv_right_number);
        tv_from_to_term = (TextView) v.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) v.findViewById(R.id.tv_yuce_cars);
        tv_success_text = (TextView) v.findViewById(R.id.tv_success_text);
    }

}
