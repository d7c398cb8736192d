package com.cytelin.v21.hht.plaf;

import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * The button listener of the HHT image buttons: repaints the whole button when the focus moves, so
 * that the focus rectangle drawn around its icon and text is cleared.
 */
public class HHTButtonListener extends BasicButtonListener {

	public HHTButtonListener(AbstractButton b) {
		super(b);
	}

	public void focusGained(FocusEvent e) {
		super.focusGained(e);
		((AbstractButton) e.getSource()).repaint();
	}

	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		((AbstractButton) e.getSource()).repaint();
	}
}
