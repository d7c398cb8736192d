package com.cytelin.v21.hht.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Provides the HHT LookAndFeel for the main menu buttons; it reads the "MenuButton.*" defaults
 * that HHTLookAndFeel registers.
 */
public class HHTMenuButtonUI extends MetalButtonUI
{
  private static final HHTMenuButtonUI buttonUI = new HHTMenuButtonUI();

  private static final String propertyPrefix = "MenuButton" + ".";

  public static ComponentUI createUI(final JComponent c)
  {
    return buttonUI;
  }

  protected String getPropertyPrefix()
  {
    return propertyPrefix;
  }
}
