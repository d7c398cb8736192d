package com.cytelin.v21.hht.plaf;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

/**
 * The caret of the HHT text fields. Its visibility is switched by the fields themselves (on when
 * an enabled field gains the focus), so a focus change does not switch it here.
 */
public class HHTFieldCaret extends DefaultCaret {

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}
}
