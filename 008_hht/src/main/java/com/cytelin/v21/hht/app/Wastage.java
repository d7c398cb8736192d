/*
 * Records wasted stock on a handheld terminal and uploads it to a wastage service in one batch. A
 * scanned or typed product code leads to setupPI, which enables the quantity field and fills the
 * unit combo from the product. It also fills the reason combo from reason codes that are fetched
 * once and then cached. Pressing enter on the quantity adds a WastageDTO to the shared wastages
 * Vector and clears the form for the next item. Three context-menu actions upload the list, drop
 * its last entry or drop all of it. Each path that empties the list sets wastages to null and
 * disables all three actions.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.DecimalDocument;
import com.cytelin.v21.hht.comp.NumericDocument;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHComboBox;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelNumericField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.wastage.IWastageService;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageDTO;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageReasonDTO;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageReasonsResultDTO;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageService;
import com.cytelin.v21.star.hhtclient.service.wastage.WastagesResultDTO;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * <p>Title: Wastage</p>
 * <p>Description: Class handling recording and uploading of wasted items</p>
 */
public class Wastage
	extends VHAppPanel
	implements VHScannerListener, NumericInputPreferred
{
    /**
     * Static so the static nested action classes can log through it too.
     */
    private static final Logger log = Logger.getLogger(Wastage.class);
    /**
     * Current index of tab
     */
    private int thisTabIndex=-1;

    /**
     * Tabbed pane the application is running on.
     */
    private VHTabbedPane tabPane=((MainApp)VHUtils.getFrame()).getTabbedPane();

    /**
     * Whether tab deselection is processed.
     */
    private boolean processTabselected=true;

    /**
     * Description of selected product.
     */
    private VHLabel desc = new VHLabel(" ");

    /**
     * Field which causes product based validation to take place.
     */
    private VHProductAccept productField = new VHProductAccept();

    /**
     * Reusable labels for combo boxes.
     */
    private JLabel unitsLabel,reasonLabel;

    /**
     * Combo box for selecting valid units for product.
     */
    private JComboBox unitsCombo;

    /**
     * Panel to hold units JComboBox.
     */
    private JPanel unitComboPanel=new JPanel();

    /**
     * Quantity of the product being wasted.
     */
    private VHLabelNumericField qtyField = new VHLabelNumericField();

    /**
     * Combo box for wastage reason.
     */
    private JComboBox reasonsCombo;

    /**
     * Panel holding reason combo box.
     */
    private JPanel reasonsComboPanel=new JPanel();

    /**
     * gbc2 right-aligns a combo with a small left inset, and gbc3 left-aligns its label; both are
     * set in jbInit and reused each time the reason panel is rebuilt.
     */
    private GridBagConstraints gbc2 = new GridBagConstraints();
    private GridBagConstraints gbc3 = new GridBagConstraints();

    /**
     * Used to fetch reason codes in setupPI and to upload the batch in ConfirmWastageAction.
     */
    private IWastageService wastageService=new WastageService();

    /**
     * Holds the latest reason-codes result; it is only read right after the fetch, to fill
     * reasonDescriptions.
     */
    private WastageReasonsResultDTO reasons;

    /**
     * Reason codes as an array for the combo. While it is non-null, setupPI skips the network
     * fetch; it is only assigned after a successful fetch, so later products reuse the same codes.
     */
    private WastageReasonDTO[] reasonDescriptions;

    /**
     * Entries awaiting upload, null rather than empty when there are none; tabSelected tests for
     * null to decide whether the three menu actions start enabled.
     */
    private Vector wastages;

    /**
     * Text of the most recent scan, compared with the product's entered code to tell a repeat scan
     * of the current product from a different code.
     */
    private String scannedCode;

    /**
     * Read once when the class loads. Boolean.valueOf gives true only for "true" in any case, so
     * an absent or other value leaves this false, and tabSelected then turns on the keypad's
     * clear-deletes mode.
     */
    private static final boolean clearCurrentFormItemOnly
   		= Boolean.valueOf(HHTProperties.getProperty("Wastage.clearCurrentFormItemOnly")).booleanValue();

    /**
     * Held in fields so tabDeselected can remove the same instances tabSelected added.
     */
    private ActionListener productFieldListener = new ProductFieldActionListener();
    private ActionListener quantityFieldListener = new QuantityFieldActionListener();

    /**
     * Created once and given this panel, which their handlers use to reach wastages, the service
     * and each other's enabled state.
     */
    private ConfirmWastageAction confirmAction=new ConfirmWastageAction(this,"Confirm Wastage");
    private CancelLastWastageAction cancelLastAction=new CancelLastWastageAction(this,"Cancel Last");
    private CancelAllWastageAction cancelAllAction=new CancelAllWastageAction(this,"Cancel All");

    /**
     * Called at initialisation of the panel.
     */
    public void init()
    {
        log.trace("Entering init()");
        jbInit();
        // Layout is built first so the product field is already in the panel when it asks for
        // focus.
        productField.requestFocus();
        log.trace("Exiting init()");
    }

    /**
     * Screen laying out.
     */
    private void jbInit()
    {
        log.trace("Enter jbInit()");
        this.setLayout(new GridBagLayout());
        
        GridBagConstraints gbc = new GridBagConstraints();
        
        // One pixel above and below and five to the right; REMAINDER puts the product field alone
        // on the first row.
        gbc.insets = new Insets(1,0,1,5);
        gbc.gridwidth = GridBagConstraints.REMAINDER ; //end row
        gbc.anchor = GridBagConstraints.WEST;
        
        
        this.add(productField,gbc);        

        // RELATIVE leaves the row open, so the unit panel added next with REMAINDER ends the same
        // row.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        qtyField.setLabelWidth(40);
        qtyField.setLabel("Qty");
        // The quantity stays disabled until setupPI accepts a product.
        qtyField.setEnabled(false);
        qtyField.setMaxLength(7);
        this.add(qtyField,gbc);

		// labels to the left, combo boxes to the right
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc2.insets = new Insets(0,5,0,0);
		gbc2.anchor = GridBagConstraints.EAST;
		gbc3.anchor = GridBagConstraints.WEST;
        
        unitsLabel =new JLabel("Unit");
        // Empty, disabled placeholders; setupPI swaps in new combos built from the product's units
        // and the reason codes.
        unitsCombo = new VHComboBox(false);
        unitsCombo.setEnabled(false);
        // Each combo sits in its own sub-panel with its label, so that sub-panel can be emptied
        // and refilled without relaying the whole form.
        unitComboPanel.setLayout(new GridBagLayout());
        unitComboPanel.add(unitsLabel, gbc3);
        unitComboPanel.add(unitsCombo, gbc2);
        this.add(unitComboPanel,gbc);
        
        reasonsCombo = new VHComboBox(false);
        reasonLabel = new JLabel("Reason");
        reasonsCombo.setEnabled(false);
        reasonsComboPanel.setLayout(new GridBagLayout());
        reasonsComboPanel.add(reasonLabel, gbc3);
        reasonsComboPanel.add(reasonsCombo, gbc2);
        this.add(reasonsComboPanel, gbc);
        
        log.trace("Exit jbInit()");
    }

    /**
     * Setup screen for items to undergo PI.
     * Items not marked for PI will halt
     * operation.
     */
    public void setupPI()
    {
        log.trace("Enter setupPI()");
        // Locks the product field while a quantity is entered; clearFields unlocks it.
        productField.setEnabled(false);
        qtyField.setEnabled(true);

        // handlings 20, 240 and 30 take decimal quantities
        if(productField.getProduct().getHandling()==20 ||
            productField.getProduct().getHandling()==240 ||
            productField.getProduct().getHandling()==30)
        {
            // Decimal handling starts at "0" with the caret after it, so the user types on from
            // there.
            qtyField.getNumericField().setDocument(new DecimalDocument(9));
            qtyField.setText("0");
            qtyField.setCaretPosition(qtyField.getText().length());
        }
        else
        {
            // Whole-number handling starts at "1" and selects it (caret at 0, then moved to the
            // end), so the first digit typed replaces it; a rescan of the same product counts up
            // from 1.
            qtyField.getNumericField().setDocument(new NumericDocument(8));
            qtyField.setText("1");
            qtyField.setCaretPosition(0);
            qtyField.moveCaretPosition(qtyField.getText().length());
        }
        // Final so the Runnable below can read it.
        final Vector units = productField.getProduct().getUnits();
        //Show units

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {

                // Runs later on the event thread. The unit panel is emptied and given a new combo
                // of the product's units, and unitsCombo now points at it, so this is the combo
                // read when the entry is stored.
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.anchor = GridBagConstraints.CENTER;
                unitComboPanel.removeAll();
                unitsCombo =new VHComboBox(units,false);
                unitComboPanel.add(unitsCombo,gbc);
                unitComboPanel.revalidate();
            }
        });
         
        //Show reasons
        if(reasonDescriptions==null)
        {
            // The busy cursor covers the blocking service call.
            try
            {
                BusyCursor.showBusyCursor();
                log.debug("Attempting to fetch reason codes");
                reasons = wastageService.retrieveReasonCodes();
            }
            catch (Throwable ex)
            {
                // On any failure the cursor is restored, a network error is shown and the form is
                // reset. Returning skips the reason combo and the PI check, and reasonDescriptions
                // stays null, so the next product tries the fetch again.
                BusyCursor.hideBusyCursor();
                VHUtils.networkError((Exception)ex);
                clearFields();
                productField.requestFocus();
                log.debug("Retrieval of reason codes failed",ex);
                return;
            }
            BusyCursor.hideBusyCursor();
            log.debug("Retrieval of reason codes succeeded.");
            // The array is sized from the Vector and filled by copyInto. An empty result still
            // gives a non-null, zero-length array, so no further fetch is made.
            reasonDescriptions = new WastageReasonDTO[reasons.getReasons().size()];
            reasons.getReasons().copyInto(reasonDescriptions);
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Rebuilds the reason panel on the event thread with the label and a new enabled
                // combo of the cached reasons, reusing gbc2 and gbc3 so it lays out as in jbInit.
                reasonsComboPanel.removeAll();
                reasonsCombo = new VHComboBox(reasonDescriptions,false);
                reasonsComboPanel.setLayout(new GridBagLayout());
                reasonsComboPanel.add(reasonLabel, gbc3);
                reasonsComboPanel.add(reasonsCombo, gbc2);
                reasonsCombo.setEnabled(true);
                reasonsComboPanel.revalidate();
            }
        });


        tabPane.getComponentAt(thisTabIndex);
        VHUtils.getFrame().getKeypad().setMultikeyEnabled(true);

        // A product without the PI flag is refused: a modal message is shown and the form is
        // cleared, so nothing can be recorded for it. Otherwise focus moves to the quantity field.
        if (productField.getProduct() != null)
		{
            if (reasonDescriptions !=null)
			{
                if(!productField.getProduct().isPi())
				{
                    final VHDialog dialog = VHUtils.getDialog();
                    dialog.add(new JLabel("This Product is not"));
					dialog.add(new JLabel("in this PI Count"));
                    dialog.setMode(6);
                    dialog.setModal(true);
                    dialog.setVisible(true);
                    clearFields();
                    return;
                }
                qtyField.requestFocus();
            }
        }

        // Relays out and repaints the panel for the enabled quantity field; the queued combo
        // rebuilds revalidate their own sub-panels.
        this.invalidate();
        this.validate();
        this.repaint();
        log.trace("Exit setupPI()");
    }

    /**
     * Returns the name displayed in the overview screen (AppPanel)
     * @return         Application name
     */
    public String getAppName()
    {
        return "Wastage";
    }

    /**
     * Clears all displayed values and returns focus to the product field.
     */
    public void clearFields()
    {
        // Returns the form to waiting for a product. It runs after each stored item, on the clear
        // key, on a failed fetch and on a non-PI product. The pending wastages list is not
        // touched, so clearing the form never drops recorded items.
        productField.reset();
        productField.setEnabled(true);
        desc.setText(" ");
        qtyField.setText("");
        qtyField.setEnabled(false);
        unitsCombo.removeAllItems();
        unitsCombo.setEnabled(false);
        // The reason combo is replaced rather than emptied, and setupPI later builds its own from
        // the cached array.
        reasonsComboPanel.removeAll();
        reasonsCombo=new VHComboBox(false);
        reasonsComboPanel.setLayout(new GridBagLayout());
        reasonsComboPanel.add(reasonLabel, gbc3);
        reasonsComboPanel.add(reasonsCombo, gbc2);
        
        reasonsCombo.setEnabled(false);
        reasonsComboPanel.revalidate();
        productField.requestFocus();
        this.repaint();
    }

    /**
     * Fired when user switches from this tab to another.
     */
    public void tabDeselected(TabSelectionEvent tse)
    {
        log.trace("Enter tabDeselected(TabSelectionEvent)");
        // Listeners are removed before the processTabselected check, so a hidden tab stops
        // reacting to enter whether or not the rest runs.
        productField.removeActionListener(productFieldListener);
        qtyField.removeActionListener(quantityFieldListener);
        if (processTabselected == false)
        {
            return;
        }

        // The first tab event of either kind records the pane's selected index as this panel's
        // index; later events reuse it.
        if (thisTabIndex == -1)
        {
            thisTabIndex = tabPane.getSelectedIndex();
        }
        // The title is blanked and the scanner released, so scans go to whichever panel registers
        // next.
        tabPane.setTitleAt(thisTabIndex, "");
        VHUtils.getScanner().unRegister();
        log.trace("Exit tabDeselected(TabSelectionEvent)");
    }

    /**
     * Fired when user switches to this tab.
     */
    public void tabSelected(TabSelectionEvent tse)
    {
        log.trace("Enter tabSelected(TabSelectionEvent)");
        // Adds the same listener instances that tabDeselected removes.
        productField.addActionListener(productFieldListener);
        qtyField.addActionListener(quantityFieldListener);

        if (thisTabIndex == -1)
        {
            thisTabIndex = tabPane.getSelectedIndex();
        }
        // The tab shows the frame title only while it is selected.
        tabPane.setTitleAt(thisTabIndex, VHUtils.getFrame().getTitle());
        if (productField.isEnabled())
        {
            productField.requestFocus();
        }
        // Scans now arrive at scanPerformed.
        VHUtils.getScanner().register(this);
        if(!clearCurrentFormItemOnly)
        {
            VHUtils.getFrame().getKeypad().setClearDeletes(true);
        }
        // The clear listener checks the selected tab index itself, so presses made while another
        // tab is showing are ignored.
        VHUtils.getFrame().getKeypad().addClearActionListener(new ClearButtonActionListener());
        
        ContextMenuManager.getInstance().add(confirmAction);
        ContextMenuManager.getInstance().add(cancelLastAction);
        ContextMenuManager.getInstance().add(cancelAllAction);
        // Menu actions start enabled only when wastages is non-null, which means entries are
        // pending.
        if(wastages!=null)
        {
        	log.debug("setting menus enabled.");
            confirmAction.setEnabled(true);
            cancelLastAction.setEnabled(true);
            cancelAllAction.setEnabled(true);
        }
        else
        {
        	log.debug("setting menus disabled.");
            confirmAction.setEnabled(false);
            cancelLastAction.setEnabled(false);
            cancelAllAction.setEnabled(false);
        }
        log.trace("Exit tabSelected(TabSelectionEvent)");
    }

    /**
     * Responds to scan performed event. Passes the scan to the quantity field
     * when it has focus, otherwise to the product field.
     */
    public void scanPerformed(VHScannerEvent event)
    {
        log.trace("Enter scanPerformed(VHScannerEvent)");
        // Remembered so QuantityFieldActionListener can compare it with the product's entered
        // code.
        scannedCode=event.getText();
        // While the enabled quantity field has focus, the scan goes to it with the "Scanner"
        // command that QuantityFieldActionListener checks for. Otherwise the code is typed into
        // the product field and that field's action is fired.
        if(qtyField.hasFocus() && qtyField.isEnabled())
        {
            qtyField.actionPerformed(new ActionEvent(this,0,"Scanner"));
        }
        else
        {
            productField.setText(event.getText());
            productField.actionPerformed(new ActionEvent(this,0,""));
        }
        log.trace("Exit scanPerformed(VHScannerEvent)");
    }

    /**
     * Inner class responding to user pressing enter in the product field.
     * Validation  and information gathering are handled here.
     */
    private class ProductFieldActionListener implements ActionListener
    {
        /**
         * Business logic here.
         */
        public void actionPerformed(ActionEvent ae)
        {
            log.trace("Entered ProductFieldActionListener.actionPerformed(ActionEvent)");
            // All product acceptance and form setup happen in setupPI.
            setupPI();
            log.trace("Exited ProductFieldActionListener.actionPerformed(ActionEvent)");
        }
    }

    /**
     * Inner class responding to user pressing enter on the quantity field.
     * Final input validation takes place here and the wastage is stored in
     * the list of wastages awaiting upload.
     */
    private class QuantityFieldActionListener implements ActionListener
    {
        /**
         * Business logic here.
         */
        public void actionPerformed(ActionEvent e)
        {
            log.trace("Entered QuantityFieldActionListener.actionPerformed(ActionEvent)");
            // Scan branch: if the code matches the current product, the quantity is counted up; a
            // different code calls setupPI again.
            if(e.getActionCommand().equals("Scanner"))
            {
                // rescanning the same product counts it up once more
                if(productField.getEnteredCode().equals(scannedCode))
                {
                    // An empty field counts from 0, so the first rescan gives 1.
                    if(qtyField.getText()==null || qtyField.getText().equals(""))
                    {
                        qtyField.setText("0");
                    }
                    // Only whole-number handlings are counted; for handlings 20, 240 and 30 a
                    // rescan leaves the quantity as it is. Example: "3" parses to 3 and becomes
                    // "4", with the caret at its end.
                    if(productField.getProduct().getHandling()!=20
                      && productField.getProduct().getHandling()!=240
                      && productField.getProduct().getHandling()!=30)
                    {
                        try
                        {
                            int count=Integer.parseInt(qtyField.getText());
                            count++;
                            qtyField.setText(Integer.toString(count));
                            qtyField.setCaretPosition(qtyField.getText().length());
                        }
                        catch(NumberFormatException nfe)
                        {
                            // Text that is not an integer beeps and returns, leaving the field as
                            // it is.
                            qtyField.setEnabled(true);
                            Toolkit.getDefaultToolkit().beep();
                            return;
                        }
                    }
                }
                else
                {
                    setupPI();
                }
            }
            else
            {
                // Enter branch: validates the quantity and stores the entry.
                log.debug("Value of qty field = "+qtyField.getText());
                // A quantity that parses to zero, or does not parse, is rejected with a beep and the
                // form stays as it is. For example, "0", "0.0" and "0.00" all equal 0.0.
                boolean zeroQty;
                try
                {
                    zeroQty=new Double(qtyField.getText()).equals(new Double(0.0));
                }
                catch(NumberFormatException nfe)
                {
                    zeroQty=true;
                }
                if(zeroQty)
                {
                    Toolkit.getDefaultToolkit().beep();
                    log.trace("Exited QuantityFieldActionListener.actionPerformed(ActionEvent)");
                    return;
                }
                // The list is created on the first stored item, which ends the null-means-empty
                // state.
                if(wastages==null)
                {
                    wastages=new Vector();
                }
                // The entry is built from the product id, the selected reason's primary key, the
                // selected unit's text and the quantity text as typed. The combos read here are
                // the ones rebuilt in setupPI.
                wastages.addElement(new WastageDTO(productField.getProduct().getProductId(),((WastageReasonDTO)reasonsCombo.getSelectedItem()).getPrimaryKey(),unitsCombo.getSelectedItem().toString(),qtyField.getText()));
                log.debug("Adding item "+productField.getProduct().getDescription()+" to wastages");
                // With at least one entry pending, all three menu actions are enabled and the form
                // is cleared for the next product.
                confirmAction.setEnabled(true);
                cancelLastAction.setEnabled(true);
                cancelAllAction.setEnabled(true);
                clearFields();
            }
            log.trace("Exited QuantityFieldActionListener.actionPerformed(ActionEvent)");
        }
    }

    /**
     * Clear button
     */
    private class ClearButtonActionListener implements ActionListener
    {
    	public void actionPerformed(ActionEvent ae)
		{
			log.debug("Clear button pressed");
            // The keypad is shared by all tabs, so presses are ignored unless this panel's tab is
            // selected.
            if(tabPane.getSelectedIndex()!=thisTabIndex)
            {
                return;
            }
            //reset current tab on pressing clear
            clearFields();
            productField.requestFocus();
        }
    }

    /**
     * Uploads all pending entries after a yes answer. A failed send keeps the list, so the user
     * can try again.
     */
    private static class ConfirmWastageAction extends AbstractAction
    {
        private final Wastage wastage;

        /**
         * Keeps the panel whose fields the handler reads and sets the menu label from the title.
         */
        public ConfirmWastageAction(Wastage wastage,String title)
        {
            this.wastage=wastage;
            putValue(NAME,title);
        }
        
        public void actionPerformed(ActionEvent event)
        {
            log.trace("Entered ConfirmWastageAction.actionPerformed(ActionEvent)");
            VHDialog confirmActionDialog=VHUtils.getDialog();
            confirmActionDialog.add(new VHLabel("Are you sure?"));
            confirmActionDialog.setMode(3);
            confirmActionDialog.setModal(true);
            confirmActionDialog.setVisible(true);
            // Any button other than "dialog.YES" leaves the list and the menu unchanged.
            if(confirmActionDialog.getButtonPressed().equals("dialog.YES"))
            {
                // The whole Vector is sent in one payload.
                WastagesResultDTO payload=new WastagesResultDTO(wastage.wastages);
                try
                {
                    log.debug("Attemping to send wastages to server");
                    wastage.wastageService.sendWastages(payload);

                }
                catch (Throwable ex)
                {
                    // On failure the error is shown and the list and menu state stay as they were.
                    VHUtils.networkError((Exception)ex);
                    log.debug("Sending wastages to server failed",ex);
                    return;
                }
                log.debug("Sending wastages to server succeeded");
                VHDialog dialog=VHUtils.getDialog();
                dialog.add(new VHLabel("Wastages uploaded."));
                dialog.setMode(1);
                dialog.setModal(true);
                dialog.setVisible(true);
                // The modal success dialog blocks until closed; only then is the list dropped and
                // the menu disabled.
                wastage.wastages=null;
                log.debug("setting menus disabled.");
                wastage.confirmAction.setEnabled(false);
                wastage.cancelLastAction.setEnabled(false);
                wastage.cancelAllAction.setEnabled(false);
            }
            log.trace("Exited ConfirmWastageAction.actionPerformed(ActionEvent)");
        }
    }

    /**
     * Removes the most recently stored entry after a yes answer; it is only enabled while wastages
     * is non-null.
     */
    private static class CancelLastWastageAction extends AbstractAction
    {
        private final Wastage wastage;

        public CancelLastWastageAction(Wastage wastage, String title)
        {
            this.wastage=wastage;
            putValue(NAME,title);
        }
        public void actionPerformed(ActionEvent event)
        {
            log.trace("Entered CancelLastWastageAction.actionPerformed(ActionEvent)");
            VHDialog confirmActionDialog=VHUtils.getDialog();
            confirmActionDialog.add(new VHLabel("Are you sure?"));
            confirmActionDialog.setMode(3);
            confirmActionDialog.setModal(true);
            confirmActionDialog.setVisible(true);
            if(confirmActionDialog.getButtonPressed().equals("dialog.YES"))
            {
                log.debug("Removed last wastage item.");
                // Example: with three entries, index 2 is removed and two remain. Removing the
                // only entry leaves size 0, which sets the list back to null and disables the
                // menu.
                wastage.wastages.removeElementAt(wastage.wastages.size()-1);
                if(wastage.wastages.size()==0)
                {
                    wastage.wastages=null;
                    log.debug("No wastages remain");
                    log.debug("setting menus disabled.");
                    wastage.confirmAction.setEnabled(false);
                    wastage.cancelLastAction.setEnabled(false);
                    wastage.cancelAllAction.setEnabled(false);
                }
                else
                {
                    log.debug("Wastages remain");
                }
            }
            log.trace("Entered CancelLastWastageAction.actionPerformed(ActionEvent)");
        }
    }

    /**
     * Discards all pending entries after a yes answer, without uploading them.
     */
    private static class CancelAllWastageAction extends AbstractAction
    {
        private final Wastage wastage;

        public CancelAllWastageAction(Wastage wastage,String title)
        {
            this.wastage=wastage;
            putValue(NAME,title);
        }

        public void actionPerformed(ActionEvent event)
        {
            log.trace("Entered CancelAllWastageAction.actionPerformed(ActionEvent)");
            VHDialog confirmActionDialog=VHUtils.getDialog();
            confirmActionDialog.add(new VHLabel("Are you sure?"));
            confirmActionDialog.setMode(3);
            confirmActionDialog.setModal(true);
            confirmActionDialog.setVisible(true);
            if(confirmActionDialog.getButtonPressed().equals("dialog.YES"))
            { 
            	log.debug("Removed all wastages");
                // Setting null rather than clearing keeps the null-means-empty rule used by
                // tabSelected and the quantity listener.
                wastage.wastages=null;
                log.debug("setting menus disabled.");
                wastage.confirmAction.setEnabled(false);
                wastage.cancelLastAction.setEnabled(false);
                wastage.cancelAllAction.setEnabled(false);
            }
            log.trace("Exited CancelAllWastageAction.actionPerformed(ActionEvent)");
        }
    }

}
