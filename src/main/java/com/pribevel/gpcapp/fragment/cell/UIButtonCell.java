/*
 * Table row cell holding a title text view and a LinearLayout of buttons, both looked up once in
 * the constructor. The fields are public and not final, so callers may also reassign them.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIButtonCell extends SLTableViewCell {

    public TextView title_text;
    public LinearLayout button_layout;

    public UIButtonCell(View v) {
        super(v);
        button_layout = (LinearLayout) v.findViewById(R.id.button_layout);
        title_text = (TextView) v.findViewById(R.id.title_text);
    }
}
