/*
 * A review action captioned either "Review" or "Review " plus a caption. That caption is also kept
 * as functionName for use by BaseAction.
 */
package com.cytelin.v21.hht.action;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ReviewDataAction extends BaseOrderAction {

    private static final Logger log = Logger.getLogger(ReviewDataAction.class);

    public ReviewDataAction() {
        putValue(NAME, "Review");
    }

    public ReviewDataAction(String caption) {
        functionName = caption;
        // A caption of "Count" gives the button text "Review Count".
        putValue(NAME, "Review " + caption);
    }

    public void actionPerformed(ActionEvent e) {
    }
}
