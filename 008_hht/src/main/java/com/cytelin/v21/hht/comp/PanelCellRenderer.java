package com.cytelin.v21.hht.comp;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Render table cell content as panels.
 */
public class PanelCellRenderer extends JPanel implements TableCellRenderer, Serializable {
    private Color unselectedForeground; // = null
    private Color unselectedBackground; // = null

    /**
     * Constructs a renderer with a left-aligned flow layout.
     */
    public PanelCellRenderer() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
    }

    /**
     * Returns this renderer holding the panel given as the cell value,
     * with a red border when the cell is selected.
     *
     * @param table      the <code>JTable</code>
     * @param value      the panel to show in the cell at
     *                   <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus   true if cell has focus
     * @param row        the row of the cell to render
     * @param column     the column of the cell to render
     * @return this renderer
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // One instance renders every cell, so the previous cell's panel must be removed before the
        // next one is added.
        removeAll();// remove any previous contents

        setValue(value);

        if (isSelected) {
            setBorder(BorderFactory.createLineBorder(Color.red));
        } else {
            // clear border
            setBorder(BorderFactory.createLineBorder(getBackground()));
        }

        return this;
    }

    /**
     * The cell value must be a JPanel; any other type fails the cast.
     */
    protected void setValue(Object value) {
        add((JPanel) value);
    }

    /**
     * Marked as a UIResource so that a look-and-feel change may replace it.
     */
    public static class UIResource extends PanelCellRenderer implements javax.swing.plaf.UIResource {
    }
}
