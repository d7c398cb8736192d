package com.cytelin.v21.hht.event;

/**
 * Interface to propagate tab selection to listeners
 */
public interface TabSelectionListener {

    /**
     * Happens when the user selected a tab
     * @param tabSelectionEvent the event
     */
    public void tabSelected(TabSelectionEvent tabSelectionEvent);

    /**
     * Happens when the user deselected a tab
     * @param tabSelectionEvent the event from the tab
     */
    public void tabDeselected(TabSelectionEvent tabSelectionEvent);
}
