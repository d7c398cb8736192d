package com.cytelin.v21.hht.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Provides the HHT LookAndFeel for the button component; it reads the "Button.*" defaults that
 * HHTLookAndFeel registers.
 */
public class HHTButtonUI extends MetalButtonUI
{
  private static final HHTButtonUI buttonUI = new HHTButtonUI();

  public static ComponentUI createUI(final JComponent c)
  {
    return buttonUI;
  }
}
