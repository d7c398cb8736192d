/*
 * Clears the requested label list and its audit entries under key "8", then logs it. No dialog is
 * shown, so the user gets no message from this class.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.SELList;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ClearSELDataAction extends BaseAction {

    private static final Logger log = Logger.getLogger(ClearSELDataAction.class);

    public ClearSELDataAction() {
        putValue(NAME, "Cancel Requested Labels");
    }

    public void actionPerformed(ActionEvent actionEvent) {
        SELList.clear();
        Audit.clear("8");
        log.info("SEL data cleared");
    }
}
