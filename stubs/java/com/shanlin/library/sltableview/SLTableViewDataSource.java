package com.shanlin.library.sltableview;

import android.view.ViewGroup;

/**
 * Stand-in for the unserved SLTableView library: what the table shows.
 */
public interface SLTableViewDataSource {

    int numberOfSections(SLTableView tableView);

    int numberOfRowsInSection(SLTableView tableView, int section);

    int typeOfIndexPath(SLTableView tableView, SLIndexPath indexPath);

    SLTableViewCell cellForType(SLTableView tableView, ViewGroup parent, int type);

    void onBindCell(SLTableView tableView, SLTableViewCell cell, SLIndexPath indexPath, int type);
}
