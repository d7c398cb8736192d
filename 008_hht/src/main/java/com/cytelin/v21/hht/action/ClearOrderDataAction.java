/*
 * Cancels the current order. It wipes the order lines and the audit entries kept under key "7",
 * and confirms only when there was something to discard. It then lets the order entry tab refresh
 * and switches to that tab. The record count is read before clearing so that the message reflects
 * the data being thrown away.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.TabSelectionListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ClearOrderDataAction extends BaseOrderAction {

    private static final Logger log = Logger.getLogger(ClearOrderDataAction.class);

    public ClearOrderDataAction() {
        putValue(NAME, "Cancel Order");
    }

    public void actionPerformed(ActionEvent e) {
        // Read before OrderLine.clear so that the result describes the order as it stood before
        // the reset.
        boolean dataAvailable = checkOrderAvailable();
        OrderLine.clear();
        Audit.clear("7");
        log.info("Order data cleared");
        // Clearing always happens; only the message depends on prior data, so an empty order is
        // reset silently.
        if (dataAvailable) {
            showOrderCancelledDialog();
        }

        Component c =
                ((MainApp) VHUtils.getFrame()).getTabbedPane().getComponentAt("OrderEntry");

        // The tab content is notified only if it implements TabSelectionListener, which lets it
        // refresh itself after the data is gone.
        if (c instanceof TabSelectionListener) {
           ((TabSelectionListener) c).tabSelected(new TabSelectionEvent(1, this));
        }

        // Selecting the tab is posted to the event queue, so it runs after this handler has
        // returned and the modal dialog has closed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab("OrderEntry");
            }
        });

    }



    /*
     * ----- private stuff ------
     */


    private void showOrderCancelledDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        d.add(new VHLabel("Order cancelled"));
        d.setVisible(true);
    }

}
