/*
 * Table row cell exposing its root LinearLayout and a single text view, both found once in the
 * constructor and kept in final fields.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UICarTypeCell extends SLTableViewCell {

    public final LinearLayout ll_car_root;
    public final TextView tv_text;

    public UICarTypeCell(View v) {
        super(v);
        ll_car_root = (LinearLayout) v.findViewById(R.id.ll_car_root);
        tv_text = (TextView) v.findViewById(R.id.tv_text);
    }
}
