package com.cytelin.v21.hht.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * Provides the HHT LookAndFeel for the check (toggle) buttons; it reads the "CheckButton.*"
 * defaults that HHTLookAndFeel registers.
 */
public class HHTCheckButtonUI extends MetalToggleButtonUI
{
  private static final HHTCheckButtonUI buttonUI = new HHTCheckButtonUI();

  private static final String propertyPrefix = "CheckButton" + ".";

  public static ComponentUI createUI(final JComponent c)
  {
    return buttonUI;
  }

  protected String getPropertyPrefix()
  {
    return propertyPrefix;
  }
}
