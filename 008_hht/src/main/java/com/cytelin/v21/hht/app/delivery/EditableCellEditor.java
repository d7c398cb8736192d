/*
 * Wraps a text field, combo box or check box as a table cell editor that accepts every event as a
 * reason to start editing. It also always lets the edited cell be selected, and each constructor
 * simply hands its component to DefaultCellEditor.
 */
package com.cytelin.v21.hht.app.delivery;

import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public  class EditableCellEditor  extends DefaultCellEditor{
    public EditableCellEditor (JTextField jTextField) {
        super(jTextField);
    }


     public EditableCellEditor (JComboBox jTextField) {
     super(jTextField);
    }

     public EditableCellEditor (JCheckBox check) {
       super(check);
    }

    /*
     * Tells editor cell is always editable
     */
     public boolean isCellEditable(EventObject eo) {
       return true;
     }

     /*
      * Allows cell to be selected regardless
      */
      public boolean shouldSelectCell(EventObject eo) {
        return true;
      }
}
