package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.productsearch.BaseSearchResultsTableModel;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInSearchDTO;

/**
 * Displays goods in search results on a table
 */
public class GoodsInSearchResultsTableModel extends BaseSearchResultsTableModel {

    /* column header titles */
    private String[] headers = {
            "GI Note",
            "Date",
            "Supplier",
            "Del Note"};

    /**
     * To retrieve the value in the particular cell
     * @param row int
     * @param column int
     * @return Object
     */
    public Object getValueAt(int row, int column) {
        // Column numbers outside 0 to 3 return null.
        Object value = null;
        switch (column) {
            case 0: // goodsin note number
                // searchData must hold only GoodsInSearchDTO entries, or the cast throws
                // ClassCastException.
                value = ((GoodsInSearchDTO) searchData.get(row)).getDeliveryNoteNumber();
                break;
            case 1: // date of the good in
                value = ((GoodsInSearchDTO) searchData.get(row)).getDate();
                break;
            case 2: // supplier code
                value = ((GoodsInSearchDTO) searchData.get(row)).getSupplierCode();
                break;
            case 3: // del note column
                value = ((GoodsInSearchDTO) searchData.get(row)).getDeliveryNoteNumber();
                break;
        }

        return value;
    }

    /**
     * Provides number of columns
     * @return int
     */
    public int getColumnCount() {
        // Must stay equal to the length of headers, which getColumnName indexes directly.
        return 4;
    }

    /**
     * The data elements of the column to display
     * @param column
     * @return column in a table
     */
    public String getColumnName(int column) {
        // A column outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return headers[column];
    }
}
