/*
 * Clears the price check session and its audit entries under key "6", logs the clear and always
 * confirms with a modal dialog.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ClearPriceCheckDataAction extends BaseAction {

    private static final Logger log = Logger.getLogger(ClearPriceCheckDataAction.class);

    public ClearPriceCheckDataAction() {
        putValue(NAME, "Cancel Price Check");
    }

    public void actionPerformed(ActionEvent e) {
            // No record count is checked first, unlike the order cancel, so the success message
            // shows even when nothing was stored.
            PriceValidation.clear();
            Audit.clear("6");
            log.info("Price Check data cleared");
            // The dialog is shown after both clears and the log line, so the user sees it only
            // once the data is already gone.
            showConfirmSuccessDialog();
    }


    /*
     * ----- private stuff ------
     */


    private void showConfirmSuccessDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        d.add(new VHLabel("The price check session"));
        d.add(new VHLabel("was cleared successfully"));
        d.setVisible(true);
    }

}
