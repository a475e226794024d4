/*
 * Holds one payment row's views. The constructor looks up the logo, name, description and root
 * view once, so table code can fill them and attach a click to the root.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

/**
 * A pay method row: logo, name and description.
 */
public class UIPayCell extends SLTableViewCell {
    /**
     * Kept as a plain View, so image calls need a cast by the caller.
     */
    public final View iv_logo;
    public final TextView tv_name;
    public final TextView tv_desc;
    public final View ll_root;

    public UIPayCell(View v) {
        super(v);
        // Each lookup gives null if the layout has no such id, and tv_name and tv_desc must be
        // TextViews for the casts to pass.
        iv_logo = v.findViewById(R.id.iv_logo);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_desc = (TextView) v.findViewById(R.id.tv_desc);
        ll_root = v.findViewById(R.id.ll_root);
    }
}
