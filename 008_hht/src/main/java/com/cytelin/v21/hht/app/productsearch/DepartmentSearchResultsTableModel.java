/*
 * Shows product group search results in two columns, code and description, by casting each row of
 * the inherited list to ProductGroupDTO.
 */
package com.cytelin.v21.hht.app.productsearch;

import com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupDTO;

public class DepartmentSearchResultsTableModel extends BaseSearchResultsTableModel
{

    private String[] headers = {"Code", "Description"};

    public Object getValueAt(int row, int column)
    {

        Object value = null;

        // Any column other than 0 or 1 falls through the switch and yields null.
        switch (column)
        {
            case 0:
                {
                    value = ((ProductGroupDTO) searchData.get(row)).getCode();
                    break;
                }
            case 1:
                {
                   value = ((ProductGroupDTO) searchData.get(row)).getDescription();
                   break;
                }
        }
        return value;
    }

    public int getColumnCount()
    {
        return 2;
    }

    /**
     * Indexes headers directly, so a column outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int column)
    {
        return headers[column];
    }

}
