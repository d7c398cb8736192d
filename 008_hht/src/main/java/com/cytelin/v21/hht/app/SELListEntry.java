/*
 * A Swing panel for building label request lines one product at a time: a product code is read,
 * then a quantity is entered and committed. A successful read creates a SELList record and moves
 * input to the quantity field. Committing the quantity checks it. Depending on the
 * "batchPrint.SELRequest" property and the selected label type, the line is then inserted into a
 * batch or sent to print at once. Scanner events go through the same two steps. Listeners and the
 * scanner registration are attached in tabSelected and removed in tabDeselected, so the panel
 * reacts only while its tab is showing.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.device.VHPrinterSelector;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.printer.SelMediaDTO;
import com.cytelin.v21.star.hhtclient.service.selrequest.SELServiceHelper;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Both keyed input (actionPerformed) and scanner input (scanPerformed) drive the same
 * product-then-quantity state, which is held in selList and the enabled flags of the two fields.
 */
public class SELListEntry extends VHAppPanel 
    implements NumericInputPreferred, ActionListener, VHScannerListener {

    private static final Logger log = 
        Logger.getLogger(SELListEntry.class);

    private VHProductAccept productCode = new VHProductAccept();
    private VHLabelTextField quantity = new VHLabelTextField();

    /**
     * The line being built between a product read and the quantity commit. resetForm sets it back
     * to null.
     */
    private SELList selList;
    /**
     * The last code scanned into the product field. A later scan is compared with it to tell a
     * repeat scan, which adds to the quantity, from a new product.
     */
    private String scannedCode;
    private VHTabbedPane tabPane;

    /**
     * SELListEntry constructor.
     */
    public SELListEntry() {
        // Any exception from jbInit is only printed, and construction still completes.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Component initialization.
     */
    void jbInit() throws Exception {

        // The quantity field stays disabled until a product read succeeds. It allows up to four
        // characters, but actionPerformed rejects values above 99.
        quantity.setLabelWidth(40);
        quantity.setLabel("Qty");
        quantity.setEnabled(false);
        quantity.setMaxLength(4);

        // layout the two rows
        setLayout(new GridBagLayout());
        // The product row stretches horizontally. The quantity row keeps its preferred width (fill
        // NONE, weightx 0). An empty panel below takes all spare height (weighty 100), which keeps
        // both rows at the top.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 5, 5, 5);
        add(productCode, gbc);
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        add(quantity, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = 2;
        add(new JPanel(), gbc);
        // Assumes the application frame is a MainApp when this panel is built.
        tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();

    }

    /**
     * CommandAction.
     *
     * @param e the e
     */
    public void actionPerformed(ActionEvent e) {

        // The product component reports a successful read with this action command. The quantity
        // stays 0 until the user commits a value.
        if (e.getActionCommand().equals("Product Read Successful")) {
            selList = new SELList();
            selList.setCode(productCode.getText().trim());
            selList.setQuantity(0);
            productCode.setEnabled(false);
            quantity.setEnabled(true);
            // Presets 1 and selects the whole text, so typed digits replace it.
            quantity.setText("1");
            quantity.requestFocus();
            quantity.setCaretPosition(0);
            quantity.moveCaretPosition(quantity.getText().length());

        } else if (e.getSource().equals(quantity)) {

            // If the text does not parse, a dialog is shown and the field is set back to 1. The
            // method returns without resetForm, so the user stays on the quantity step.
            int qty = 0;
            try {
                qty = Integer.parseInt(quantity.getText());
            } catch (NumberFormatException e1) {
                VHUtils.getDialog().add(
                    new JLabel("Invalid quantity entered"));
                VHUtils.getDialog().add(
                    new JLabel("Value set back to 1"));
                VHUtils.getDialog().add(
                    new JLabel("Review and Amend."));
                VHUtils.getDialog().setMode(6);
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                quantity.setText("1");
                return;
            }

            // A quantity of 0 or less saves nothing but still clears the form for the next product.
            if (qty > 0) {

                // A quantity above 99 returns after the dialog. The typed value and the product
                // are kept, so the user can amend the value.
                if (qty > 99) {
                    VHUtils.getDialog().add(
                        new JLabel("Maximum Replenishment"));
                    VHUtils.getDialog().add(
                        new JLabel("Quantity Exceeded."));
                    VHUtils.getDialog().add(
                        new JLabel("No More Than 99 Allowed."));
                    VHUtils.getDialog().add(
                        new JLabel("Review and Amend."));
                    VHUtils.getDialog().setMode(6);
                    VHUtils.getDialog().setModal(true);
                    VHUtils.getDialog().setVisible(true);
                    return;
                }

                selList.setQuantity(qty);
                // The property is read on every commit. Boolean.valueOf gives false for null and
                // for any text other than "true" in any case.
                boolean batchPrint =
                    Boolean.valueOf(
                        HHTProperties.getProperty(
                            "batchPrint.SELRequest")).booleanValue();

                if (batchPrint) {
                    log.info("batchPrint set to true, "
                                + "adding line to batch");
                    // Commits wait here until a label type has been chosen.
                    while (VHUtils.getLabelType() == null) {
                        // select a label type
                        VHPrinterSelector.getInstance().selectLabelType();
                    }
                    selList.setMediaName(VHUtils.getLabelType().getName());
                    selList.insert();
                } else {
                    // Outside batch mode, a line for a promotional label is still batched under
                    // the current label name. Any other line is printed straight away from its
                    // code and quantity.
                    if (isPromotionalLabel()) {
                        log.info("label is a promotional type, adding "
                                + "line to batch");
                        selList.setMediaName(
                            VHUtils.getLabelType().getName());
                        selList.insert();
                    } else {
                        SELServiceHelper.printSELLabel(selList.getCode(),
                            selList.getQuantity());
                    }
                }
            }
            resetForm();
        }
    }

    /**
     * Is the current label type selected related to promotion allocations?
     * @return true if promotional, otherwise false
     */
    private boolean isPromotionalLabel() {
        // With no label type selected the result is false. Otherwise it depends only on whether
        // the label's valc constant equals the fixed value 61806.
        SelMediaDTO selectedMedia = VHUtils.getLabelType();
        if (selectedMedia != null) {
            return selectedMedia.getValcConstant() == 61806;
        }
        return false;
    }

    /**
     * tab selected.
     *
     * @param tse the tse
     */
    public void tabSelected(TabSelectionEvent tse) {
        // Listeners are added on each selection and removed in tabDeselected. That pairing keeps
        // one registration per visible period.
        productCode.addActionListener(this);
        quantity.addActionListener(this);
        VHUtils.getScanner().register(this);

        tabPane.setTitleAt(
            tabPane.getSelectedIndex(),
            VHUtils.getFrame().getTitle());

        // Focus returns to whichever step was in progress when the tab was left.
        if (productCode.isEnabled()) {
            productCode.requestFocus();
        } else {
            quantity.requestFocus();
        }
    }

    /**
     * tab deselected.
     *
     * @param tse the tse
     */
    public void tabDeselected(TabSelectionEvent tse) {
        VHUtils.getScanner().unRegister();
        // Clears the title of the currently selected index, which is the tab being left only if
        // the index has not yet changed.
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
        productCode.removeActionListener(this);
        quantity.removeActionListener(this);
    }

    /**
     * Reset form.
     */
    protected void resetForm() {
        // Returns to the product step. Any uncommitted line is dropped.
        selList = null;
        quantity.setEnabled(false);
        quantity.setText("");
        productCode.setEnabled(true);
        productCode.reset();
        productCode.requestFocus();
    }

    /**
     * Scan performed.
     *
     * @param event the event
     */
    public void scanPerformed(VHScannerEvent event) {

        // While on the product step, a scan is fed through the product component's own action
        // handling, as if the code had been entered there.
        if (productCode.isEnabled()) {
            productCode.setText(event.getText());
            productCode.actionPerformed(
                new ActionEvent(this, 0, ""));
            scannedCode = event.getText();
        } else {
            // On the quantity step a scan is used only if the quantity field has focus. Otherwise
            // it is ignored.
            if (quantity.hasFocus()) {
                // A repeat of the same code adds one. For example, "3" becomes "4", an empty field
                // becomes "1", and non-numeric text becomes "1".
                if (event.getText().equals(scannedCode)) {
                    String currQty = quantity.getText();
                    if (currQty == null || currQty.equals("")) {
                        currQty = "0";
                    }
                    int newQty;
                    try {
                        newQty = Integer.parseInt(currQty) + 1;
                    } catch (NumberFormatException nfe) {
                        newQty = 1;
                    }
                    quantity.setText(Integer.toString(newQty));
                } else {
                    // A different product commits the current line as if Enter were pressed in the
                    // quantity field, then starts reading the new code. If the line is not
                    // committed, the new code is ignored.
                    actionPerformed(
                        new ActionEvent(quantity, 0, ""));
                    if (!productCode.isEnabled()) {
                        return;
                    }
                    productCode.setText(event.getText());
                    productCode.actionPerformed(
                        new ActionEvent(this, 0, ""));
                    scannedCode = event.getText();
                }
            }
        }

    }

    /**
     * Returns the panel.
     * @return the panel
     */
    public Component getComponent() {
        return this;
    }

    /**
     * The fixed name this panel reports for itself.
     */
    public String getAppName() {
        return "SELListEntry";
    }

}
