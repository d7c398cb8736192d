package com.cytelin.v21.hht.plaf;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Provides the HHT LookAndFeel for the combo box component.
 */
public class HHTComboBoxUI extends BasicComboBoxUI
{
	static DefaultListCellRenderer textRenderer = new DefaultListCellRenderer();

  public HHTComboBoxUI()
  {
    super();
  }

  /**
   * A new delegate is created for each combo box, because the Windows combo box delegate keeps
   * state for the component it is installed on.
   */
  public static ComponentUI createUI(final JComponent c)
  {
    return new HHTComboBoxUI();
  }

  public void installUI(final JComponent c)
  {
    super.installUI(c);
  }

  /**
   * Marks the cached minimum size as dirty so that it is recalculated
   * on every call.
   */
  public Dimension getMinimumSize(final JComponent c)
  {
    // Without this flag the superclass would keep returning the size it cached first, even after
    // the items or font change.
    isMinimumSizeDirty = true;
    return super.getMinimumSize(c);
  }
  
}
