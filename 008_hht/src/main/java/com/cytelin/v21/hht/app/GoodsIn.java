/*
 * Drives the handheld goods-in screen, where an operator enters or scans a BI number and then
 * either checks it product by product or accepts all of it. The BI field listener looks up the
 * PurchAdviceHdr or validates the number by its check digit, then checkBIPrompt picks the mode. In
 * checking mode the product and quantity listeners load a PurchAdviceLine and save each quantity
 * through updateBI, and the confirm listener saves the header through updateHeader and opens the
 * review tab. Which fields are enabled marks the current stage: an enabled BI field means no BI is
 * open. The listeners share biHeader, biLine, checkBI, newHeader, currentCode, prodScanned and
 * unitsNotOnBIs, and tabSelected attaches the field listeners while tabDeselected detaches them.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.PurchAdviceHdr;
import com.cytelin.v21.hht.data.PurchAdviceLine;
import com.cytelin.v21.hht.device.VHScanner;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class GoodsIn extends VHAppPanel implements NumericInputPreferred, ActionListener,
                                                   TabPanelListener, VHScannerListener {

    private static final Logger log = Logger.getLogger(GoodsIn.class);

    private VHLabelTextField biField = new VHLabelTextField();
    private VHButton confirmButton = new VHButton("Finished");
    private VHLabelTextField productField = new VHLabelTextField();
    private VHLabel desc = new VHLabel(" ");
    private VHLabelTextField qtyField = new VHLabelTextField();
    private VHLabel priceLab = new VHLabel(" ");

    /**
     * The listener instances are kept in fields so that tabDeselected can remove the same objects
     * tabSelected added; new instances made at removal time would never match and the fields would
     * keep firing.
     */
    private ActionListener biFieldListener = new BIFieldActionListener();
    private ActionListener productFieldListener = new ProductFieldActionListener();
    private ActionListener qtyFieldListener = new QtyFieldActionListener();
    private ActionListener confirmButtonListener = new confirmButtonActionListener();

    /**
     * biHeader is the BI being worked on and biLine is the line for the current product; both are
     * replaced as each BI number and product code is entered, and the update, void and review
     * paths all read them.
     */
    private PurchAdviceHdr biHeader;
    private PurchAdviceLine biLine;
    /**
     * Always shows two decimals with at least one integer digit, so a price of 3.5 displays as
     * 3.50 and 0.5 as 0.50.
     */
    private DecimalFormat price = new DecimalFormat("#####0.00");

    /**
     * A single shared dialog serves every prompt in this panel; the answer is read back with
     * getButtonPressed after the modal dialog closes.
     */
    private VHDialog dialog = VHUtils.getDialog();
    private VHTabbedPane tabPane =((MainApp)VHUtils.getFrame()).getTabbedPane();
    private JMenuItem reviewDiffs = new JMenuItem("Review Differences");
    private JMenuItem reviewAll = new JMenuItem("Review All");
    private JMenuItem voidBI = new JMenuItem("Void BI");
    private JMenuItem comms = new JMenuItem("Communications");
    private JMenuItem returnToBI = new JMenuItem("BI Goods In");
    private JMenuItem clearData = new JMenuItem("Clear Data");
    private JMenuItem continueCheck = new JMenuItem("Continue Checking");
    /**
     * Reformats the default Date.toString() text into an eight-digit year-month-day string; it is
     * computed once when the panel is built and reused as the amendment and checked date on every
     * later save.
     */
    private String currDate = VHUtils.formatDate("EEE MMM dd HH:mm:ss zzz yyyy", "yyyyMMdd", new Date().toString());
    /**
     * Counts products found in the product file but with no line on an existing BI; it is reset
     * each time a BI number is entered.
     */
    private int unitsNotOnBIs;
    /**
     * The code as typed or scanned for the current product, compared against the next scan to
     * decide between adding one to the quantity and starting a new product.
     */
    private String currentCode;
    /**
     * Set when the quantity was raised by scanning rather than typing; updateBI turns it into line
     * type "2" instead of "1", and setupQty resets it for each new product.
     */
    private boolean prodScanned;
    /**
     * True when the BI was not found on the device and a new header was created, which skips the
     * on-BI line checks and the not-on-BI count.
     */
    private boolean newHeader;
    /**
     * Chosen in checkBIPrompt: true means line-by-line checking, false means every line is
     * accepted at its expected quantity.
     */
    private boolean checkBI;
    /**
     * The warning fires only when the count equals this value exactly, so it is shown once, on the
     * third product not on the BI, and not on later ones.
     */
    private int notOnBIThresh = 3;
    /**
     * Quantities of this value or more ask for confirmation, so with 1000 the prompt says "greater
     * than 999".
     */
    private int maxQty = 1000;

    // Search Window
    private static GoodsInSearch search;
    /**
     * Recorded on the first tab selection and handed to the review screen as its return index; -1
     * means not yet recorded.
     */
    private int thisTabIndex = -1;

    // Store for scanned string.
    private String scannedCode;

    private MainApp mainApp = (MainApp)VHUtils.getFrame();

    /**
     * Builds the components in jbInit; a failure there is only printed, so the panel may be left
     * partly built.
     */
    public GoodsIn() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
        biField.requestFocus();
    }

    /**
     * Runs each time the tab is shown: attaches listeners, optionally checks that the product data
     * has not expired, wires the search panel, sets which tabs are usable for the current stage,
     * and registers this panel with the scanner.
     */
    public void tabSelected(TabSelectionEvent tse) {

        // Add action listeners to fields.
        biField.addActionListener(this.biFieldListener);
        productField.addActionListener(this.productFieldListener);
        qtyField.addActionListener(this.qtyFieldListener);
        confirmButton.addActionListener(this.confirmButtonListener);

        setupMenus();

        // The "data.expires" property defaults to true, so the expiry check is skipped only when
        // it is set to something other than true; expired data sends the user back to the Main tab
        // before any other setup.
        boolean dataExpires = new Boolean(HHTProperties.getProperty("data.expires", "true")).booleanValue();
        boolean valid = true;
        if (dataExpires) {
            valid = Product.checkDate(true);
        } else {
            log.debug("Skipped data expiry check");
        }

        if (!valid) {
            ((MainApp)VHUtils.getFrame()).getTabbedPane().selectTab("Main");
            return;
        }

        // Give the Search Panel this application.
         mainApp.getSearchPanel().setApplication(this);

        // Disable the Search Panel.
        int searchIndex = tabPane.indexOfTabName("Search");
        // Search starts disabled and is switched back on only when a product is being checked.
        tabPane.setEnabledAt(searchIndex, false);

        // An enabled product field means a BI check is in progress, so Main is locked and Search
        // is opened until the BI is confirmed or voided.
        if (productField.isEnabled()) {
            int mainIndex = tabPane.indexOfTab("Main");
            tabPane.setEnabledAt(mainIndex, false);
            tabPane.setEnabledAt(searchIndex, true);
            productField.requestFocus();
        } else if (biField.isEnabled()) {
            // Main is re-enabled only when countChecked returns zero; with any non-zero count the
            // Main tab's enabled state is left as it was.
            int checked = PurchAdviceHdr.countChecked();
            if (checked == 0) {
                int mainIndex = tabPane.indexOfTab("Main");
                tabPane.setEnabledAt(mainIndex, true);
                tabPane.setEnabledAt(searchIndex, false);
            }
            biField.requestFocus();
        }

        // Store this tabs index. This is used for returning to this tab.
        if (thisTabIndex == -1) {
            // Only the first selection is recorded, so later calls keep the original index even if
            // the tab order changes.
            thisTabIndex = tabPane.getSelectedIndex();
        }

        VHUtils.getScanner().register(this);
    }

    /**
     * Mirrors tabSelected so the scanner and field listeners are active only while this tab is
     * showing and are never attached twice.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        VHUtils.getScanner().unRegister();
        biField.removeActionListener(this.biFieldListener);
        productField.removeActionListener(this.productFieldListener);
        qtyField.removeActionListener(this.qtyFieldListener);
        confirmButton.removeActionListener(this.confirmButtonListener);
    }

    /**
     * Menu action commands are set here but only take effect for items that have this panel as a
     * listener.
     */
    private void setupMenus() {

        // Enable and disable the various menu's.
        reviewDiffs.setActionCommand("menu.reviewDiffs");
        reviewAll.setActionCommand("menu.reviewAll");
        voidBI.setActionCommand("menu.voidBI");
        comms.setActionCommand("menu.comms");
        continueCheck.setActionCommand("menu.continueCheck");
        clearData.setActionCommand("menu.clearData");
        enableMenus();
    }

    /**
     * Two fixed menu states: with the BI field enabled (no BI open) only Clear Data and
     * Communications are usable; once a BI is open only the check, void and review items are.
     */
    private void enableMenus() {

        if (biField.isEnabled()) {
            clearData.setEnabled(true);
            comms.setEnabled(true);
            continueCheck.setEnabled(false);
            voidBI.setEnabled(false);
            reviewAll.setEnabled(false);
            reviewDiffs.setEnabled(false);
        } else {
            clearData.setEnabled(false);
            comms.setEnabled(false);
            continueCheck.setEnabled(true);
            voidBI.setEnabled(true);
            reviewAll.setEnabled(true);
            reviewDiffs.setEnabled(true);
        }
    }

    /**
     * Returns the screen to its starting stage: product and quantity cleared and disabled, Confirm
     * disabled, and the BI field empty, enabled and focused.
     */
    public void clearFields() {
        // Clear the fields.
        productField.setText("");
        desc.setText("");
        priceLab.setText("");
        qtyField.setText("");
        qtyField.getCaret().setVisible(false);
        qtyField.setEnabled(false);
        confirmButton.setEnabled(false);

        biField.setText("");
        biField.setEnabled(true);
        biField.requestFocus();
        biField.getCaret().setVisible(true);

        productField.getCaret().setVisible(false);
        productField.setEnabled(false);

        enableMenus();
    }

    /**
     * Saves the quantity for the current product. When checking, it adds the entered quantity to
     * the line's received quantity; when not checking, it sets every line's received quantity
     * equal to its expected quantity. On success the product and quantity fields are cleared, and
     * callers read an empty quantity field as a sign that the save worked.
     */
    public void updateBI() {

        qtyField.setEnabled(false);
        // An empty quantity counts as 0, so the BigDecimal parse below always has a number and an
        // empty entry adds nothing.
        if (qtyField.getText() == null || qtyField.getText().equals("")) {
            qtyField.setText("0");
        }

        // Check to see if the BI is being checked. If so, run routine to update the database.
        if (checkBI) {

            // No line exists for this product on the BI, so a new one is made with expected
            // quantity 0 and the next line number.
            if (biLine == null) {
                biLine = new PurchAdviceLine();
                biLine.setPpahCode(biField.getText());
                biLine.setProductCode(productField.getText());
                biLine.setExpectedQty(new BigDecimal("0"));
                // Line numbers follow the current line count, so a BI with 4 lines gets line "5".
                biLine.setLineNumber(Integer.toString(PurchAdviceLine.count(biField.getText()) + 1));
            }

            // Work out the line type.
            if (prodScanned) {
                // Line type records whether the quantity was built up by scanning (prodScanned) or
                // entered by hand.
                biLine.setPvlcCode("2");
            } else {
                biLine.setPvlcCode("1");
            }

            biLine.setSeqNumber(PurchAdviceLine.nextSequence(biField.getText()));
            biLine.setLoginName(VHUtils.getAssistant());
            biLine.setLastAmended(currDate);
            // Set the receivedQty variable.
            BigDecimal prevQty = biLine.getReceivedQty();
            // Quantities add up across entries for the same line, so a line at 5 with 3 entered
            // becomes 8.
            if (biLine.getReceivedQty() != null) {
                biLine.setReceivedQty((new BigDecimal(qtyField.getText())).add(biLine.getReceivedQty()));
            } else {
                biLine.setReceivedQty(new BigDecimal(qtyField.getText()));
            }

            try {
                biLine.update();
            } catch(Exception ex) {
                ex.printStackTrace();
                // Puts the earlier received quantity back on a failed save and keeps the quantity
                // field enabled and non-empty, which the confirm listener reads as a failure.
                biLine.setReceivedQty(prevQty);
                showError("BI line not saved.");
                qtyField.setEnabled(true);
                qtyField.requestFocus();
                return;
            }
        } else {
            // Send the BI data to the system.
            VHUtils.getDialog().add(new JLabel("Send the BI data to the System"));
            // Not checking: the operator is told the data will be sent, then each line is saved
            // with received equal to expected; a failure on one line is printed and the loop goes
            // on to the rest.
            VHUtils.getDialog().setMode(6);
            VHUtils.getDialog().setModal(true);
            VHUtils.getDialog().setVisible(true);
            PurchAdviceLine[] lines = PurchAdviceLine.fetchAll(biField.getText());
            if (lines != null) {
                for (int i = 0; i < lines.length; i++) {
                    try {
                        // Copies the value through its string form so the received quantity is a
                        // separate BigDecimal with the same value and scale as the expected one.
                        lines[i].setReceivedQty(new BigDecimal(lines[i].getExpectedQty().toString()));
                        lines[i].update();
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // Reset productField and the Textareas.
        productField.setText("");
        // Leaves the screen ready for the next product code and clears currentCode so the next
        // scan cannot match it.
        desc.setText("");
        priceLab.setText("");
        productField.setEnabled(true);
        productField.requestFocus();
        qtyField.setText("");
        currentCode = null;
    }

    /**
     * Saves the header. A header created on the device keeps code "4" unless the BI is being
     * accepted without checking, when it gets "3" and the current date as its checked date; any
     * other header is set to "1". On success the screen returns to BI entry, which the confirm
     * listener detects through the BI field being enabled again.
     */
    public void updateHeader() {
        // Update certain fields within PurchAdviceHdr.
        if (!biHeader.getPvlcCode().equals("4")) {
            biHeader.setPvlcCode("1");
        }
        biHeader.setLoginName(VHUtils.getAssistant());
        biHeader.setChecked("");
        if (!checkBI) {
            biHeader.setChecked(currDate);
            biHeader.setPvlcCode("3");
        }
        try {
            biHeader.update();
        } catch(Exception ex) {
            ex.printStackTrace();
            showError("BI header not saved.");
            return;
        }
        // Clear the fields.
        clearFields();
        biField.requestFocus();
    }

    /**
     * Asks for confirmation, then discards all checked quantities for this BI: any pending product
     * is saved first, lines added on the device are deleted, and the others are reset to zero
     * received before the header is saved and the screen cleared.
     */
    public void voidBI() {

        // Cancel the BI check.
        biField.requestFocus();

        dialog.add(new VHLabel("Are you sure that you want"));
        dialog.add(new VHLabel("to void this BI and lose all"));
        dialog.add(new VHLabel("checked quantities ?"));
        dialog.setMode(3);
        dialog.setDefaultButton(9996);
        dialog.setModal(true);
        dialog.setVisible(true);
        
        String buttonPressed = dialog.getButtonPressed();
        if (buttonPressed.equals("dialog.YES")) {
            // Only need to perform update if product field is set
            if (productField.getText() != null &&
                !productField.getText().equals("")) {
                // A product still on screen is saved first so that its line also exists and is
                // reset by the loop below.
                updateBI();
            }
            PurchAdviceLine[] lines = PurchAdviceLine.fetchAll(biField.getText());
            if (lines != null) {
                for (int i = 0; i < lines.length; i++) {
                    try {
                        // BigDecimal.equals compares scale as well as value, so only an expected
                        // quantity held as 0.0000 takes the delete path and every other line is
                        // reset.
                        if (lines[i].getExpectedQty().equals(new BigDecimal("0.0000"))) {
                            // Remove the line.
                            lines[i].delete();
                        } else {
                            // The first failing line stops the void and skips the header update,
                            // leaving earlier lines already reset or deleted.
                            lines[i].setReceivedQty(new BigDecimal("0.0000"));
                            lines[i].update();
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                        showError("BI not fully voided.");
                        productField.requestFocus();
                        return;
                    }
                }
            }
            updateHeader();
        } else {

            // On "No" the BI stays open, and focus goes back to the product field through a
            // separate thread started after the modal dialog has closed.
            Thread focusThread = new Thread(new Runnable() {
                public void run() {
                    productField.requestFocus();
                }
            });
            focusThread.start();
        }
    }

    /**
     * Handles menu selections by their action command; each item's command is set in setupMenus or
     * returnToBIMenu.
     */
    public void actionPerformed(ActionEvent ae) {

        // Check which menu item has been selected.
        if (ae.getActionCommand() != null) {
            String actionCommand = ae.getActionCommand();
            if (actionCommand.equals("menu.reviewDiffs")) {
                // Call Review Screen, set to 'Review Differences Only'.
                GoodsInReview reviewScreen = (GoodsInReview)tabPane.getComponentAt("BIReview");
                // Both review commands pass the current header and this tab's index to the shared
                // review tab so it can return here.
                reviewScreen.setReviewDiffs(true);
                reviewScreen.setReturnIndex(thisTabIndex);
                reviewScreen.updateDisplay(biHeader);
                tabPane.selectTab("BIReview");
            }
            if (actionCommand.equals("menu.reviewAll")) {
                // Call Review Screen, set to 'Review All'.
                GoodsInReview reviewScreen = (GoodsInReview)tabPane.getComponentAt("BIReview");
                reviewScreen.setReviewAll(true);
                reviewScreen.setReturnIndex(thisTabIndex);
                reviewScreen.updateDisplay(biHeader);
                tabPane.selectTab("BIReview");
            }
            if (actionCommand.equals("menu.clearData")) {
                // Call the Clear Data Screen.
                tabPane.selectTab("Clear Data");
                // Change the menu item.
                returnToBIMenu();
            }
            if (actionCommand.equals("menu.voidBI")) {
                voidBI();
            }
            if (actionCommand.equals("menu.comms")) {
                // Call the Comms screen.
                tabPane.selectTab("Communications");
                returnToBIMenu();
            }
            if (actionCommand.equals("menu.returnToBI")) {
                // Call this screen.
                tabPane.selectTab("GoodsIn");
                setupMenus();
            }
        }
    }

    /**
     * Removing before adding keeps this panel registered on the return item exactly once, however
     * many times the Clear Data or Communications screens are opened.
     */
    private void returnToBIMenu() {
        returnToBI.setActionCommand("menu.returnToBI");
        returnToBI.removeActionListener(this);
        returnToBI.addActionListener(this);
    }

    /**
     * Shows a single-line message in the shared modal dialog and waits until it is closed.
     */
    private void showError(String text) {
        VHUtils.getDialog().add(new VHLabel(text));
        VHUtils.getDialog().setMode(6);
        VHUtils.getDialog().setModal(true);
        VHUtils.getDialog().setVisible(true);
    }

    /**
     * Builds the fixed layout and the starting state, in which only the BI field is enabled.
     */
    private void jbInit() throws Exception {

        // Set the field names.
        biField.setFieldName("biField");
        productField.setFieldName("productField");
        qtyField.setFieldName("qtyField");

        biField.setMinimumSize(new Dimension(4, 17));
        biField.setLabelWidth(35);
        biField.setLabel("BI No");
        biField.setMaxLength(10);
        biField.setBounds(new Rectangle(2, 7, 135, 17));
        // With no layout manager, each component is placed by the setBounds calls.
        setLayout(null);
        confirmButton.setPreferredSize(new Dimension(83, 17));
        confirmButton.setText("Confirm");
        confirmButton.setBounds(new Rectangle(141, 7, 77, 21));
        productField.setLabelWidth(35);
        productField.setLabel("Code");
        productField.setMaxLength(13);
        productField.setBounds(new Rectangle(2, 31, 165, 17));
        qtyField.setPreferredSize(new Dimension(4, 17));
        qtyField.setLabelWidth(35);
        qtyField.setLabel("Qty");
        qtyField.setMaxLength(4);
        qtyField.setBounds(new Rectangle(144, 73, 75, 17));
        desc.setBounds(new Rectangle(3, 51, 300, 17));
        priceLab.setBounds(new Rectangle(3, 73, 83, 17));
        add(confirmButton, null);
        add(desc, null);
        add(priceLab, null);
        add(biField, null);
        add(productField, null);
        add(qtyField, null);

        // Disable the various fields.
        qtyField.setEnabled(false);
        productField.setEnabled(false);
        confirmButton.setEnabled(false);

        // Add action listeners to the various menu items.
        reviewDiffs.addActionListener(this);
        // The return-to-BI item is not wired here; returnToBIMenu attaches it when another screen
        // is opened from the menu.
        reviewAll.addActionListener(this);
        voidBI.addActionListener(this);
        comms.addActionListener(this);
        clearData.addActionListener(this);

        // Request Focus for the first BI Text Field.
        biField.requestFocus();
    }

    // Methods required for the VHAppPanel class.
    public void activate() {
        // Give the search panel the details of the current BI.
        getSearchPanel().setBiHeader(biHeader);
        // Add the search panel.
        mainApp.getSearchPanel().add(search);

        // Register the search Panel with the scanner.
        VHUtils.getScanner().register(search);
    }

    /**
     * Undoes activate, which adds the shared search panel and hands it the scanner; scans go back
     * to this panel afterwards.
     */
    public void deActivate() {
        // Remove the Search Panel.
        mainApp.getSearchPanel().remove(search);

        // Register this screen with the scanner.
        VHUtils.getScanner().register(this);
    }

    public Component getComponent() {
        return this;
    }

    // Class Method.
    public static GoodsInSearch getSearchPanel() {
        // One search panel is created on first use and shared through this static field by every
        // instance, so activate always has a non-null panel to add.
        if (search == null) {
            search = new GoodsInSearch();
        }

        return search;
    }

    // This is called when a scan was performed.
    public void scanPerformed(VHScannerEvent event) {

        // Scans go to whichever field has focus; with none of the three focused the scan is
        // ignored.
        if (biField.hasFocus()) {
            // Check that the code is a CODE128.
            if (event.getType() != VHScanner.CODE_128 || event.getText().length() < 6) {
                // BI barcodes must be CODE_128 and at least six characters; anything else is
                // rejected without changing the field.
                VHUtils.getDialog().add(new VHLabel("Invalid Code"));
                VHUtils.getDialog().setMode(6);
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                return;
            }

            // The first six characters are dropped, so a scan of ABCDEF123457 enters 123457, and
            // the BI listener is then fired as if Enter were pressed.
            biField.setText(event.getText().substring(6));
            biField.actionPerformed(new ActionEvent(this, 0, ""));
        } else if (productField.hasFocus()) {
            productField.setText(event.getText());
            productField.actionPerformed(new ActionEvent(this, 0, ""));
        } else if (qtyField.hasFocus()) {
            // In the quantity field the scan is held in scannedCode and sent with the "Scanner"
            // command so the listener can tell it from a typed entry.
            scannedCode = event.getText();
            qtyField.actionPerformed(new ActionEvent(this, 0, "Scanner"));
        }
    }

    public String getAppName() {
        return "goodsIn";
    }

    private class BIFieldActionListener implements ActionListener {
        /**
         * Loads the entered BI. A known header goes straight to checkBIPrompt; an unknown number
         * must pass its check digit and be confirmed by the user before a new header is made.
         * Exceptions, such as a non-numeric final character or an empty field, are only printed.
         */
        public void actionPerformed(ActionEvent ae) {

            // Enable review differences option.
            reviewDiffs.setEnabled(true);
            // Each new BI number resets the new-header flag and the not-on-BI count before the
            // lookup.
            newHeader = false;

            // Default unitsNotOnBIs == 0.
            unitsNotOnBIs = 0;
            try {
                biHeader = PurchAdviceHdr.read(biField.getText());
                if (biHeader == null) {

                    // If biHeader == null, check the BI format.
                    GoodsInCheck goodsInCheck = new GoodsInCheck(biField.getText().substring(0, (biField.getText().length() - 1)));
                    // The check digit is worked out from all characters but the last and compared
                    // with the last character read as a digit; for 1234567 the digit for 123456 is
                    // compared with 7.
                    int checkDigit = goodsInCheck.getCheckDigit();
                    int lastDigit = Integer.parseInt(biField.getText().substring((biField.getText().length() - 1), biField.getText().length()));
                    if (lastDigit != checkDigit) {
                        // Not a correct BI number.
                        dialog.add(new VHLabel("The BI Number entered"));
                        dialog.add(new VHLabel("was not the right format."));
                        dialog.setMode(6);
                        dialog.setModal(true);
                        dialog.setVisible(true);
                        biField.setText("");
                        biField.requestFocus();
                    } else {
                        // If biHeader == null, prompt the user whether they want to continue.
                        dialog.add(new VHLabel("BI not on PDT."));
                        dialog.add(new VHLabel("Do you want to continue ?"));
                        dialog.setMode(3);
                        dialog.setDefaultButton(9996);
                        dialog.setModal(true);
                        dialog.setVisible(true);
                        String buttonPressed = dialog.getButtonPressed();
                        // Continuing with a BI not on the device hides Review Differences, as
                        // there are no expected lines to compare against.
                        if (buttonPressed.equals("dialog.YES")) {
                            // Disable reviewDiffs menu item if continuing with a
                            // new BI.
                            reviewDiffs.setEnabled(false);
                            checkBIPrompt();
                        } else {
                            clearFields();
                        }
                    }
                } else {
                    checkBIPrompt();
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Opens the BI. A missing header is created with code "4" and flagged as new, the BI field
         * is locked, and the user chooses whether to check the BI now.
         */
        public void checkBIPrompt() {

            if (biHeader == null) {
                biHeader = new PurchAdviceHdr();
                newHeader = true;
                biHeader.setPpahCode(biField.getText());
                biHeader.setPvlcCode("4");
            }
            biField.getCaret().setVisible(false);
            biField.setEnabled(false);
            // Ensure the focus goes to the productField.
            productField.setEnabled(true);
            productField.requestFocus();
            // Check if the user wants to check the BI now.
            dialog.clear();
            dialog.add(new VHLabel("Do you want to check "));
            dialog.add(new VHLabel("the BI ?"));
            dialog.setMode(3);
            dialog.setDefaultButton(9997);
            dialog.setModal(true);
            dialog.setVisible(true);

            String buttonPressed = dialog.getButtonPressed();
            if (buttonPressed.equals("dialog.YES")) {
                // Check the BI
                checkBI = true;
                // Disable the Main Screen and enable the Search Panel.
                int mainIndex = tabPane.indexOfTab("Main");
                // Checking mode keeps the user on this BI: Main is locked and Search opened until
                // the BI is confirmed or voided.
                tabPane.setEnabledAt(mainIndex, false);
                productField.setEnabled(true);
                int searchIndex = tabPane.indexOfTabName("Search");
                tabPane.setEnabledAt(searchIndex, true);
            } else {
                // Don't check the BI
                checkBI = false;
                // Accepting without checking runs updateBI's accept-all branch, which leaves the
                // quantity field empty, so the confirm call below goes straight to updateHeader
                // and saves the header with the checked date.
                updateBI();
                confirmButtonListener.actionPerformed(new ActionEvent(confirmButton, ActionEvent.ACTION_FIRST, ""));
                biField.setText("");
                productField.setEnabled(false);
                biField.setEnabled(true);
                biField.requestFocus();
            }
            enableMenus();
        }
    }

    private class ProductFieldActionListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {

            // The field is disabled while the code is looked up; every path either moves on to the
            // quantity or re-enables it.
            productField.setEnabled(false);
            currentCode = productField.getText();
            // Check the code exists.
            try {
                // A code not in the product file can still be used if it has a line on the BI
                // being checked; when a new header was created there are no lines, so such a code
                // is always rejected.
                Product prod = Product.read(productField.getText());
                if (prod == null) {
                    // If we are working on a new Header, then the code does not exist.
                    if (newHeader) {
                        unknownProductPrompt();
                    } else {
                        // Is the code on the current BI ?
                        biLine = PurchAdviceLine.readProduct(biField.getText(), productField.getText());
                        // Code not on the BI either, so ask for it again.
                        if (biLine == null) {
                            unknownProductPrompt();
                        } else {
                            setupQty();
                        }
                    }
                } else {
                    // The field is replaced by the product SKU, so setupQty looks up the BI line
                    // by SKU while currentCode keeps the code as entered.
                    productField.setText(prod.getSku());
                    desc.setText(prod.getDescription());
                    priceLab.setText(price.format(new BigDecimal(prod.getPrice()).doubleValue()));
                    // If a new header, skip the BI check, otherwise check the BI.
                    if (newHeader) {
                        setupQty();
                    } else {
                        setupQty();
                        // setupQty has just looked up the line, so a null here means a known
                        // product that is not on this BI, which counts toward the not-on-BI
                        // threshold.
                        if (biLine == null) {
                            unitsNotOnBIs++;
                        }
                    }
                    qtyField.requestFocus();
                }
            } catch(Exception ex) {
                ex.printStackTrace();
                productField.setEnabled(true);
                productField.requestFocus();
            }
        }

        /**
         * Rejects the code, clears the product details and returns focus to the product field for
         * another try.
         */
        public synchronized void unknownProductPrompt() {
            dialog.add(new VHLabel("Do not know code."));
            dialog.add(new VHLabel("Re-enter."));
            dialog.setMode(6);
            dialog.setModal(true);
            dialog.setVisible(true);

            productField.setText("");
            desc.setText("");
            priceLab.setText("");
            productField.setEnabled(true);
            productField.requestFocus();
        }

        /**
         * Prepares to enter a quantity: loads the BI line for the product (null if it has none),
         * defaults the quantity to 1 and selects it, so typing replaces it while a repeat scan
         * adds to it.
         */
        public void setupQty() {
           prodScanned = false;
           confirmButton.setEnabled(true);
           biLine = PurchAdviceLine.readProduct(biField.getText(), productField.getText());
           int count = 1;
           qtyField.setText(Integer.toString(count));        // Default the qty to 1 .
           qtyField.setEnabled(true);
           productField.transferFocus();                        // Transfer focus from productField to qtyField
           qtyField.requestFocus();                             // Automatically put focus on qtyField.
           qtyField.setCaretPosition(0);                        // Move caret to start of field.
           qtyField.moveCaretPosition(qtyField.getText().length());             // Move caret to end of field.
        }
    }

    private class QtyFieldActionListener implements ActionListener {
        /**
         * A scan in the quantity field either adds one for the same product or saves the current
         * quantity and starts the scanned product; a typed entry is checked against maxQty and the
         * not-on-BI threshold before updateBI saves it.
         */
        public void actionPerformed(ActionEvent ae) {
            // Check that a code is a scanned code.
            if (ae.getActionCommand().equals("Scanner")) {

                // If the scanner has scanned the same product, increment by one.
                // If a new product has been scanned, this must be then confirmed.
                // This allows the user to scan the next product, without pressing enter !
                if (scannedCode.equals(currentCode)) {
                    // Increment the value in the qtyField by one.
                    if (qtyField.getText() == null || qtyField.getText().equals("")) {
                        qtyField.setText("0");
                    }
                    // A repeat scan of the same code adds one, so a quantity of 1 becomes 2, and
                    // marks the line as scanned.
                    int count = Integer.parseInt(qtyField.getText());
                    count ++;
                    qtyField.setText(Integer.toString(count));
                    prodScanned = true;
                } else {
                    // A different code first saves the current quantity by firing this listener
                    // with an empty command, then loads the scanned code as the next product
                    // without Enter being pressed.
                    qtyField.actionPerformed(new ActionEvent(this, 0, ""));
                    productField.setText(scannedCode);
                    productField.actionPerformed(new ActionEvent(this, 0, ""));
                }
            } else {
                // Method to check the maximum entered quantity.
                checkMaxQty();

                // Update the BI.
                if (!qtyField.getText().equals("")) {
                    // The not-on-BI warning applies only to BIs that existed on the device;
                    // answering No voids the whole BI rather than just skipping this product.
                    if (unitsNotOnBIs == notOnBIThresh && !newHeader) {

                        dialog.add(new VHLabel("You have checked " + unitsNotOnBIs));
                        dialog.add(new VHLabel("products not on BI."));
                        dialog.add(new VHLabel("Do you want to continue ?"));
                        dialog.setMode(3);
                        dialog.setDefaultButton(9997);
                        dialog.setModal(true);
                        dialog.setVisible(true);
                        String buttonPressed = dialog.getButtonPressed();
                        if (buttonPressed.equals("dialog.NO")) {
                            voidBI();
                        } else {
                            updateBI();
                        }
                    } else {
                        updateBI();
                    }
                }
            }
        }

        /**
         * Asks for confirmation when the quantity is maxQty or more; No clears the field, which
         * stops the caller from saving it.
         */
        public void checkMaxQty() {
            if (!qtyField.getText().equals("") && Integer.parseInt(qtyField.getText()) >= maxQty) {
                dialog.add(new VHLabel("You have entered a"));
                dialog.add(new VHLabel("quantity greater than " + (maxQty - 1)));
                dialog.add(new VHLabel("Is this correct ?"));
                dialog.setMode(3);
                dialog.setDefaultButton(9996);
                dialog.setModal(true);
                dialog.setVisible(true);
                String buttonPressed = dialog.getButtonPressed();
                if (buttonPressed.equals("dialog.NO")) {
                    qtyField.setText("");
                    qtyField.requestFocus();
                }
            }
        }
    }

    private class confirmButtonActionListener implements ActionListener {
        /**
         * Saves any pending quantity, then the header, and in checking mode opens the review tab
         * with totals; each step stops the sequence if its save failed.
         */
        public void actionPerformed(ActionEvent ae) {

            // Update the BI if a quantity has been entered, then the header.
            if (qtyField.getText() != null && !qtyField.getText().equals("")) {
                updateBI();
                // updateBI clears the quantity field only on success, so text still present means
                // the line was not saved and the header is left alone.
                if (!qtyField.getText().equals("")) {
                    return;
                }
            }
            updateHeader();
            // updateHeader re-enables the BI field only when it succeeds, so a disabled field
            // means the header was not saved.
            if (!biField.isEnabled()) {
                return;
            }

            // Display the Bi Review Screen.
            if (checkBI) {
                GoodsInReview reviewScreen = (GoodsInReview)tabPane.getComponentAt("BIReview");
                reviewScreen.setTotals(true);
                reviewScreen.setReturnIndex(thisTabIndex);
                reviewScreen.updateDisplay(biHeader);
                tabPane.selectTab("BIReview");
            }

            // Disable the Search Tab.
            int searchIndex = tabPane.indexOfTabName("Search");
            // The BI is closed at this point, so Search is disabled until the next BI is checked.
            tabPane.setEnabledAt(searchIndex, false);
        }
    }
}
