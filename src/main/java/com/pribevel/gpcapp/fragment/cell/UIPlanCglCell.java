/*
 * Table row cell holding two AutoSplitTextView fields from the app's widget package, looked up
 * once. The casts throw ClassCastException at construction if the layout's tv_right or
 * tv_term_right_count is another view type.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.widget.AutoSplitTextView;

public class UIPlanCglCell extends SLTableViewCell {

    public final AutoSplitTextView tv_right;
    public final AutoSplitTextView tv_term_right_count;

    public UIPlanCglCell(View v) {
        super(v);
        tv_right = (AutoSplitTextView) v.findViewById(R.id.tv_right);
        tv_term_right_count = (AutoSplitTextView) v.findViewById(R.id.tv_term_right_count);
    }
}
