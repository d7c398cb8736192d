/*
 * Maps each row of the base model's search data, taken as an OrderHeaderDTO, to three columns: the
 * order number, the total quantity shown under Cases, and the raised date.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.app.productsearch.BaseSearchResultsTableModel;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;

/**
 * Table model for supplier order search results.
 */
public class SupplierOrderSearchResultsTableModel
        extends BaseSearchResultsTableModel {

    private String[] headers = new String[]{"Order No.", "Cases", "Order Date"};

    /**
     * Column indexes outside 0 to 2 return null; a row that is not an OrderHeaderDTO fails the
     * cast.
     */
    public Object getValueAt(int row, int col) {
        Object o = null;

        switch (col) {
            case 0:
                o = ((OrderHeaderDTO) searchData.get(row)).getOrderNumber();
                break;
            case 1:
                o = ((OrderHeaderDTO) searchData.get(row)).getTotalQuantity();
                break;
            case 2:
                o = ((OrderHeaderDTO) searchData.get(row)).getRaisedDate();
                break;
        }

        return o;
    }

     public int getColumnCount() {
        return 3;
    }

    public String getColumnName(int col) {
        return headers[col];
    }
}
