package com.cytelin.v21.hht.app.delivery;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the editable column of a table as an entry field (white with a border), so that the
 * user can see which cells take input.
 */
public class EditableCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            setBackground(Color.white);
        }
        setBorder(BorderFactory.createLineBorder(Color.gray));
        return this;
    }
}
