package com.cytelin.v21.hht.plaf;

import javax.swing.text.Element;
import javax.swing.text.PasswordView;

/**
 * The view of the HHT password fields: every character is shown as the field's echo character.
 */
public class HHTPasswordView extends PasswordView {

	public HHTPasswordView(Element elem) {
		super(elem);
	}
}
