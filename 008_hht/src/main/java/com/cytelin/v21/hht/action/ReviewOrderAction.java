/*
 * Opens the order review tab when at least one order line exists. Otherwise it shows the shared
 * no-order dialog with the word "review".
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ReviewOrderAction extends BaseOrderAction {

    private static final Logger log = Logger.getLogger(ReviewOrderAction.class);

    public ReviewOrderAction() {
        putValue(NAME, "Review Order");
    }

    public void actionPerformed(ActionEvent e) {
        log.debug("Showing Review Order List screen");
        boolean dataAvailable = checkOrderAvailable();
        try {
            if (dataAvailable) {
                log.info("showing SimpleOrderReview tab");
                ((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab("SimpleOrderReview");
            } else {
                // This produces the two lines "No order available" and "to review".
                showNoOrderFoundDialog("review");
            }
        } catch (Throwable t) {
            // Any Throwable is logged and not rethrown, so the event thread carries on. That
            // includes a ClassCastException if the frame is not a MainApp.
            log.error("Error reviewing order", t);
        }
    }

}
