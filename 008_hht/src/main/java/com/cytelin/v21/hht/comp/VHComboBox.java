package com.cytelin.v21.hht.comp;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * <p>A combo-box that by default disables focus traversal.</p>
 */

public class VHComboBox extends JComboBox {
    /**
     * Constructor for the VHComboBox object without focus traversal
     */
    public VHComboBox() {
        // By default, neither clicks nor keyboard traversal give this combo box focus.
        this(false);
    }

    /**
     * Constructor for the VHComboBox object
     *
     * @param requestFocus whether the combo-box may request focus
     */
    public VHComboBox(boolean requestFocus) {
        // The same flag drives isFocusTraversable() below.
        setRequestFocusEnabled(requestFocus);
    }

    /**
     * Constructor for the VHComboBox object
     *
     * @param items List of items in combo-box
     */
    public VHComboBox(Vector items, boolean requestFocus) {
        super(items);
        setRequestFocusEnabled(requestFocus);
    }

    /**
     * Constructor for the VHComboBox object
     *
     * @param items List of items in combo-box
     */
    public VHComboBox(Object[] items, boolean requestFocus) {
        super(items);
        setRequestFocusEnabled(requestFocus);
    }

    /**
     * Traversal follows the click-focus flag set in the constructors.
     */
    public boolean isFocusTraversable() {
        return isRequestFocusEnabled();
    }
}
