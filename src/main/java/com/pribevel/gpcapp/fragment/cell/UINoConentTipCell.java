/*
 * Holds the title and description views of a placeholder row. The constructor looks them up once,
 * and updateWithBean copies a bean's text into them each time the row is bound.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.bean.ui.UINoContentTipBean;

/**
 * A tip shown where a list has nothing yet: a title over a description.
 */
public class UINoConentTipCell extends SLTableViewCell {
    public final TextView tv_title;
    public final TextView tv_desc;

    public UINoConentTipCell(View v) {
        super(v);
        // Both ids must name TextViews in the row layout, or the casts throw.
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_desc = (TextView) v.findViewById(R.id.tv_desc);
    }

    /**
     * Can be called again on a reused row; each call replaces both texts with the new bean's
     * values.
     */
    public void updateWithBean(UINoContentTipBean bean) {
        tv_title.setText(bean.getTitle());
        tv_desc.setText(bean.getDesc());
    }
}
