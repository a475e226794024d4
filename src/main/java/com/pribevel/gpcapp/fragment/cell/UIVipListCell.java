/*
 * Table row cell exposing two RelativeLayouts, ll_root and rl_select, and four text views. Each is
 * found once in the constructor and kept in a final field.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIVipListCell extends SLTableViewCell {

    public final RelativeLayout ll_root;
    public final RelativeLayout rl_select;

    public final TextView tv_name;
    public final TextView tv_price;
    public final TextView tv_currentprice;
    public final TextView tv_desc;

    public UIVipListCell(View v) {
        super(v);
        // Although named ll_, this field is cast to RelativeLayout, so the layout's ll_root must
        // be one or construction throws ClassCastException.
        ll_root = (RelativeLayout) v.findViewById(R.id.ll_root);
        rl_select = (RelativeLayout) v.findViewById(R.id.rl_select);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_price = (TextView) v.findViewById(R.id.tv_price);
        tv_currentprice = (TextView) v.findViewById(R.id.tv_currentprice);
        tv_desc = (TextView) v.findViewById(R.id.tv_desc);
    }

}
