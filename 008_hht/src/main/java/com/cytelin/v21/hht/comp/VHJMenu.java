package com.cytelin.v21.hht.comp;

import javax.swing.JMenu;

/**
 * A menu of the hand-held menu bar. It opens on a click only, as a touch screen gives no hover.
 */
public class VHJMenu extends JMenu {

    public VHJMenu(String text) {
        super(text);
        setDelay(0);
    }
}
