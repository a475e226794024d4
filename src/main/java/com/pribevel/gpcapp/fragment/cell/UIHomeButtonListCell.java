/*
 * Table row cell exposing a root LinearLayout and four Buttons, each looked up once in the
 * constructor and kept in a final field.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIHomeButtonListCell extends SLTableViewCell {

    public final LinearLayout ll_root;
    public final Button tv_buyvip;
    public final Button tv_editplan;
    public final Button tv_planinfo;
    public final Button tv_changplan;

    public UIHomeButtonListCell(View v) {
        super(v);
        ll_root = (LinearLayout) v.findViewById(R.id.ll_root);
        // Field names and ids differ, for example tv_buyvip reads btnBuyVip, so search by id when
        // changing the layout.
        tv_buyvip = (Button) v.findViewById(R.id.btnBuyVip);
        tv_editplan = (Button) v.findViewById(R.id.btnEditPlan);
        tv_planinfo = (Button) v.findViewById(R.id.btnPlanInfo);
        tv_changplan = (Button) v.findViewById(R.id.btnChangePlan);
    }

}
