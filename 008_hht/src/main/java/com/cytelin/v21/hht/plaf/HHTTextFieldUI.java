/*
 * Supplies the delegate registered under TextFieldUI. It keeps the basic text field behavior but
 * installs HHTFieldCaret as the caret, with a new delegate created for each field.
 */
package com.cytelin.v21.hht.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Caret;

/**
 * Provides the HHT LookAndFeel for the TextField component.
 * Overrides createCaret().
 */
public class HHTTextFieldUI extends BasicTextFieldUI
{
    public HHTTextFieldUI()
    {
        super();
    }

    public static ComponentUI createUI(final JComponent c)
    {
       return new HHTTextFieldUI();
    }

    protected Caret createCaret() {
		HHTFieldCaret caret = new HHTFieldCaret();
        return caret;
    }


}
