/*
 * Shows product search results by casting each row of the inherited list to ProductSearchDTO and
 * mapping column indexes to its code, name, pack size and status getters.
 */
package com.cytelin.v21.hht.app.productsearch;

import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchDTO;

public class ProductSearchResultsTableModel extends BaseSearchResultsTableModel {

    private String[] headers = {"Code", "Name", "Size", "Status"};

    public Object getValueAt(int row, int column) {

        Object value = null;

        // Any column outside 0..3 falls through the switch and returns null.
        switch (column) {
        case 0: {
            value = ((ProductSearchDTO) searchData.get(row)).getCode();
            break;
        }
        case 1: {
            value = ((ProductSearchDTO) searchData.get(row)).getName();
            break;
        }
        case 2: {
            value = ((ProductSearchDTO) searchData.get(row)).getPackSize();
            break;
        }
        case 3: {
            value = ((ProductSearchDTO) searchData.get(row)).getStatus();
            break;
        }
        }
        return value;
    }

    public int getColumnCount() {
        return 3;
    }

    /**
     * Indexes headers directly, so an index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int column) {
        return headers[column];
    }

}
