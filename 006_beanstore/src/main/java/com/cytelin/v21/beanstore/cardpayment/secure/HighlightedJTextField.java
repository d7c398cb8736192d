package com.cytelin.v21.beanstore.cardpayment.secure;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Implementation of JTextField with automatic highlighting of contents on focus change
 */
public class HighlightedJTextField
  extends JTextField {

	public HighlightedJTextField(Document doc, String str, int col) {
		super(doc, str, col);
        // Every instance selects all its text when it gains focus.
        addFocusListener(new HighlightedFieldFocusListener(this));
	}

}
