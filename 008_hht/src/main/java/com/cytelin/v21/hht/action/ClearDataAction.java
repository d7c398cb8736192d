/*
 * A generic cancel action. It runs the inherited BaseAction handling, then shows a modal dialog
 * saying the named function was cancelled. Nothing in this class clears data itself.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ClearDataAction extends BaseAction {

    private static final Logger log = Logger.getLogger(ClearDataAction.class);

    public ClearDataAction() {
    }

    public ClearDataAction(String funcName) {
        functionName = funcName;
        // The caption is built from the name; "Stock" becomes "Cancel Stock".
        putValue(NAME, "Cancel " + funcName);
    }


    public void actionPerformed(ActionEvent e) {
        // The inherited handling runs first, so the cancelled message appears only after it
        // returns.
        super.actionPerformed(e);
        showCancelledDialog();
    }


    /*
     * ----- private stuff ------
     */


    private void showCancelledDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        // With the no-argument constructor, functionName keeps whatever value BaseAction gives it,
        // so the message text depends on that default.
        d.add(new VHLabel(functionName + " cancelled"));
        d.setVisible(true);
    }

}
