package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.IApplication;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.TabSelectionListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * <p>Title: v21 Project</p>
 * <p>Description: overrides default JTabbedPane to listen for tab selection changes
 * to call the {@link TabSelectionListener} methods on components added to this class
 * also adds the {@link com.cytelin.v21.hht.keypad keypad} panel, showing or hiding it as required</p>
 */
public class VHTabbedPane extends JTabbedPane {

    private static final Logger log = Logger.getLogger(VHTabbedPane.class);

    public static final String DEFAULT = "default";

    private Hashtable panes = new Hashtable();

    /**
     * Starts false and is set to true only by selectTab, so selections made before any selectTab
     * call do not record a previous tab.
     */
    private boolean setPrevious;

    /**
     * -1 means no previous tab, so showPreviousTab falls back to homeIndex.
     */
    private int previousIndex = -1;

    private int homeIndex;

    private VHFrame appFrame;

    public VHTabbedPane() {
        this(false);
    }

    public VHTabbedPane(boolean canRequestFocus) {
        this.setRequestFocusEnabled(canRequestFocus);
    }

    /**
     * focus traversal follows the request focus setting
     */
    public boolean isFocusTraversable() {
        return this.isRequestFocusEnabled();
    }

    public void setHomeIndex(int index) {
        this.homeIndex = index;
        log.debug("set homeIndex to: " + homeIndex);
    }
    public int getHomeIndex() {
        return this.homeIndex;
    }

    public void setAllEnabled(boolean state) {
        for (int i = 0; i < this.getTabCount(); i++) {
            this.setEnabledAt(i, state);
        }
    }

    public void addPane(String name, Component component) {
        addPane(name, component, null);
    }

    public void addPane(String name, Component component, Icon icon) {
        addPane(name, component, icon, true);
    }

    public void addPane(String name, Component component, boolean showTab) {
        addPane(name, component, null, showTab);
    }

    public void addPane(String name, Component component, Icon icon, boolean showTab) {
        // The stored index is the tab count before adding. It stays right only while tabs are
        // appended, never inserted or removed. The key keeps the name as passed, even if it was
        // empty.
        panes.put(name, new Integer(this.getTabCount()));
        // Unless the property is "false", selectable panes are wrapped, and the wrapper forwards
        // selection events and controls the keypad.
        if (Boolean.valueOf(HHTProperties.getProperty("numeric.keypad.show", "true")).booleanValue()) {
            if (component instanceof TabSelectionListener) {
                component = new VHPanelKeypadWrapper(this, component);
            }
        }
        // The map key above keeps the empty name; only the tab title becomes a space.
        if(name.equals("")){
            name = " ";
        }
        if (showTab) {
            log.trace("addPane: adding tab with name: " + name + " : showTab is true");
            addTab(name, icon, component);

        } else {
            log.trace("addPane: adding tab with name: " + name + " : showTab is false");
            addTab("", icon, component);
        }
        log.trace("tabCount: " + getTabCount());
    }

    /**
     * sets the component at a specified index, the component is wrapped in the {@link com.cytelin.v21.hht.keypad keypad} panel if it needed
     */
    public void setComponentAt(int index, Component component) {
        // Wrapped under the same rule as addPane, so replaced components still get keypad
        // handling.
        if (Boolean.valueOf(HHTProperties.getProperty("numeric.keypad.show", "true")).booleanValue()) {
            if (component instanceof TabSelectionListener) {
                component = new VHPanelKeypadWrapper(this, component);
            }
        }
        super.setComponentAt(index, component);
    }

    /**
     * sets the desired tab pane to display
     */
    public void setSelectedIndex(int index) {

        //set the pane this pane is made available on
        if (appFrame == null) {
            // Looked up lazily, as the frame may not exist when this pane is built.
            appFrame = VHUtils.getFrame();
        }

        // An open options popup would stay over the new pane, so it is closed first.
        if (ContextMenuManager.getInstance().getOptionsMenu().isPopupMenuVisible()) {
            log.debug("popup menu is visible, whilst switching panes, setting visible false");
            ContextMenuManager.getInstance().getOptionsMenu().setPopupMenuVisible(false);
        }

        int currentIndex = model.getSelectedIndex();
        // Selecting the tab that is already showing sends no deselect or select events.
        if (index != currentIndex) {
            // The old pane's context menu and deselection are handled before the switch, while it
            // is still the selected component.
            Component comp = getSelectedComponent();
            if (comp instanceof ContextMenuController) {
                log.debug("calling teardownContextMenu");
                ((ContextMenuController) comp).teardownContextMenu();
            }
            if (comp instanceof TabSelectionListener) {
                log.debug("calling tabDeselected on old tab");
                ((TabSelectionListener) comp).tabDeselected(new TabSelectionEvent(1, this));
            }

            if (this.setPrevious) {
                // Not recorded when selectTab was called with setPreviousTab false.
                previousIndex = currentIndex;
            }
            super.setSelectedIndex(index);
            Component newComp = getSelectedComponent();
            // The title changes only if the model actually moved to the requested index. For
            // wrapped panes the name comes from the wrapped component.
            if (this.getSelectedIndex() == index) {
                appFrame.setTitle(newComp.getName());
            }

            if (newComp instanceof ContextMenuController) {
                log.debug("calling setupContextMenu");
                ((ContextMenuController) newComp).setupContextMenu();
            }

            // Called last, so the new pane sees its own context menu and the new frame title.
            if (newComp instanceof TabSelectionListener) {
                log.debug("calling tabSelected on new component");
                ((TabSelectionListener) newComp).tabSelected(new TabSelectionEvent(1, this));
            }
        }
    }

    public void selectTab(String key) {
        selectTab(key, true);
    }

    /**
     * selects a tab by it's key and if the previous tab index should be set
     */
    public void selectTab(String key, boolean setPreviousTab) {
        Object value = panes.get(key);
        if (value != null) {
            // The flag applies only to this selection and is set back to true afterwards.
            int index = ((Integer) panes.get(key)).intValue();
            this.setPrevious = setPreviousTab;
            setSelectedIndex(index);
            this.setPrevious = true;
        } else {
            log.warn("tab name: " + key + " does not exist");
        }
    }

    /**
     * return the index of a pane in the tabPane joined to the tabName
     */
    public int indexOfTabName(String key) {
        // An unknown name throws NullPointerException, whereas selectTab logs it and carries on.
        return ((Integer) panes.get(key)).intValue();
    }

    /**
     * selects the previously shown tab, or the home tab if no previous tab is set
     */
    public void showPreviousTab() {
        if (previousIndex != -1) {
            log.debug("previous index set to: " + previousIndex + " selecting");
            setSelectedIndex(previousIndex);
        } else {
            log.debug("previous index set to: " + previousIndex + " selecting home index: " + homeIndex);
            setSelectedIndex(homeIndex);
        }
    }

    /**
     * gets the component at index specified by the tab name, and if the component is a {@link VHPanelKeypadWrapper} then returns the
     * wrapped component
     */
    public Component getComponentAt(String key) {
        int index = this.indexOfTabName(key);
        // Unwraps so callers get the pane as it was added, not the keypad wrapper.
        Component comp = getComponentAt(index);
        if (comp instanceof VHPanelKeypadWrapper) {
            comp = ((VHPanelKeypadWrapper) comp).getComponent();
        }
        return comp;
    }

    /**
     * gets the component at index specified, and if the component is a {@link VHPanelKeypadWrapper} then returns the
     * wrapped component
     */
    public Component getRealComponentAt(int index) {
        Component comp = getComponentAt(index);
        if (comp instanceof VHPanelKeypadWrapper) {
            comp = ((VHPanelKeypadWrapper) comp).getComponent();
        }
        return comp;
    }

    /**
     * Wrapper class for {@link VHTabbedPane} panes that are {@link TabSelectionListener}s, it brings in the numeric keypad where needed
     *
     */
    public static class VHPanelKeypadWrapper extends VHAppPanel implements NumericInputPreferred {

        private Component component;

        private final VHTabbedPane tabbedPane;

        /**
         * Only built for TabSelectionListener components. The getAppName cast also needs the
         * component to be an IApplication.
         */
        public VHPanelKeypadWrapper(VHTabbedPane pane, Component c) {
            tabbedPane = pane;
            this.component = c;
            this.setLayout(new BorderLayout());
            // The wrapped pane scrolls in both directions when it is larger than the tab.
            JScrollPane scroll = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scroll.setViewportView(c);
            this.add(scroll, BorderLayout.CENTER);
        }

        /* (non-Javadoc)
         * @see com.cytelin.v21.hht.event.TabSelectionListener#tabSelected(com.cytelin.v21.hht.event.TabSelectionEvent)
         */
        public void tabSelected(TabSelectionEvent tse) {
            log.debug("tab selected on component: " + (component instanceof IApplication ? ((IApplication) component).getAppName() : String.valueOf(component)));

            if (tabbedPane.appFrame == null) {
                tabbedPane.appFrame = VHUtils.getFrame();
            }

            // A pane that drives the keypad itself is left to show or hide it.
            if (component instanceof NumericInputPreferred && !(component instanceof KeypadController)) {
                log.debug("Showing keypad as component is NumericInputPreferred");
                VHUtils.setKeypadVisible(true);
            } else {
                log.debug("hiding keypad as component is not NumericInputPreferred or is controlling keypad");
                VHUtils.setKeypadVisible(false);
            }

            //focus the first text component on the wrapped panel
            super.focusFirstTextComponent();

            if (component != null) {
                ((TabSelectionListener) component).tabSelected(tse);
            }

            // Re-lays out the frame, since showing or hiding the keypad changes the space left for
            // the pane.
            tabbedPane.appFrame.invalidate();
            tabbedPane.appFrame.validate();
            tabbedPane.appFrame.repaint();
        }

        /* (non-Javadoc)
         * @see com.cytelin.v21.hht.event.TabSelectionListener#tabDeselected(com.cytelin.v21.hht.event.TabSelectionEvent)
         */
        public void tabDeselected(TabSelectionEvent tse) {
            log.debug("tab deselected on component: " + (component instanceof IApplication ? ((IApplication) component).getAppName() : String.valueOf(component)));

            if (tabbedPane.appFrame == null) {
                tabbedPane.appFrame = VHUtils.getFrame();
            }

            if (component != null) {
                ((TabSelectionListener) component).tabDeselected(tse);
            }
        }

        public Component getComponent() {
            return this.component;
        }

        /* (non-Javadoc)
         * @see java.awt.Component#getName()
         */
        public String getName() {
            // setSelectedIndex takes the frame title from this, so it must be the wrapped pane's
            // name.
            return component.getName();
        }

        public String getAppName() {
            return ((IApplication) component).getAppName();
        }
    }

}
