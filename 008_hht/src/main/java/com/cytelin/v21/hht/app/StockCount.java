package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.action.ClearDataAction;
import com.cytelin.v21.hht.action.SendDataAction;
import com.cytelin.v21.hht.comp.DecimalDocument;
import com.cytelin.v21.hht.comp.NumericDocument;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHComboBox;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelNumericField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.Header;
import com.cytelin.v21.hht.data.Inventory;
import com.cytelin.v21.hht.data.PriceValidation;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class StockCount extends VHAppPanel implements ItemListener, NumericInputPreferred, ActionListener, VHScannerListener, FocusListener, KeyListener {
	
	private static final Logger log = Logger.getLogger(StockCount.class);
	
	// declare UI fields

	private VHProductAccept productField = new VHProductAccept();
	private VHLabelNumericField qtyField = new VHLabelNumericField();
	private VHLabel desc = new VHLabel(" ");
	private JComboBox unitsCombo;
	private JPanel unitComboPanel = new JPanel(new BorderLayout());

	// and some non-ui ones
	private Inventory inventory;

	/** 
	 * In order to remove the key listener for the ProductField if the user 
	 * goes to another tab we'll need a reference to the listener 
	 */
	private ActionListener productFieldListener = new ProductFieldActionListener();

	/** 
	 * In order to remove the key listener for the Qty field if the user 
	 * goes to another tab we'll need a reference to the listener 
	 */
	private ActionListener qtyFieldListener = new QtyFieldActionListener();
	
	/** The parsed barcode from the last scan */
	private String scannedCode;
	
	/**
	 * This is read at construction, so the frame must already be a MainApp when this panel is
	 * created.
	 */
	private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
	
	private int thisTabIndex = -1; //set on receiving a tabSelected event
	
	private Audit currentAudit;
	
	private boolean doingScrollUp = false;
	private boolean doingScrollDown = false;
	private boolean scrollDialogShowing = false;
	private boolean processTabselected = true;
	private boolean checkDate = true;
	
	private ClearDataAction clearDataAction = new ClearDataAction("Stock Count");
	private SendDataAction sendDataAction = new SendDataAction("Stock Count");
	/**
	 * Places the components on the panel.
	 */
	public void init() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		productField.requestFocus();
	}

	/**
	 * Actual creation code for the panel.
	 */
	private void jbInit() throws Exception {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// set some constraints that are common to all the components
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 100;

		// layout the components in order
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridwidth = 2;
		add(productField, gbc);

		gbc.gridwidth = 1; // reset this
		qtyField.setLabelWidth(40);
		qtyField.setLabel("Qty");
		qtyField.setEnabled(false);
		qtyField.setMaxLength(7);
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		add(qtyField, gbc);

		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0; // don't let it stretch
		unitsCombo = new VHComboBox(false);
		unitsCombo.setEnabled(false);
		unitComboPanel.add(unitsCombo, BorderLayout.CENTER);
		add(unitComboPanel, gbc);
		
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.weightx = 100;
		gbc.weighty = 100;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		gbc.gridwidth = 2;
		// add an empty panel to fill out the rest	
		add(new JPanel(), gbc);
		
		// set up the actions
		sendDataAction.addActionListener(this);
		// Both actions stay disabled until a product in the PI count is accepted.
		sendDataAction.setEnabled(false); 
		clearDataAction.addActionListener(this);
		clearDataAction.setEnabled(false);
	}

	/**
	 * Sets up the controls for a physical inventory record.
	 */
	public void setupPI() {
		int count = 1;
		productField.setEnabled(false);
		qtyField.setEnabled(true);
		// set up the qty field to allow decimal input
		if (productField.getProduct().getHandling() == 20) {
			qtyField.getNumericField().setDocument(new DecimalDocument(9));
			qtyField.setText("0"); // default value for decimals
			qtyField.setCaretPosition(qtyField.getText().length());
		} else {
			qtyField.getNumericField().setDocument(new NumericDocument(8));
			qtyField.setText(count + ""); // default value for non-decimals
			
			// The default "1" is selected, so the first digit typed replaces it rather than
			// appending to it.
			qtyField.setCaretPosition(0);
			qtyField.moveCaretPosition(qtyField.getText().length());
		}
		// setup the units combo
		final Vector units = productField.getProduct().getUnits();
		// The combo is rebuilt later on the event thread. Until that runs, unitsCombo still refers
		// to the old, empty combo.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				unitComboPanel.removeAll();
				unitsCombo = new VHComboBox(units, false);
				unitComboPanel.add(unitsCombo, BorderLayout.CENTER);
				unitComboPanel.revalidate();
			}
		});
		
		qtyField.requestFocus();
		Component comp = tabPane.getComponentAt(thisTabIndex);
		if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
			VHUtils.getFrame().getKeypad().setMultikeyEnabled(true);
		}
		invalidate(); // because the units combo's dimension have probably changed
		validate();
		repaint();
	}

	/** 
	 * Clears all the fields in the panel, turns off the qtyField and
	 * re-enables the product field
	 */
	public void clearFields() {
		inventory = null;
		productField.reset();
		productField.setEnabled(true);
		desc.setText(" ");
		qtyField.setText("");
		qtyField.setEnabled(false);
		unitsCombo.removeAllItems();
		unitsCombo.setEnabled(false);
	}

	/**
	 * Sets up the screen for display by adding the listeners to the product and qty fields
	 * and attaching a keyListener
	 */
	public void tabSelected(TabSelectionEvent tse) {
		// add the action to the productField so that when enter is pressed setupPI gets called
		productField.addActionListener(productFieldListener);
		productField.addKeyListener(this);
		qtyField.addActionListener(qtyFieldListener);
		qtyField.addFieldKeyListener(this);
		qtyField.addFocusListener(this);
		ContextMenuManager.getInstance().add(sendDataAction);
		ContextMenuManager.getInstance().add(clearDataAction);
		// When processTabselected is false, reselecting the tab only re-registers the scanner and
		// restores focus. It skips the expiry checks and the title change.
		if (!processTabselected) {
			VHUtils.getScanner().register(this);
			if (qtyField.isEnabled())					
				qtyField.requestFocus();
			else
				productField.requestFocus();		
			return;
		}
		
		boolean valid = true;
		// Product data is checked first, and inventory data only if the product data is still
		// valid. On failure the scanner is not registered and the Main tab is reselected.
		if (isCheckDate()) {  
			valid = Product.checkDate(true);
			if (valid) {
				valid = Inventory.checkDate(true);
			}
		} else {
			log.debug("Skipped data expiry check");
		}
		if (!valid) {
			// data has expired, go back to the main tab
			((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab("Main");
			return;
		}
		if (productField.isEnabled()) {
			productField.requestFocus();
		} else {
			qtyField.requestFocus();
		}
		VHUtils.getScanner().register(this);
		// The tab index is captured on the first selection. The keypad checks in the other methods
		// rely on it having been set.
		if (thisTabIndex == -1)
			thisTabIndex = tabPane.getSelectedIndex();
		// add a fake tab name to fool it into painting back ground
		tabPane.setTitleAt(thisTabIndex, VHUtils.getFrame().getTitle());
		// enable use of clear button to delete records on old skool keypads
		Component comp = tabPane.getComponentAt(thisTabIndex);
		if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
			VHUtils.getFrame().getKeypad().addClearActionListener(new ClearButtonActionListener());
		}
		VHUtils.getDialog().setKeyListener(this);
	}

	/**
	 * Removes the listeners from the product and qty fields
	 */
	public void tabDeselected(TabSelectionEvent tse) {
		productField.removeActionListener(productFieldListener);
		productField.removeKeyListener(this);
		qtyField.removeActionListener(qtyFieldListener);
		qtyField.removeFieldKeyListener(this);
		qtyField.removeFocusListener(this);
			
		if (!processTabselected) {
			return;
		}
		
		// Leaving the tab with a quantity still open is meant to commit that quantity rather than
		// drop it.
		if (qtyField.isEnabled()) {
			// force qtyField processing
			qtyField.actionPerformed(new ActionEvent(qtyField, 0, ""));
		}
		
		if (thisTabIndex == -1)
			thisTabIndex = tabPane.getSelectedIndex();
		tabPane.setTitleAt(thisTabIndex, "");
		VHUtils.getScanner().unRegister(); //stop capturing scans
		VHUtils.getDialog().removeKeyListener(this);
	}

	// event handlers	

	/**
	 * Sets focus to the qty field if it is enabled, otherwise to the product field.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (qtyField.isEnabled()) {
			qtyField.requestFocus();
		} else {
			productField.requestFocus();
		}
	}

	public void actionPerformed(ActionEvent e) {

		
		// The "menu.selection" command shows the group code and name from the stored header.
		if (e.getActionCommand() != null)
			if (e.getActionCommand().equals("menu.selection"))
		{
			VHDialog dialog = VHUtils.getDialog();
			Header header = Header.read();
			dialog.add(new VHLabel("Selection Code: " + header.getGroupCode()));
			dialog.add(new VHLabel("Description: "+ header.getGroupName().trim()));
			dialog.setMode(1);
			dialog.setModal(true);
			dialog.setVisible(true);				
		}
		if (e.getSource() instanceof SendDataAction) {
			if (!productField.isEnabled()) { //product on screen, update with qtyfield
				// Cancel aborts the send. Yes commits the on-screen quantity first. Any other
				// answer sends without that quantity.
				String response = sendDataAction.postDataDialog(); //may be processing
				if (response.equals("dialog.CANCEL")) {
					return;
				} else if (response.equals("dialog.YES")) {
					qtyField.actionPerformed(new ActionEvent(qtyField, 0, "")); //update dbase
				}
			}
			BusyCursor.showBusyCursor();
			Comms comms = new Comms(new VHProgress(500));
			// Only the result of sendPIData decides which dialog is shown and whether send and
			// clear are disabled.
			boolean success = comms.sendPIData();
			comms.sendUPData();
			BusyCursor.hideBusyCursor();
			if (success) {
				sendDataAction.showSuccessDialog();
				clearDataAction.setEnabled(false);
				sendDataAction.setEnabled(false);
			} else {
				
				sendDataAction.showConfirmFailedDialog();
			}
			log.info("result of send stock count data: " + success);
		} else if (e.getSource() instanceof ClearDataAction) {
			Inventory.clear();
			// Type "5" is the audit type this screen writes for stock count rows, so only those
			// audits are cleared.
			Audit.clear("5");
			log.info("Stock Take data cleared");
			clearDataAction.setEnabled(false);
			sendDataAction.setEnabled(false);
		}
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.hht.event.VHScannerListener#scanPerformed(com.cytelin.v21.hht.event.VHScannerEvent)
	 */
	public void scanPerformed(VHScannerEvent event) {
		scannedCode = event.getText();
		// A scan while quantity entry has focus goes to the quantity listener tagged "Scanner".
		// Any other scan is taken as a product code.
		if (qtyField.hasFocus() && qtyField.isEnabled()) { // this scan is a qty so add one to current text
			qtyField.actionPerformed(new ActionEvent(this, 0, "Scanner")); // update current counter
		} else { 
			// treat the scanned text as a product code
			productField.setText(event.getText());
			productField.actionPerformed(new ActionEvent(this, 0, ""));
		}
	}
	
	/**
	 * Sets up the record for the entered product, rejecting products that are
	 * not part of the PI count.
	 */
	private class ProductFieldActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			try {
				
				setupPI();
				// setupPI has already switched the screen to quantity entry. A product outside the
				// count is therefore cleared again after the dialog, and send and clear stay as
				// they were.
				if (!productField.getProduct().isPi()) {
					VHDialog dialog = VHUtils.getDialog();
					dialog.add(new JLabel("This Product is not"));
					dialog.add(new JLabel("in this PI Count"));
					dialog.setMode(6);
					dialog.setModal(true);
					dialog.setVisible(true);
					dialog.clear(); // remove the layout of the dialog
					clearFields();
					return;
				} 
				// Send and clear become available only after a product in the PI count has been
				// accepted.
				clearDataAction.setEnabled(true);
				sendDataAction.setEnabled(true);
				qtyField.requestFocus();
				
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Processes the quantity, either from a keypress or from a scan that
	 * increments the current count.
	 */
	private class QtyFieldActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			if (ae.getActionCommand().equals("Scanner")) { // function has been called by the scanner
				// the same product scanned again increments the quantity
				if (productField.getEnteredCode().equals(scannedCode)) {
					if (qtyField.getText() == null || qtyField.getText().equals(""))
						qtyField.setText("0");
					if (productField.getProduct().getHandling() != 20) { // only increase integer qtys
						try {
							int count = Integer.parseInt(qtyField.getText());
							count = count + 1;
							qtyField.setText(Integer.toString(count));
							qtyField.setCaretPosition(qtyField.getText().length());
						} catch(NumberFormatException nfe) {
							qtyField.setEnabled(true);
							Toolkit.getDefaultToolkit().beep();
							return;	
						}
						
					}
				} else {
					// A different barcode first commits the current quantity. It then becomes the
					// next product, unless it is longer than barcode.length (default 13), which
					// beeps after the commit.
					updatePI(); //processes qty field
					// put the new scan into the product field, over-long scans are rejected
					if (scannedCode.length() > Integer.parseInt(HHTProperties.getProperty("barcode.length", "13"))) {
						Toolkit.getDefaultToolkit().beep();
					} else {
						productField.setText(scannedCode);
						productField.actionPerformed(new ActionEvent(productField, 0, ""));
					}
				}
			} else { // from a keypress
				updatePI();
			}
			// turn off multikey entry on old skool keypads
			Component comp = tabPane.getComponentAt(thisTabIndex);
			if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
				VHUtils.getFrame().getKeypad().setMultikeyEnabled(false);
				// Once a quantity has been handled, multikey entry is turned off and the clear
				// button stops deleting records.
				VHUtils.getFrame().getKeypad().setClearDeletes(false);
			}
		}
		
		private void updatePI() {
			log.debug("Entering updatePI");
			qtyField.setEnabled(false);
			if (qtyField.getText() == null || qtyField.getText().equals(""))
				qtyField.setText("0");
			boolean writeAudit = false;
			long sequence = 0;
			// The sequence carries over from the record on screen while it is for the same product.
			// clearFields nulls inventory, so the next product starts at 0 and is inserted.
			if (inventory != null && productField.getProduct().getSku().equals(inventory.getPprdCode()))
				sequence = inventory.getSequence();
			inventory = new Inventory();
			inventory.setPprdCode(productField.getProduct().getSku());
			inventory.setSellingCode(productField.getProduct().getPlu());
			inventory.setIslcCode("");
			inventory.setLoginName(VHUtils.getAssistant());
			inventory.setSequence(sequence);
			inventory.setHandling(productField.getProduct().getHandling());
			inventory.setUnitDescription((String)unitsCombo.getSelectedItem());
			// Unparsable text leaves the field enabled and beeps, and nothing is written. Because
			// the field stays enabled, the user can correct it in place.
			try {
				inventory.setCount(new BigDecimal(qtyField.getText()));
			} catch(NumberFormatException nfe) {
				qtyField.setEnabled(true);
				Toolkit.getDefaultToolkit().beep();
				log.debug("", nfe);
				return;
			}

			// A sequence of 0 means no stored row yet, so insert it and write a type "5" audit for
			// it. A non-zero sequence comes from a record loaded by setupPIDetails, so that row is
			// updated and no second audit is written.
			if (sequence == 0) {
				log.debug("Inserting Inventory Row");
				inventory.insert();
				writeAudit = true;
			} else {
				log.debug("Updating Inventory Row");
				inventory.update();
			}
			if (writeAudit) {
				Audit audit = new Audit();
				audit.setLoginName(VHUtils.getAssistant());
				audit.setDateTime(System.currentTimeMillis());
				audit.setAuditType("5");
				audit.setSequence(inventory.getSequence());
				audit.update();
				currentAudit = audit;
			}
			clearFields();
			productField.reset();
			productField.requestFocus();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent fe) {
		VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
		// This listener is only added in tabSelected, which sets thisTabIndex.
		int thisIndex = thisTabIndex;
		Component comp = tabPane.getComponentAt(thisIndex);
		if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
			VHUtils.getFrame().getKeypad().setMultikeyEnabled(true);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent fe) {
		VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
		int thisIndex = thisTabIndex;
		Component comp = tabPane.getComponentAt(thisIndex);
		if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
			VHUtils.getFrame().getKeypad().setMultikeyEnabled(false);
		}
	}

	public void keyReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Up arrow (38) moves forward through the audit records via doScrollDown, which uses
		// findFirst and findNext. Down arrow (40) moves back via doScrollUp. The doingScroll flags
		// stop a second press from re-entering while a modal scroll dialog is blocking this
		// handler.
		if (keyCode == 38) {// up arrow has been pressed and responded to
			// if we are already processing one of the scroll requests then exit
			// unless the scrollUpDialog is showing and we're trying to scroll down
			if ((!doingScrollUp) && (!doingScrollDown)) {
				doingScrollDown = true;
				doScrollDown();
				doingScrollDown = false;
			} else {//being processed already
				// A press while the end-of-list dialog is open only acts if it goes the other way.
				// It closes that dialog and scrolls in the new direction. A repeat in the same
				// direction just beeps.
				if (scrollDialogShowing) { // i.e. this is the second up request so 
					if (doingScrollDown) {
						Toolkit.getDefaultToolkit().beep();// record already on screen
					} else { // close the scroll up dialogue and so a scroll down
						VHUtils.getDialog().setVisible(false);
						doingScrollDown = true;
						doScrollDown();
						doingScrollDown = false;
					}
				}
			}
		} else if (keyCode == 40) { // key pressed is down 
			// if we are already processing one of the scroll requests then exit
			// unless the scrollUpDialog is showing and we're trying to scroll down
			if ((!doingScrollUp) && (!doingScrollDown)) {
				doingScrollUp = true;
				doScrollUp();
				doingScrollUp = false;
			} else { // being processed already
				if (scrollDialogShowing) { // i.e. this is the second down request so 
					if (doingScrollUp) {
						Toolkit.getDefaultToolkit().beep();// record already on screen
					} else { // close the scroll up dialogue and so a scroll down
						VHUtils.getDialog().setVisible(false);
						doingScrollUp = true;
						doScrollUp();
						doingScrollUp = false;
					}
				}				
			}
		}
	}

	public void doScrollDown() {
		// short circuit if there are no records
		if (Inventory.getRecordCount() <= 0) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		String productCode = productField.getText();
		// With no product on screen, scrolling starts at the first or last audit. Otherwise it
		// steps from currentAudit.
		if (productCode.trim().equals("")) {
			Audit audit = Audit.findFirst("5");
			if (audit != null) {
				currentAudit = audit;
				setupPIDetails();
			} else {
				showScrollDialog("You are at the end of the list");
			}
		} else {
			Audit audit = Audit.findNext (currentAudit, "5");
			if (audit != null) {
				currentAudit = audit;
				setupPIDetails();
			} else {
				// scroll down pressed
				showScrollDialog("You are at the end of the list");
			}
		}
	}

	/**
	 * Displays the details for the currentPI object on the panel.
	 */
	public void setupPIDetails() {
		Component comp = tabPane.getComponentAt(thisTabIndex);
		if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
			// On keypad devices, the clear button deletes a record only while a stored record is
			// displayed.
			VHUtils.getFrame().getKeypad().setClearDeletes(true);
		}
		// Loading the stored row keeps its sequence, so a later updatePI updates that row instead
		// of inserting a new one.
		inventory = Inventory.read(currentAudit.getSequence());		
		String prodCode = inventory.getPprdCode();
		String qty = inventory.getCount() + "";
		try {
			productField.setProduct(Product.read(prodCode));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		qtyField.setText(qty);
		qtyField.setEnabled(true);
		// The product field is left enabled and holds text, so the next scroll steps from
		// currentAudit rather than restarting.
		productField.setEnabled(true);
		qtyField.requestFocus();
	}

	/**
	 * Scrolls up by one audit record and displays its details.
	 */
	public synchronized void doScrollUp() {
		// short circuit if there are no records
		if (Inventory.getRecordCount() <= 0) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		String productCode = productField.getText();
		if (productCode.trim().equals("")) {
			Audit audit = Audit.findLast("5");

			if (audit != null) {
				currentAudit = audit;
				setupPIDetails();
			} else {
				showScrollDialog("You are at the start of the list");
			}
		} else {
			Audit audit = Audit.findPrevious (currentAudit, "5");
			if (audit != null) {
				currentAudit = audit;
				setupPIDetails();
			} else {
				showScrollDialog("You are at the start of the list");
			}
		}
	}

	/**
	 * Displays a message dialog with a message about scrolling in it
	 */
	private void showScrollDialog(String msg) {
		VHDialog dialog = VHUtils.getDialog();
		// An end-of-list message that is already open is closed first, and the scroll guards are
		// reset so the next arrow press is handled normally.
		if (scrollDialogShowing) {
			dialog.clear();
			dialog.setVisible(false); // kill this before re-drawing
			doingScrollUp = false; //  also means that one has just gone
			doingScrollDown = false; // reset the doingScroll variables
		}
		scrollDialogShowing = true;		
		dialog.add(new JLabel(msg));
		dialog.setMode(6);
		dialog.setModal(true);
		// This is modal and blocks until the message is dismissed. Only then is the dialog emptied
		// and the flag dropped.
		dialog.setVisible(true);
		dialog.clear(); // remove the layout of the dialog
		scrollDialogShowing = false;
	}

	public void setCheckDate(boolean checkDate) {
		this.checkDate = checkDate;
	}
	public boolean isCheckDate() {
		return checkDate;
	}
	
	public String getAppName() {
		return "stockCount";
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}
	
	/**
	 * Deletes the current record when the clear button is pressed on old skool devices
	 */
	private class ClearButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			VHDialog dialog = VHUtils.getDialog(); 
			dialog.add(new JLabel("Are you sure"));
			dialog.add(new JLabel("you want to delete this"));
			dialog.add(new JLabel("record?"));
			dialog.setMode(3);
			dialog.setModal(true);
			dialog.setVisible(true);
			dialog.clear(); // remove the layout of the dialog
			if (dialog.getButtonPressed().equals("dialog.YES")) {
				// Audits of any type other than "5" point at a price validation row instead of an
				// inventory row.
				if (currentAudit.getAuditType().equals("5")) {
					Inventory.delete(currentAudit.getSequence());
				} else {
					PriceValidation.delete(currentAudit.getSequence());
				}
				// The audit is deleted along with its data row and then forgotten, so scrolling
				// restarts from an end of the list.
				currentAudit.delete();
				currentAudit = null;
				clearFields();
				productField.requestFocus();
				Component comp = tabPane.getComponentAt(thisTabIndex);
				if (comp instanceof VHTabbedPane.VHPanelKeypadWrapper) {
					VHUtils.getFrame().getKeypad().setClearDeletes(false);
				}				
			}
		}
	}	

}
