/*
 * Holds search result rows for Swing table subclasses. Subclasses supply the columns and cell
 * values, and they read rows from the shared searchData list. setData replaces that list and tells
 * listeners through fireTableDataChanged.
 */
package com.cytelin.v21.hht.app.productsearch;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class BaseSearchResultsTableModel extends AbstractTableModel {

    /**
     * Shared with subclasses and null until setData first runs; getRowCount treats null as zero
     * rows.
     */
    protected List searchData;

    public BaseSearchResultsTableModel () {
        super();
    }

    public void setData(final List pSearchData) {
        if (null == pSearchData) {
            throw new IllegalArgumentException("setDataVector() - Null parameter");
        }
        searchData = pSearchData;
        fireTableDataChanged();
    }

    /**
     * Casts the element at pRow, so an index outside the list or a non-IDTO element throws.
     */
    public IDTO getRowItem(int pRow) {
        return (IDTO)searchData.get(pRow);
    }

    public int getRowCount() {
        if (searchData != null) {
            return searchData.size();
        } else {
            return 0;
        }
    }
}
