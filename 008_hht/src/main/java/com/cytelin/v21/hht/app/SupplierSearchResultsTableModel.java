/*
 * Presents supplier search records, held in the inherited searchData list, as a two-column table
 * of supplier code and supplier name.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.app.productsearch.BaseSearchResultsTableModel;
import com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchDTO;

public class SupplierSearchResultsTableModel extends BaseSearchResultsTableModel {
  private String[] headers = new String[] { "Code", "Description" };

  public Object getValueAt(int rowIndex, int colIndex) {
    Object value = null;
    // Any column other than 0 or 1 yields null.
    switch (colIndex) {
      case 0 :
        value = ((SupplierSearchDTO) searchData.get(rowIndex)).getSupplierCode();
        break;
      case 1 :
        value = ((SupplierSearchDTO) searchData.get(rowIndex)).getSupplierName();
        break;
    }
    return value;
  }
  public int getColumnCount() {
    return 2;
  }
  public String getColumnName(int colIndex) {
    return headers[colIndex];
  }
}
