/*
 * An amend screen for an existing order line, built on SimpleOrderEntry's fields and resetForm. A
 * product read looks up the line and shows its quantity. If no line exists, the code is handed to
 * the SimpleOrderEntry tab as a scan and the "ReplenishmentEntry" tab is selected instead.
 * Committing the quantity asks whether to save only when the value differs from the one loaded.
 * Afterwards the form is reset and the tab named by setReturnTab is selected. setReturnTab should
 * therefore be called before a commit.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;

/**
 * Class SimpleOrderAmend.
 *
 */

public class SimpleOrderAmend extends SimpleOrderEntry {

    /**
     * Name of the tab to select after a commit.
     */
    private String returnTab;
    /**
     * The quantity text as first shown. It is compared with the field on commit to decide whether
     * to ask about saving.
     */
    private String origQty;

    /**
     * actionPerformed.
     *
     * @param e an ActionEvent
     */
    public void actionPerformed(
        ActionEvent e) {

        if (e.getActionCommand().equals(
            "Product Read Successful")) {
            // The read uses the untrimmed product text.
            orderLine =
                OrderLine.read(
                    productCode.getText());
            // No existing line: the entered code is forwarded to the entry panel's scan handling,
            // and this form is cleared.
            if (orderLine == null) {
                SimpleOrderEntry entry =
                    (SimpleOrderEntry) (
                    (MainApp) VHUtils
                        .getFrame())
                        .getTabbedPane()
                        .getComponentAt(
                        "SimpleOrderEntry");
                VHScannerEvent event =
                    new VHScannerEvent();
                event.setText(
                    productCode
                        .getEnteredCode());
                entry.scanPerformed(event);
                ((MainApp) VHUtils
                    .getFrame())
                    .getTabbedPane()
                    .selectTab(
                    "ReplenishmentEntry");
                resetForm();
                return;
            }

            productCode.setEnabled(false);
            quantity.setEnabled(true);
            quantity.setText(
                ""
                    + orderLine
                        .getOrderQty());
            origQty = quantity.getText();
            quantity.requestFocus();
            quantity.setCaretPosition(0);
            quantity.moveCaretPosition(
                quantity.getText().length());

        } else if (
            e.getSource().equals(quantity)) {

            // Disabled first so the field takes no further input while the dialog is open.
            quantity.setEnabled(false);

            if (!quantity
                .getText()
                .equals(origQty)) {
                VHDialog dialog =
                    VHUtils.getDialog();
                dialog.add(
                    new JLabel(
                    "Do you want to save"));
                dialog.add(
                    new JLabel(
                    "changed quantities?"));
                dialog.setMode(3);
                dialog.setDefaultButton(9997);
                dialog.setModal(true);
                dialog.setVisible(true);

                // The line is saved only if the dialog's pressed button is "dialog.YES". Any other
                // answer leaves the stored quantity as it was.
                if (dialog
                    .getButtonPressed()
                    .equals("dialog.YES")) {
                    // Even with YES, a quantity of "0" or an empty field is not written to the
                    // line.
                    if (!quantity
                        .getText()
                        .equals("0")
                        && !quantity
                            .getText()
                            .equals("")) {

                        orderLine
                            .setOrderQty(
                            Integer
                                .parseInt(
                                quantity
                                    .getText()));
                        orderLine
                            .update();
                    }
                }
            }

            // Runs whether or not anything was saved, then returns to the tab set by setReturnTab.
            resetForm();
            ((MainApp) VHUtils
                .getFrame())
                .getTabbedPane()
                .selectTab(returnTab);
        }
    }

    /**
     * tabSelected.
     *
     * @param tse a TabSelectionEvent
     */
    public void tabSelected(
        TabSelectionEvent tse) {
        productCode
            .addActionListener(this);
        quantity
            .addActionListener(this);
        if (productCode.isEnabled()) {
            productCode.requestFocus();
        } else {
            quantity.requestFocus();
        }
    }

    /**
     * tabDeselected.
     *
     * @param tse a TabSelectionEvent
     */
    public void tabDeselected(
        TabSelectionEvent tse) {
        productCode.removeActionListener(
            this);
        quantity.removeActionListener(this);
        // The scanner is unregistered here, but tabSelected does not register it.
        VHUtils.getScanner().unRegister();
    }

    /**
     * Sets the productCode.
     *
     * @param code a String
     */
    public void setProductCode(String code) {
        // Lets another panel start an amend for a given code. The code goes through the same
        // product read path as typed input.
        productCode.setText(code);
        productCode.actionPerformed(
            new ActionEvent(this, 0, ""));
    }

    /**
     * Sets the returnTab.
     *
     * @param tabName a String
     */
    public void setReturnTab(String tabName) {
        returnTab = tabName;
    }

    public String getAppName() {
        return "orderAmend";
    }

}
