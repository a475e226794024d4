/*
 * Table row cell with only the tv_from_to_term and tv_yuce_cars text views, the same two ids
 * UIPlanContentCell looks up, found once in the constructor.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIPlanContentYCCell extends SLTableViewCell {

    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;

    public UIPlanContentYCCell(View v) {
        super(v);
        tv_from_to_term = (TextView) v.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) v.findViewById(R.id.tv_yuce_cars);
    }
}
