package com.cytelin.v21.hht.comp;

/**
 * A table model where no table cells are editable.
 */
public class NonEditableTableModel extends VHDefaultTableModel {

    /**
     * Every cell is read-only, whatever its row, column or contents.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
