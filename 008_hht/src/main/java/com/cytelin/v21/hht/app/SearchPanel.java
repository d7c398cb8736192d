package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.TabSelectionListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * Class SearchPanel.
 *
 */
public class SearchPanel extends VHAppPanel
    implements NumericInputPreferred {
    /**
     * The application that owns this search. It is activated and deactivated with the tab and may
     * be unset.
     */
    private TabPanelListener listener;
    private Component comp;

    /**
     * SearchPanel constructor .
     */
    public SearchPanel() {
        this.setLayout(new BorderLayout());
    }

    /**
     * Sets the application.
     *
     * @param listener a TabPanelListener
     */
    public void setApplication(
        TabPanelListener listener) {
        this.listener = listener;
    }

    /**
     * tabSelected.
     *
     * @param tse a TabSelectionEvent
     */
    public void tabSelected(
        TabSelectionEvent tse) {
        if (this.listener != null) {
            this.listener.activate();
        }
        // Tab changes are forwarded only to a hosted component that listens for them.
        if (this.comp instanceof TabSelectionListener) {
            ((TabSelectionListener) this.comp)
                .tabSelected(tse);
        }
    }

    /**
     * tabDeselected.
     *
     * @param tse a TabSelectionEvent
     */
    public void tabDeselected(
        TabSelectionEvent tse) {
        if (this.listener != null) {
            this.listener.deActivate();
        }
        if (this.comp instanceof TabSelectionListener) {
            ((TabSelectionListener) this.comp)
                .tabDeselected(tse);
        }
    }

    /**
     * Adds the component.
     *
     * @param component a Component
     *
     * @return a Component
     */
    public Component add(
        Component component) {
        // Each add goes into the centre slot. Only the last component added receives tab events.
        this.add(
            component, BorderLayout.CENTER);
        this.comp = component;
        return component;
    }

    /**
     * showPreviousTab.
     */
    public void showPreviousTab() {
        if (this.listener == null) {
            return;
        }
        ((MainApp) VHUtils.getFrame())
            .getTabbedPane()
            .setSelectedComponent(
            this.listener.getComponent());
    }

    /**
     * setEnabled.
     *
     * @param enabled a boolean
     */
    public void setEnabled(
        boolean enabled) {
        // The enabled state lives on the tabbed pane entry added under the name "Search", not on
        // this panel.
        int tab =
            ((MainApp) VHUtils.getFrame())
                .getTabbedPane()
                .indexOfTabName("Search");
        ((MainApp) VHUtils.getFrame())
            .getTabbedPane()
            .setEnabledAt(tab, enabled);
    }

    /**
     * isEnabled.
     *
     * @return a boolean
     */
    public boolean isEnabled() {
        int tab =
            ((MainApp) VHUtils.getFrame())
                .getTabbedPane()
                .indexOfTabName("Search");
        return ((MainApp) VHUtils.getFrame())
            .getTabbedPane()
            .isEnabledAt(tab);
    }

    public String getAppName() {
        return "searchPanel";
    }

}
