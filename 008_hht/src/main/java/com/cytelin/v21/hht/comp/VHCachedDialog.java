package com.cytelin.v21.hht.comp;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Simple dialog implementation based on the standard VHDialog.
 */
public class VHCachedDialog extends VHDialog implements ActionListener {

    /**
     * Create an empty dialog based on a predefined master.
     */
    public VHCachedDialog(Frame frame) {
        super(frame);
    }

    /**
     * Clear off the previous uses of this dialog.
     */
    public void clear() {
        // Hidden first, then emptied so the same instance can be filled again. Removing a button
        // that isn't present does nothing.
        setVisible(false);
        panel1.removeAll();

        // Dropped so that a later use can't notify the previous caller.
        listener = null;

        mainPanel.remove(okButton);
        mainPanel.remove(cancelButton);
        mainPanel.remove(yesButton);
        mainPanel.remove(noButton);
        mainPanel.remove(closeButton);
        mainPanel.remove(continueButton);
        mainPanel.remove(thisButton);
        mainPanel.remove(previousButton);

        // Otherwise Enter could still trigger a removed button.
        getRootPane().setDefaultButton(null);
    }

    /**
     * Send on an ActionEvent by wrapping the one received locally.
     */
    public void actionPerformed(ActionEvent e) {
        // The pressed button is recorded before the listener runs.
        setButtonPressed(e.getActionCommand());

        // propagate an action performed event out to original listener
        ActionEvent event = new ActionEvent(e.getSource(),
                                            ActionEvent.ACTION_PERFORMED,
                                            e.getActionCommand());

        // The listener hears at most one event per setup, and the dialog hides even when there is
        // no listener.
        if (listener != null) {
            listener.actionPerformed(event);
            listener = null;
        }

        setVisible(false);
    }
}
