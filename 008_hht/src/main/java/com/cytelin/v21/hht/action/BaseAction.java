package com.cytelin.v21.hht.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;

/**
 * Base of the menu actions of the hand-held screens. A screen registers itself as a listener; when
 * the action is chosen, it is passed on to every registered listener in order.
 */
public abstract class BaseAction extends AbstractAction {

    /** The name of the function the action belongs to, e.g. "Order", used in captions and dialogs. */
    protected String functionName;

    private Vector listeners = new Vector();

    public void addActionListener(ActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeActionListener(ActionListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Passes the event on to the registered listeners.
     */
    public void actionPerformed(ActionEvent e) {
        Vector targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            ((ActionListener) targets.elementAt(i)).actionPerformed(e);
        }
    }
}
