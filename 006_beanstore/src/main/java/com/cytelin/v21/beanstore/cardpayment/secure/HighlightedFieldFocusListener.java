/*
 * Selects all text in the watched text component each time it gains focus, so typed input replaces
 * the old contents; losing focus does nothing.
 */
package com.cytelin.v21.beanstore.cardpayment.secure;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Listener used to handle focus setting for textbox controls
 */
class HighlightedFieldFocusListener implements FocusListener {

    JTextComponent _c;

    public HighlightedFieldFocusListener(JTextComponent c) {
    	_c = c;
    }
            
    public void focusGained(FocusEvent e) {
    	_c.selectAll();
    }
            
    public void focusLost(FocusEvent e) {
    }
}
