/*
 * Extends DefaultTableModel with a setDataVector that installs a caller's row vector as the
 * model's storage without copying it.
 */
package com.cytelin.v21.hht.comp;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Extension of the DefaultTableModel to allow us to directly replace the data vector.
 */
public class VHDefaultTableModel extends DefaultTableModel {

    public VHDefaultTableModel() {
        super();
    }

    public VHDefaultTableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    public VHDefaultTableModel(Vector columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    public VHDefaultTableModel(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    public VHDefaultTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    public VHDefaultTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }


    public void setDataVector(Vector newData) {
        if (newData == null) {
            throw new IllegalArgumentException("setDataVector() - Null parameter");
        } else {
            // Firing a structure change over an empty vector first lets listeners such as a JTable
            // reset to zero rows; the new rows are then announced as one insert of rows 0 to
            // getRowCount() - 1, which for an empty vector is 0 to -1.
            dataVector = new Vector<Vector>(0);
            fireTableStructureChanged();

            dataVector = newData;
            newRowsAdded(new TableModelEvent(this, 0, getRowCount() - 1,
                                             TableModelEvent.ALL_COLUMNS,
                                             TableModelEvent.INSERT));
        }
    }
}
