/*
 * Supplies the delegate that the look and feel registers under PasswordFieldUI. It uses
 * HHTPasswordView to render document elements and HHTFieldCaret as the caret. createUI returns a
 * new delegate for each field.
 */
package com.cytelin.v21.hht.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Provides the HHT LookAndFeel for the PasswordField component.
 * Overrides create() and createCaret().
 */
public class HHTPasswordFieldUI extends BasicPasswordFieldUI
{
    public HHTPasswordFieldUI()
    {
        super();
    }

    public static ComponentUI createUI(final JComponent c)
    {
       return new HHTPasswordFieldUI();
    }

	/**
	 * Called for each element of the field's document, so every element gets an HHTPasswordView.
	 */
	public View create(Element elem) {
		return new HHTPasswordView(elem);
	}
	
    protected Caret createCaret() {
	HHTFieldCaret caret = new HHTFieldCaret();
        return caret;
    }

}
