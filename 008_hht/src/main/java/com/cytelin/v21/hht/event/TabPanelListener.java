package com.cytelin.v21.hht.event;

import java.awt.Component;

/**
 * Pairs the component shown on a tab with callbacks for when that tab becomes visible and hidden.
 */
public interface TabPanelListener {

    /**
     * Returns the Component to attach to a tab
     * @return Component to be added to
     */
    public Component getComponent();

    /**
     * Called when the container is visible on the screen
     */
    public void activate();

    /**
     * Called when the container ceases to be visible on the screen
     */
    public void deActivate();
}
