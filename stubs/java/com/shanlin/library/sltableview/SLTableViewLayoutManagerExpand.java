package com.shanlin.library.sltableview;

import android.graphics.Rect;

/**
 * Stand-in for the unserved SLTableView library: grid span and spacing of each row.
 */
public interface SLTableViewLayoutManagerExpand {

    int gridSpanSizeOfIndexPath(SLIndexPath indexPath);

    void getItemOffsets(Rect rect, SLIndexPath indexPath);
}
