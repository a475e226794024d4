/*
 * Table row cell exposing six text views, each found once in the constructor and kept in a final
 * field.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIPlanContentCell extends SLTableViewCell {

    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;
    public final TextView tv_right_number;
    public final TextView tv_right_term;
    public final TextView tv_right_cars;
    public final TextView tv_right;

    /**
     * The first two ids match those UIPlanContentYCCell looks up, and this cell adds four more.
     * findViewById searches only within the given view, so both cells can use the same ids.
     */
    public UIPlanContentCell(View v) {
        super(v);
        tv_from_to_term = (TextView) v.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) v.findViewById(R.id.tv_yuce_cars);
        tv_right_number = (TextView) v.findViewById(R.id.tv_right_number);
        tv_right_term = (TextView) v.findViewById(R.id.tv_right_term);
        tv_right_cars = (TextView) v.findViewById(R.id.tv_right_cars);
        tv_right = (TextView) v.findViewById(R.id.tv_right);
    }
}
