package com.cytelin.v21.hht.comp;

import javax.swing.table.TableColumn;

/**
 * A table column that comes with its own header renderer, so that screens can measure header
 * text through {@link #getHeaderRenderer()} before the table is shown.
 */
public class VHTableColumn extends TableColumn {

    public VHTableColumn() {
        this(0);
    }

    public VHTableColumn(int modelIndex) {
        super(modelIndex);
        setHeaderRenderer(createDefaultHeaderRenderer());
    }
}
