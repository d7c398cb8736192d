/*
 * Base class for confirm actions. It supplies a caption built from the function name and three
 * modal dialogs: a prompt about unposted data that returns the pressed button, a success message
 * and a failure message. It defines no actionPerformed of its own.
 */
package com.cytelin.v21.hht.action;

import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.util.VHUtils;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class SendDataAction extends BaseOrderAction {

    private static final Logger log = Logger.getLogger(SendDataAction.class);

    public SendDataAction() {
        putValue(NAME, "Confirm");
    }

    public SendDataAction(String caption) {
        functionName = caption;
        putValue(NAME, "Confirm " + caption);
    }


    public String postDataDialog() {
        VHDialog d = VHUtils.getDialog();
        // This prompt uses plain JLabel rows and mode 4, while the other dialogs use VHLabel and
        // mode 1.
        d.add(new JLabel("You Have Unposted Data."));
        d.add(new JLabel("Do You Wish to Post it Now?"));
        d.setMode(4);
        // setModal(true) comes before setVisible, so the call waits for the dialog to close and
        // the button read below is the user's choice.
        d.setModal(true);
        d.setVisible(true);

        return d.getButtonPressed();
    }


    public void showSuccessDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        // With caption "Order" this reads "The Order was" and then "confirmed successfully".
        d.add(new VHLabel("The " + functionName + " was"));
        d.add(new VHLabel("confirmed successfully"));
        d.setVisible(true);
    }

    public void showConfirmFailedDialog() {
        VHDialog d = VHUtils.getDialog();
        d.setMode(1);
        d.setModal(true);
        // With caption "Order" the first line is "Failed to confirm Order", followed by the three
        // fixed retry lines.
        d.add(new VHLabel("Failed to confirm " + functionName));
        d.add(new VHLabel("Please retry later and"));
        d.add(new VHLabel("contact support if the"));
        d.add(new VHLabel("problem persists"));
        d.setVisible(true);
    }

}
