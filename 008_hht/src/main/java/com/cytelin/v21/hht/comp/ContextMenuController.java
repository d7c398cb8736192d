/*
 * Contract for components that set up and tear down their context menu.
 */
package com.cytelin.v21.hht.comp;

public interface ContextMenuController {
    void setupContextMenu();

    void teardownContextMenu();
}
