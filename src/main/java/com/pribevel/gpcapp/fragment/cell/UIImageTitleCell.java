/*
 * Table row cell exposing a LinearLayout root, two ImageViews found by separate ids (icon_image
 * and iv_indicator) and two text views. Each is looked up once in the constructor and kept in a
 * final field, so callers set images and text directly.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIImageTitleCell extends SLTableViewCell {
    public final LinearLayout root_layout;
    public final ImageView icon_image;
    public final ImageView iv_indicator;
    public final TextView title_text;
    public final TextView tv_desc;

    public UIImageTitleCell(View v) {
        super(v);
        root_layout = (LinearLayout) v.findViewById(R.id.root_layout);
        icon_image = (ImageView) v.findViewById(R.id.icon_image);
        iv_indicator = (ImageView) v.findViewById(R.id.iv_indicator);
        title_text = (TextView) v.findViewById(R.id.title_text);
        tv_desc = (TextView) v.findViewById(R.id.tv_desc);
    }
}
