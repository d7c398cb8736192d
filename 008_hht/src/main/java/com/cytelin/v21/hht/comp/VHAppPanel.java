package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.IApplication;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.TabSelectionListener;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * <p>Parent class for all tab panels.
 */

public abstract class VHAppPanel extends JPanel implements
  IApplication, TabSelectionListener, ContextMenuController {

  /**
   * Creates a new VHAppPanel instance and names it blank.
   */
  public VHAppPanel() {
    // Blank rather than unnamed: getName() then returns an empty string, not null.
    this("");
  }

  /**
   * Creates a new VHAppPanel instance and names it.
   *
   * @param name the name for this panel.
   */
  public VHAppPanel(String name) {
    super();
    // A null name keeps the component's default name.
    if (name != null) {
      setName(name);
    }
  }

  /**
   * Creates a tab panel with the specified layout manager.
   *
   * @param mgr the LayoutManager to use for this panel.
   */
  public VHAppPanel(LayoutManager mgr) {
    // This constructor sets no name.
    super(mgr);
  }


  //
  // ===[ Methods ]==========================================================
  //

  /**
   * Implemented by all sub-classed panels.
   * This event should be passed from the event dispatch handler.
   *
   * @param e
   */
  public abstract void tabSelected(TabSelectionEvent e);

  /**
   * Implemented by all sub-classed panels.
   * This event should be passed from the event dispatch handler.
   *
   * @param e
   */
  public abstract void tabDeselected(TabSelectionEvent e);

  /**
   * Override method to return the name of this application.
   */
  public abstract String getAppName();

  /**
   * Override method to initialise all components.
   * This should be called once the application is ready for consumption.
   */
  public void init() {
  }


  /**
   * Setup context menu handler.
   */
  public void setupContextMenu() {
    // The application name is the key passed to the manager, so it decides which items appear.
    ContextMenuManager.getInstance().setupForContext(getAppName());
  }

  /**
   * Tear down context menu handler.
   */
  public void teardownContextMenu() {
    ContextMenuManager.getInstance().clearContextItems();
  }


  // -------------------------------------------------------------------------

  /**
   * Helper method to focus on the first text component.
   */
  protected void focusFirstTextComponent() {
    // set focus to the first enabled text component
    Component[] comps = getComponents();
    // Only direct children are searched, in the order they were added. Nested text fields are
    // skipped, and nothing happens if none is enabled.
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof JTextComponent && comps[i].isEnabled()) {
        comps[i].requestFocus();
        break;
      }
    }
  }
}
