/*
 * Confirms a price check session. When PriceValidation holds at least one record, it sends the
 * data through Comms with a busy cursor shown, then reports success or failure in a modal dialog.
 * With no records it skips communication and shows a not-found message. Only the result of
 * sendTVData decides which dialog appears.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.app.Comms;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class SendPriceCheckDataAction extends BaseAction {

    private static final Logger log = Logger.getLogger(SendPriceCheckDataAction.class);

    public SendPriceCheckDataAction() {
        putValue(NAME, "Confirm Price Check");
    }

    public void actionPerformed(ActionEvent e) {
        boolean dataAvailable = checkDataAvailable();
        if (dataAvailable) {
            // The busy cursor is shown before Comms is built and is hidden only after both sends
            // have returned.
            BusyCursor.showBusyCursor();
            // Each click builds a new Comms and VHProgress instead of reusing earlier ones.
            Comms comms = new Comms(new VHProgress(500));
            boolean ret = comms.sendTVData();
            // The result of this call is not read, so a failed sendUPData alone still leads to the
            // success dialog when sendTVData returned true.
            comms.sendUPData();
            BusyCursor.hideBusyCursor();

            // The dialogs open after the busy cursor is hidden, so the result is read with a
            // normal cursor. PriceValidation's records are left in place here either way.
            if (ret) {
                showConfirmSuccessDialog();
            } else {
                showConfirmFailedDialog();
            }
        } else {
            // This branch is reached only when the count is zero or below, and no Comms object is
            // created.
            showNoPriceCheckFoundDialog();
        }
    }

    private boolean checkDataAvailable() {
        // The count is read fresh on every click rather than cached, so a session cleared
        // elsewhere is reported as not found.
        int recCount = PriceValidation.getRecordCount();

        return recCount > 0;
    }


    /*
     * ----- private stuff ------
     */


    private void showConfirmSuccessDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        d.add(new VHLabel("The price check session"));
        d.add(new VHLabel("was confirmed successfully"));
        d.setVisible(true);
    }

    private void showConfirmFailedDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        d.add(new VHLabel("Failed to confirm price check"));
        d.add(new VHLabel("Please retry later and"));
        d.add(new VHLabel("contact support if the"));
        d.add(new VHLabel("problem persists"));
        d.setVisible(true);
    }

    private void showNoPriceCheckFoundDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        d.add(new VHLabel("No price check session"));
        d.add(new VHLabel("was found to confirm"));
        d.setVisible(true);
    }

}
