package com.cytelin.v21.hht.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Provides the HHT LookAndFeel for the tabbed pane; it reads the "TabbedPane.*" defaults that
 * HHTLookAndFeel registers.
 */
public class HHTTabbedPaneUI extends MetalTabbedPaneUI
{
  public static ComponentUI createUI(final JComponent c)
  {
    return new HHTTabbedPaneUI();
  }
}
