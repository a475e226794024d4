/*
 * A flat adapter position becomes a section and row by subtracting each section's row count in
 * turn: with sections of 3 and 2 rows, position 4 becomes section 1, row 1, and
 * notifyDataSetChanged(1, 1) adds the 3 back to reach 4. The data source is asked again for every
 * count, type, cell and binding, so it must be set before build attaches the adapter. A grid's
 * span sizes are only hooked up if setLayoutManager ran before build.
 */
package com.shanlin.library.sltableview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the unserved SLTableView library, written from the app's calls: a RecyclerView
 * whose rows are the data source's sections and rows, in order, with no header or footer rows.
 */
public class SLTableView extends RecyclerView {

    private SLTableViewDataSource dataSource;
    private SLTableViewLayoutManagerExpand layoutManagerExpand;
    private final TableAdapter adapter = new TableAdapter();

    private SLTableView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Rebinds every row. */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Rebinds one row. */
    public void notifyDataSetChanged(int section, int row) {
        int position = row;
        for (int s = 0; s < section; s++) {
            position += dataSource.numberOfRowsInSection(this, s);
        }
        adapter.notifyItemChanged(position);
    }

    private SLIndexPath indexPath(int position) {
        int sections = dataSource.numberOfSections(this);
        for (int section = 0; section < sections; section++) {
            int rows = dataSource.numberOfRowsInSection(this, section);
            if (position < rows) {
                return new SLIndexPath(section, position);
            }
            position -= rows;
        }
        return new SLIndexPath(sections, position);
    }

    private class TableAdapter extends RecyclerView.Adapter<SLTableViewCell> {

        @Override
        public int getItemCount() {
            int count = 0;
            int sections = dataSource.numberOfSections(SLTableView.this);
            for (int section = 0; section < sections; section++) {
                count += dataSource.numberOfRowsInSection(SLTableView.this, section);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return dataSource.typeOfIndexPath(SLTableView.this, indexPath(position));
        }

        @Override
        public SLTableViewCell onCreateViewHolder(ViewGroup parent, int viewType) {
            return dataSource.cellForType(SLTableView.this, parent, viewType);
        }

        @Override
        public void onBindViewHolder(SLTableViewCell cell, int position) {
            cell.indexPath = indexPath(position);
            dataSource.onBindCell(SLTableView.this, cell, cell.indexPath, getItemViewType(position));
        }
    }

    public static class Builder {

        private final SLTableView tableView;

        public Builder(Context context) {
            tableView = new SLTableView(context);
        }

        public Builder setTableViewDataSource(SLTableViewDataSource dataSource) {
            tableView.dataSource = dataSource;
            return this;
        }

        /** Headers and footers are not drawn by this stand-in. */
        public Builder setTableViewDelegate(SLTableViewDelegate delegate) {
            return this;
        }

        public Builder setTableViewLayoutManagerExpand(SLTableViewLayoutManagerExpand expand) {
            tableView.layoutManagerExpand = expand;
            return this;
        }

        /** Headers are not drawn by this stand-in, sticky or not. */
        public Builder showStickyHeader(boolean sticky) {
            return this;
        }

        /** No filler cells are added by this stand-in. */
        public Builder setAutoAddEmptyGridItem(boolean autoAdd) {
            return this;
        }

        public Builder setBgColor(int color) {
            tableView.setBackgroundColor(color);
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            tableView.setLayoutManager(layoutManager);
            return this;
        }

        public SLTableView build() {
            final SLTableView table = tableView;
            if (table.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) table.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return table.layoutManagerExpand == null ? 1
                                : table.layoutManagerExpand.gridSpanSizeOfIndexPath(table.indexPath(position));
                    }
                });
            }
            table.addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (table.layoutManagerExpand != null && position != NO_POSITION) {
                        table.layoutManagerExpand.getItemOffsets(outRect, table.indexPath(position));
                    }
                }
            });
            table.setAdapter(table.adapter);
            return table;
        }
    }
}
