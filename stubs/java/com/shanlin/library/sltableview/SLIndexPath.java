package com.shanlin.library.sltableview;

/**
 * Stand-in for the unserved SLTableView library (written from the app's calls): a row's place as
 * section and row.
 */
public class SLIndexPath {

    private final int section;
    private final int row;

    public SLIndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }

    public int getSection() {
        return section;
    }

    public int getRow() {
        return row;
    }
}
