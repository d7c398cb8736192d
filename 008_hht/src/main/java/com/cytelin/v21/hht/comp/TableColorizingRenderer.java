package com.cytelin.v21.hht.comp;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders table cells with alternating row colours, so that the rows of a result list can be told
 * apart on the small screen. Selected rows keep the table's selection colours.
 */
public class TableColorizingRenderer extends DefaultTableCellRenderer {

    private static final Color ODD_ROW = new Color(0xe6, 0xf5, 0xeb);

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected && table != null) {
            c.setBackground(row % 2 == 1 ? ODD_ROW : table.getBackground());
        }
        return c;
    }
}
