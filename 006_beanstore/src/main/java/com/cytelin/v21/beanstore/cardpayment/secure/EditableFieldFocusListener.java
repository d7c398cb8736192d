package com.cytelin.v21.beanstore.cardpayment.secure;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Listener used to handle focus setting for textbox controls that can be disabled
 */
public class EditableFieldFocusListener implements FocusListener {

    JTextComponent _c;

    public EditableFieldFocusListener(JTextComponent c) {
    	_c = c;
    }
            
    public void focusGained(FocusEvent e) {
    	// Passes focus on from a non-editable field, so focus skips it.
    	if (!_c.isEditable()) _c.transferFocus();
    }
            
    public void focusLost(FocusEvent e) {
    }
}
