package com.cytelin.v21.hht.comp;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The table of the hand-held screens: its columns are {@link VHTableColumn}s.
 */
public class VHTable extends JTable {

    public VHTable(TableModel model) {
        super(model);
    }

    /**
     * Builds the columns from the model as JTable does, with VHTableColumns.
     */
    public void createDefaultColumnsFromModel() {
        TableModel m = getModel();
        if (m != null) {
            while (getColumnModel().getColumnCount() > 0) {
                removeColumn(getColumnModel().getColumn(0));
            }
            for (int i = 0; i < m.getColumnCount(); i++) {
                TableColumn column = new VHTableColumn(i);
                addColumn(column);
            }
        }
    }
}
