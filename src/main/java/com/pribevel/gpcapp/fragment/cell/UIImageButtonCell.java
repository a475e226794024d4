/*
 * Holds one table row's views. The constructor looks up the image, title, description and root
 * view once, so table code can fill and wire them without searching the layout again each time.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

/**
 * A row with an image, a title and a description.
 */
public class UIImageButtonCell extends SLTableViewCell {
    /**
     * Kept as a plain View, so it has no image calls unless the caller casts it.
     */
    public final View iv_image;
    public final TextView tv_title;
    public final TextView tv_desc;
    /**
     * The root container of the row, which callers can use as the whole row's touch target.
     */
    public final View ll_root;

    public UIImageButtonCell(View v) {
        super(v);
        // Each lookup gives null when the layout lacks that id, and the casts require tv_title and
        // tv_desc to be TextViews.
        iv_image = v.findViewById(R.id.iv_image);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_desc = (TextView) v.findViewById(R.id.tv_desc);
        ll_root = v.findViewById(R.id.ll_root);
    }
}
