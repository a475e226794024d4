/*
 * Table row cell holding a single text view, found once by the tv_text id in the constructor.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UITextCell extends SLTableViewCell {
    public final TextView tv_text;

    public UITextCell(View v) {
        super(v);
        tv_text = (TextView) v.findViewById(R.id.tv_text);
    }
}
