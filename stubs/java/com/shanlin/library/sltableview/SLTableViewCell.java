package com.shanlin.library.sltableview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the unserved SLTableView library: a row's view holder. A click on a bound view
 * reports the row's index path at click time and the value bound to that view.
 */
public class SLTableViewCell extends RecyclerView.ViewHolder {

    SLIndexPath indexPath;

    public SLTableViewCell(View itemView) {
        super(itemView);
    }

    public void bindCellViewClick(View view, SLCellViewClickListener listener) {
        bindCellViewClick(view, listener, null);
    }

    public void bindCellViewClick(View view, final SLCellViewClickListener listener, final Object value) {
        view.setOnClickListener(v -> listener.onCellViewClick(v, indexPath, value));
    }

    public interface SLCellViewClickListener {
        void onCellViewClick(View view, SLIndexPath indexPath, Object value);
    }
}
