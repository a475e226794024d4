/*
 * Table row cell holding one view, looked up by the btnLottery id and typed as TextView, so any
 * TextView subclass in the layout fits.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIChooseLotteryCell extends SLTableViewCell {
    public TextView lotteryItem;

    public UIChooseLotteryCell(View view) {
        super(view);
        lotteryItem = (TextView) view.findViewById(R.id.btnLottery);
    }
}
