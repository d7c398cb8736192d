package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Goods In detail.
 * <p/>
 * <p/>
 * Allows the user to scan/enter the product code then enter the quantity received for this product
 * against the Purchase Advice line item, recording the difference from the quantity sent.
 */

public class GoodsInSearch extends VHAppPanel implements NumericInputPreferred, ActionListener, VHScannerListener {
    private VHLabelTextField productField = new VHLabelTextField();
    private VHLabelTextField recdField = new VHLabelTextField();
    private VHLabel desc = new VHLabel();
    private VHLabel sentLabel = new VHLabel();
    private VHLabel numSent = new VHLabel();
    private VHLabel diffLabel = new VHLabel();
    private VHLabel numDiff = new VHLabel();
    /**
     * Worked out once, when the panel is created, so every amendment saved by this panel carries
     * that day as yyyyMMdd.
     */
    private String currDate = VHUtils.formatDate("EEE MMM dd HH:mm:ss zzz yyyy", "yyyyMMdd", (new Date()).toString());
    private ActionListener productFieldListener = new ProductFieldActionListener();
    private ActionListener recdFieldListener = new RecdFieldActionListener();
    private VHDialog dialog = VHUtils.getDialog();
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    
    private Product prod;
    private PurchAdviceHdr biHeader;
    private PurchAdviceLine biLine;

    private String currentCode;
    private boolean prodScanned;
    private String origRecd;
    
    /**
     * Entries at or above this value need confirming. recdField accepts up to four characters, so
     * 1000 to 9999 fall in that range.
     */
    private int maxQty = 1000;

    public GoodsInSearch() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        productField.setPreferredSize(new Dimension(160, 23));
        productField.setLabelWidth(40);
        productField.setLabel("Code");
        productField.setMaxLength(13);
        productField.setBounds(new Rectangle(4, 7, 181, 17));
        productField.addActionListener(productFieldListener);
        this.setLayout(null);

        recdField.setLabelWidth(40);
        recdField.setLabel("Rec'd");
        recdField.setBounds(new Rectangle(3, 73, 83, 17));
        recdField.setMaxLength(4);
        recdField.addActionListener(recdFieldListener);

        desc.setBounds(new Rectangle(5, 30, 236, 17));

        sentLabel.setText("Sent");
        sentLabel.setBounds(new Rectangle(4, 51, 40, 17));

        numSent.setBounds(new Rectangle(49, 51, 52, 18));

        diffLabel.setText("Diff");
        diffLabel.setBounds(new Rectangle(97, 73, 39, 17));

        numDiff.setBounds(new Rectangle(142, 73, 52, 17));
        this.add(recdField, null);
        this.add(productField, null);
        this.add(desc, null);
        this.add(sentLabel, null);
        this.add(diffLabel, null);
        this.add(numSent, null);
        this.add(numDiff, null);
        
        clearFields();
    }

    /**
     * Transfers cursor focus to the requested field when the tab is selected
     *
     * @param tse
     */
    public void tabSelected(TabSelectionEvent tse) {
        super.focusFirstTextComponent();
        // A loaded product means the quantity is the next thing to enter.
        if (!productField.getText().equals("")) {
            recdField.requestFocus();
        } else {
            productField.requestFocus();
        }
    }

    public void actionPerformed(ActionEvent ae) {
    }

    /**
     * Sets the Purchase Advice Header passed from the BI Screen
     *
     * @param biHeader
     */
    public void setBiHeader(PurchAdviceHdr biHeader) {
        this.biHeader = biHeader;
    }

    /**
     * @param biLine
     */
    public void setBiLine(PurchAdviceLine biLine) {
        this.biLine = biLine;
        if (biLine == null) {
            clearFields();
        } else {
            productField.setText(biLine.getProductCode());
            // This runs the same lookup as an entered code. The listener does nothing until
            // setBiHeader has been called, and on success it replaces biLine with the line it
            // reads.
            productField.actionPerformed(new ActionEvent(this,
                    ActionEvent.ACTION_PERFORMED, ""));
        }
    }

    /**
     *clears the fields back to their initial states
     */
    public void clearFields() {
        productField.setText("");
        desc.setText("");
        numSent.setText("");
        recdField.setText("");
        numDiff.setText("");
        recdField.setEnabled(false);
        productField.setEnabled(true);
        productField.requestFocus();
    }

    /**
     * Contains the logic for setting up the product, including calculation of the difference
     * between received quantity and quantity sent.
     */
    public void setupProduct() {
        // prod is null when the line exists without a matching product.
        if (prod != null) {
            desc.setText(prod.getDescription());
        }
        currentCode = productField.getText();
        // toBigInteger drops any fraction, so an expected quantity below one is also treated as
        // zero here and the Sent and Diff values stay hidden.
        if(biLine.getExpectedQty().toBigInteger().toString().equals("0")) {
            sentLabel.setEnabled(false);
            numSent.setText("");
            diffLabel.setEnabled(false);
            numDiff.setText("");
        } else {
            sentLabel.setEnabled(true);
            numSent.setText(biLine.getExpectedQty().toBigInteger().toString());
            diffLabel.setEnabled(true);
            // Diff is expected minus received, for example 10 sent and 7 received shows 3.
            numDiff.setText((biLine.getExpectedQty().subtract(biLine.getReceivedQty())).toBigInteger().toString());
        }
        recdField.setText(biLine.getReceivedQty().toBigInteger().toString());
        // This snapshot lets the Rec'd listener tell an edited quantity from an untouched one; an
        // unchanged value skips the save prompt.
        origRecd = recdField.getText();
        recdField.setEnabled(true);
        recdField.requestFocus();
        // Select the whole quantity so that typing replaces it rather than adding to it.
        recdField.setCaretPosition(0);
        recdField.moveCaretPosition(recdField.getText().length());
    }

    /**
     * Updates the Purchase Advice Line table with the new value in the
     * Rec field and default data for other fields
     */
    public void updateBILine() {
        recdField.setEnabled(false);
        if (recdField.getText() == null ||
                recdField.getText().equals("")) {
            recdField.setText("0");
        }
        if (prodScanned) {
            biLine.setPvlcCode("2");
        } else {
            biLine.setPvlcCode("1");
        }
        // A new sequence number is taken for the header on every save.
        biLine.setSeqNumber(PurchAdviceLine.nextSequence(biHeader.getPpahCode()));
        biLine.setLoginName(VHUtils.getAssistant());
        biLine.setLastAmended(currDate);
        biLine.setReceivedQty(new BigDecimal(recdField.getText()));

        try {
            // A failed update is only printed; the fields are cleared regardless.
            biLine.update();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        clearFields();
        // Forgetting the code stops the next scan from being counted as a repeat of this product.
        currentCode = null;
    }

    /** Updates the Purchase Advice Header with the current assistant and default status data
     *
     */
    public void updateBIHeader() {
        // Each save resets the header's status code to "1" and clears its checked flag.
        biHeader.setPvlcCode("1");
        biHeader.setLoginName(VHUtils.getAssistant());
        biHeader.setChecked("");
        try {
            biHeader.update();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inner class listening for activity on the product field
     */
    private class ProductFieldActionListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            if (biHeader != null) {
                try {
                    prod = Product.read(productField.getText());
                    if (prod != null) {
                        // The entered code is replaced by the product's SKU before the line
                        // lookup, so the line is found by SKU.
                        productField.setText(prod.getSku());
                    }
                    biLine = PurchAdviceLine.readProduct(biHeader.getPpahCode(),
                            productField.getText());

                    // A line can still be found with no Product record; that case goes to
                    // setupProduct, which then leaves the description blank.
                    if (biLine == null && prod != null) {
                        //Product code found but not on the order
                        dialog.add(new VHLabel("Product not found on the BI."));
                        dialog.setMode(1);
                        dialog.setModal(true);
                        dialog.setVisible(true);
                        productField.setText("");
                        //return to the list
                        tabPane.showPreviousTab();
                    } else if (prod == null && biLine == null) {
                        // Scan not product or invalid product code entered
                        dialog.add(new VHLabel("Unknown product,"));
                        dialog.add(new VHLabel("try scanning again"));
                        dialog.add(new VHLabel("or enter product code."));
                        dialog.setMode(1);
                        dialog.setModal(true);
                        dialog.setVisible(true);
                        productField.setText("");
                        //return to the list
                        tabPane.showPreviousTab();
                    } else {
                        setupProduct();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Inner class listening for activity on the Rec'd field
     */
    private class RecdFieldActionListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            // A second scanner event for the product already loaded counts one more unit instead
            // of being taken as a typed quantity, and marks the line as scanned so updateBILine
            // writes PvlcCode "2" rather than "1".
            if (productField.getText().equals(GoodsInSearch.this.currentCode) &&
                    ae.getActionCommand().equals("Scanner")) {
                if (recdField.getText() == null ||
                        recdField.getText().equals("")) {
                    recdField.setText("0");
                }
                // For example, a field holding "7" becomes "8"; an empty field counts as "0" and
                // becomes "1".
                int count = Integer.parseInt(recdField.getText());
                count += 1;
                recdField.setText(Integer.toString(count));
                prodScanned = true;
            } else {
                //Test if the received quantity is greater than
                // the maximum allowed.
                checkMaxRecd();
                if (recdField.getText().equals("") ||
                        recdField.getText().equals(origRecd)) {
                    //do nothing
                } else {
                    numDiff.setText((biLine.getExpectedQty().subtract(biLine.getReceivedQty())).toBigInteger().toString());
                    dialog.add(new VHLabel("Do you want to save"));
                    dialog.add(new VHLabel("changed quantity ?"));
                    dialog.setMode(3);
                    dialog.setModal(true);
                    dialog.setDefaultButton(9997);
                    dialog.setVisible(true);

                    String buttonPressed = dialog.getButtonPressed();
                    // Only Yes saves, and the line is written before the header.
                    if (buttonPressed.equals("dialog.YES")) {
                        //update the Purchase Advice line with amended quantity
                        updateBILine();
                        //update the Purchase Advice Header
                        updateBIHeader();
                    }
                }
                // Whatever the answer, the panel is reset and the previous tab shown.
                clearFields();
                tabPane.showPreviousTab();
            }
        }

        /**
         * test for if entered value is greater than maximum value set
         */
        public void checkMaxRecd() {
            // an empty field has nothing to check
            if (recdField.getText() == null || recdField.getText().equals("")) {
                return;
            }
            // The test is >= maxQty, so with maxQty at 1000, entering 1000 asks for confirmation
            // and 999 does not; the message shows maxQty - 1, that is 999.
            if (Integer.parseInt(recdField.getText()) >= maxQty) {
                dialog.add(new VHLabel("You have entered a"));
                dialog.add(new VHLabel("quantity greater than " + (maxQty - 1)));
                dialog.add(new VHLabel("Is this correct ?"));
                dialog.setMode(3);
                dialog.setModal(true);
                dialog.setVisible(true);

                String buttonPressed = dialog.getButtonPressed();
                if (buttonPressed.equals("dialog.NO")) {
                    //return to the Rec'd field
                    recdField.setText("");
                    recdField.requestFocus();
                }
            }
        }
    }

    /**
     * Populates the product field with the code if the field has focus
     *
     * @param event
     */
    public void scanPerformed(VHScannerEvent event) {
        // Scans are only taken as a product code while the product field has focus.
        if (productField.hasFocus()) {
            productField.setText(event.getText());
            productField.actionPerformed(new ActionEvent(this, 0, ""));

        }
    }

    public void tabDeselected(TabSelectionEvent tse) {
    }

    /**
     * Returns the name of this application panel
     *
     * @return 'goodsInSearch'
     */
    public String getAppName() {
        return "goodsInSearch";
    }
}
