package com.velmevan.todo.widget;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lays items out in a fixed number of columns (rows for HORIZONTAL), filled row by row: item i
 * goes to row i / columns, column i % columns. GridLayoutManager does not use the Context.
 */
public class ColumnLayoutManager extends GridLayoutManager {

    public ColumnLayoutManager(int columns, int orientation) {
        // reverseLayout is false, so item 0 sits at the start edge.
        super(null, columns, orientation, false);
    }
}
