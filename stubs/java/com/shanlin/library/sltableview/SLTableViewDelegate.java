package com.shanlin.library.sltableview;

import android.view.View;

/**
 * Stand-in for the unserved SLTableView library: section headers and footers. This stand-in shows
 * none, as every caller hides them.
 */
public interface SLTableViewDelegate {

    boolean hiddenHeaderInSection(SLTableView tableView, int section);

    boolean hiddenFooterInSection(SLTableView tableView, int section);

    String titleForHeaderInSection(SLTableView tableView, int section);

    String titleForFooterInSection(SLTableView tableView, int section);

    View viewForFooterInSection(SLTableView tableView, int section);

    View viewForHeaderInSection(SLTableView tableView, int section);

    void onCellValueError(SLTableView tableView, SLIndexPath indexPath, Object value);

    void onBindHeaderInSection(SLTableView tableView, View view, int section);

    void onBindFooterInSection(SLTableView tableView, View view, int section);
}
