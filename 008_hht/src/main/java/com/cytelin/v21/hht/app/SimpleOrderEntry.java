/*
 * Runs a handheld order-entry screen: the user enters or scans a product, a supplier is settled,
 * and the typed quantity is saved as a stored OrderLine. The product field raises "Product Read
 * Successful" into actionPerformed, which refills the supplier combo, loads or creates the line,
 * fixes the supplier and enables quantity; pressing enter on quantity saves or deletes the line
 * and resetForm returns to product entry. For the first line of an order, a dialog asks whether
 * the order may use all suppliers or just one; the supplier and allowAllSuppliers fields then
 * persist across products until the order is sent or cleared. tabSelected registers listeners,
 * scanner and context-menu actions once, and tabDeselected undoes them.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.action.ClearDataAction;
import com.cytelin.v21.hht.action.DepartmentSearchAction;
import com.cytelin.v21.hht.action.ReviewDataAction;
import com.cytelin.v21.hht.action.SendDataAction;
import com.cytelin.v21.hht.app.ordering.OrderProductAccept;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHComboBox;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabelNumericField;
import com.cytelin.v21.hht.comp.VHProgress;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.Audit;
import com.cytelin.v21.hht.data.OrderLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Listens to its own product and quantity fields, to the scanner and to tab selection; the review
 * and department-search actions also report here.
 */
public class SimpleOrderEntry extends VHAppPanel implements NumericInputPreferred,
		ActionListener, VHScannerListener, TabPanelListener {

	private static final Logger log = Logger.getLogger(SimpleOrderEntry.class);

	/**
	 * Product entry component; a successful read reaches actionPerformed with the command "Product
	 * Read Successful".
	 */
	protected OrderProductAccept productCode;

    protected VHLabelNumericField quantity;

    /**
     * Line being edited for the current product; null between products, set during product
     * handling and cleared by resetForm.
     */
    protected OrderLine orderLine;

	/**
	 * supplierList sits on the form, dSupplierList in the create-order dialog; the dialog combo is
	 * given supplierList's model, so a choice made there is read back through
	 * supplierList.getSelectedIndex().
	 */
	private VHComboBox supplierList, dSupplierList;
	
	/**
	 * Shown only in the create-order dialog, where they choose between any supplier and a single
	 * one.
	 */
	private JRadioButton allSuppliers, singleSupplier;

    /**
     * Last scanned code; scanning the same code again while quantity has focus adds one to the
     * quantity.
     */
    private String scannedCode;

	private VHTabbedPane tabPane;

    private SimpleOrderAmend amend;

    private SimpleOrderReview review;

	/**
	 * True when products may come from any supplier; false ties every product to the supplier
	 * field.
	 */
	private boolean allowAllSuppliers;

	/**
	 * Supplier of the current order; null until a first line is confirmed, and tabSelected reads
	 * null plus stored lines as an order left over from a restart.
	 */
	private SupplierDTO supplier;

	private JLabel caseLabel;
	
	/**
	 * Stops tabSelected from adding the same listeners and scanner registration twice;
	 * tabDeselected resets it.
	 */
	private boolean listenersAdded = false;
	
	/**
	 * Send and clear start disabled and are enabled only once an order exists.
	 */
	private ClearDataAction clearDataAction = new ClearDataAction("Order");
	
	private SendDataAction sendDataAction = new SendDataAction("Order");
	
	private ReviewDataAction reviewDataAction = new ReviewDataAction("Order");
	
	private DepartmentSearchAction deptSearchAction = new DepartmentSearchAction("Department Search");

    /**
     * Exceptions from building the panel are printed and not rethrown, so a failure leaves the
     * panel partly built.
     */
    public void init()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }
    }

    void jbInit() throws Exception
    {
        this.productCode = new OrderProductAccept();
        // Uses the same label width, 50, as the quantity field.
        this.productCode.getProductCodeField().setLabelWidth(50);

        quantity = new VHLabelNumericField();
        supplierList = new VHComboBox(true);
        dSupplierList = new VHComboBox(true);
        
        allSuppliers = new JRadioButton("All Suppliers");
        singleSupplier = new JRadioButton("Supplier");
        
        caseLabel = new JLabel();
        
        JLabel supplierLabel = new JLabel("Supplier");
        
        quantity.setLabelWidth(50);
        quantity.setLabel("Qty");
        // Quantity stays disabled until a product has been read and a supplier settled.
        quantity.setEnabled(false);
        quantity.setMaxLength(4);
        
        // One listener is shared by both combos, but it acts only on events from supplierList.
        ActionListener supplierListListener = new SupplierListListener();
        
        // The form combo is enabled only after a product read in all-suppliers mode.
        supplierList.setEnabled(false);
        supplierList.addActionListener(supplierListListener);
        
        dSupplierList.addActionListener(supplierListListener);
        
        singleSupplier.setActionCommand("singleSupplier");
        allSuppliers.setActionCommand("allSuppliers");
        
        ActionListener bl = new RadioButtonListener();
        
        singleSupplier.addActionListener(bl);
        allSuppliers.addActionListener(bl);
        
        // Grouping makes the two radio buttons mutually exclusive.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(singleSupplier);
        buttonGroup.add(allSuppliers);
        
        setLayout(new GridBagLayout());

        // Rows: product field across three columns, supplier label and combo, quantity across two
        // columns with the case label in column 2, then a filler.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.gridwidth = 3;
        add(productCode, gbc);

        gbc.insets = new Insets(5, 5, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        
        gbc.gridy++;
        add(supplierLabel, gbc);
        
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.gridwidth = 2;
        add(supplierList, gbc);

        gbc.gridx=0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 2;
        gbc.gridy++;
        add(quantity, gbc);
        
        gbc.gridwidth = 1;
        gbc.gridx+=2;
        
        add(caseLabel, gbc);
        
        gbc.gridy++;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,0,0,0);
        gbc.gridwidth = 3;
        // The filler panel takes all spare space, with weights of 100, so the rows above stay
        // packed at the top.
        add(new JPanel(), gbc);

        // Review and department search are handled by this class's actionPerformed, which tells
        // them apart by source type.
        clearDataAction.addActionListener(new ClearDataActionListener());
        clearDataAction.setEnabled(false);
        
        sendDataAction.addActionListener(new SendDataActionListener());
        sendDataAction.setEnabled(false);

        reviewDataAction.addActionListener(this);
        
        deptSearchAction.addActionListener(this);
	}

    /**
     * Dispatches first by source type (review, department search), then by the product field's
     * command string, then by whether the quantity field is the source.
     */
    public void actionPerformed(ActionEvent e) {	
		
		log.trace("received ActionEvent: " + e);

		if (e.getSource() instanceof ReviewDataAction) {
			((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab(
					"SimpleOrderReview");
		} else if (e.getSource() instanceof DepartmentSearchAction) {
			// get the tab pane and the search panel
			VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame())
					.getTabbedPane();
			int searchTabIndex = tabPane.indexOfTabName("DepartmentSearch");
			ProductSearch searchPanel = (ProductSearch) tabPane.getRealComponentAt(searchTabIndex);

			// The search panel receives the product field plus the current frame title and tab
			// index as its caller; its tab is enabled before being selected.
			searchPanel.setCaller(productCode, VHUtils.getFrame().getTitle(), tabPane.getSelectedIndex());
			
			tabPane.setEnabledAt(searchTabIndex, true);
			tabPane.setSelectedIndex(searchTabIndex);
			
		} else if (e.getActionCommand().equals("Product Read Successful")) {
			
			// Emptying the combo first stops the previous product's suppliers from staying listed.
			if (supplierList.getItemCount() > 0)
            {
                supplierList.removeAllItems();
            }
			// A product with no suppliers only gets a message: quantity stays disabled and the
			// product field stays enabled for another entry.
			if ((productCode.getProduct().getSuppliers().size() == 0)) {

                VHDialog dialog = VHUtils.getDialog();
                dialog.setModal(true);
                dialog.setMode(6);
                dialog.add(new JLabel("No Supplier for Product"));

                dialog.setVisible(true);

			} else {

                // Item i of the combo is supplier i of the product, which later lookups by
                // getSelectedIndex rely on. Labels are "code - name"; one over 24 characters, say
                // 30, keeps its first 23.
                for (int i = 0; i < productCode.getProduct().getSuppliers().size(); i++)
                {
                    SupplierDTO sup = (SupplierDTO) productCode.getProduct().getSuppliers().elementAt(i);
                    String supplier = sup.getCode()+ " - " + sup.getName();
                    if(supplier.length() > 24) {
                    	supplier = supplier.substring(0,23);
                    }
                    supplierList.addItem(supplier);
                }

                // With an order already in progress, the stored line for this product code is
                // reused; otherwise a new line starts with quantity 1 and a blank supplier.
                if (OrderLine.getRecordCount() > 0)
                {

                    orderLine = OrderLine.read(this.productCode.getText());
                    if (orderLine == null)
                    {
                        orderLine = new OrderLine();
                        orderLine.setSupplierCode("");
                        orderLine.setSupplierName("");
                        orderLine.setPprdCode(this.productCode.getProduct().getSku());
                        orderLine.setPlu(this.productCode.getProduct().getPlu());
                        orderLine.setOrderQty(1);
                        orderLine.setProdDesc(this.productCode.getProduct().getDescription());
                    }
					// Single-supplier mode: the product must be sold by the order's supplier,
					// matched by code, and that entry is selected in the combo.
					if (!isAllowAllSuppliers()) {
                        for (int i = 0; i < productCode.getProduct().getSuppliers().size(); i++)
                        {
                            SupplierDTO sup = (SupplierDTO) productCode.getProduct().getSuppliers().elementAt(i);
                            if (getSupplier().getCode().equals(sup.getCode())) {
                                orderLine.setSupplierCode(sup.getCode());
                                orderLine.setSupplierName(sup.getName());
                                selectSupplierInList(sup);
                                break;
                            }
						}
						// A new line keeps its empty supplier code when no supplier matched, so
						// the product is refused and the form reset.
						if (orderLine.getSupplierCode().equals("")) {

                            VHDialog dialog = VHUtils.getDialog();
                            dialog.setModal(true);
                            dialog.setMode(6);
                            dialog.add(new JLabel("Cannot Order Product"));
                            dialog.add(new JLabel("From this Supplier"));

                            dialog.setVisible(true);

                            resetForm();
							return;
						}
					} else {
                        // All-suppliers mode: the combo and current supplier follow the supplier
                        // already on the line; with no match both are left as they were.
                        for (int i = 0; i < productCode.getProduct().getSuppliers().size(); i++)
                        {
                            SupplierDTO sup = (SupplierDTO) productCode.getProduct().getSuppliers().elementAt(i);
                            log.debug(sup.toString());
                            if (sup.getCode().equals(orderLine.getSupplierCode())) {
                                // select the supplier from the combo list
                                supplierList.setSelectedIndex(i);
                                setSupplier(sup);
                                break;
                            }
                        }
                    }
				} else {

					// No stored lines, so this is the first line of a new order: the dialog offers
					// the scope, defaulting to a single supplier.
					singleSupplier.setSelected(true);
					
					setAllowAllSuppliers(false);

                    VHDialog dialog = VHUtils.getDialog();

                    dialog.setBounds(0, 100, 240, 175);

                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.insets = new Insets(5, 5, 0, 0);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.weightx = 200;
                    gbc.weighty = 20;

                    JPanel panel1 = new JPanel();
                    panel1.setLayout(new GridBagLayout());
                    panel1.add(allSuppliers, gbc);
                    dialog.add(panel1);

                    JPanel panel2 = new JPanel();
                    panel2.setLayout(new GridBagLayout());
                    panel2.add(singleSupplier, gbc);
                    dialog.add(panel2);

                    // Sharing the model means the dialog's selection becomes supplierList's
                    // selection, which is read after the dialog closes.
                    dSupplierList.setModel(supplierList.getModel());
                    dSupplierList.setBounds(0, 0, supplierList.getWidth(), supplierList.getHeight());

                    JPanel panel3 = new JPanel();
                    panel3.setLayout(new GridBagLayout());
                    gbc.insets = new Insets(5, 15, 0, 0);
                    dSupplierList.setEnabled(true);
                    panel3.add(dSupplierList, gbc);

                    gbc.gridx = 1;
                    gbc.fill = GridBagConstraints.NONE;
                    panel3.add(Box.createHorizontalBox(), gbc);
                    dialog.add(panel3);

                    dialog.add(new JLabel(""));
                    dialog.add(new JLabel("Create Order?"));

                    dialog.setMode(3);

                    dialog.setModal(true);
                    dialog.setVisible(true);

                    log.debug("Button Pressed = " + dialog.getButtonPressed());
					// NO abandons the product; any other button confirms the order, takes the
					// selected supplier and enables send and clear.
					if (dialog.getButtonPressed().equals(
							"dialog.NO")) {
						resetForm();
						return;
					} else {
						setSupplier((SupplierDTO) productCode.getProduct().getSuppliers().elementAt(supplierList.getSelectedIndex()));
						clearDataAction.setEnabled(true);
						sendDataAction.setEnabled(true);
						if (orderLine == null) {
							orderLine = new OrderLine();
							orderLine.setSupplierCode("");
							orderLine.setSupplierName("");
							orderLine.setPprdCode(productCode.getProduct().getSku());
							orderLine.setPlu(productCode.getProduct().getPlu());
							orderLine.setOrderQty(1);
							orderLine.setProdDesc(productCode.getProduct().getDescription());
						}
					}

				}
				// The product field is locked until the quantity is entered or the form reset.
				this.productCode.getProductCodeField().getTextField().transferFocus();
				productCode.setEnabled(false);
				
				if (isAllowAllSuppliers()) {
					supplierList.setEnabled(true);
				}
				
				// A pack quantity other than 1 is shown before the case size: pack "12" with case
				// size "CASE" gives "12 CASE", while "1" or "1.0" gives just "CASE".
				if(Double.valueOf(getSupplier().getPackQuantity()).doubleValue() != 1) {
					caseLabel.setText(getSupplier().getPackQuantity() + " " + getSupplier().getCaseSize());
				} else {
					caseLabel.setText(getSupplier().getCaseSize());
				}

                // Prefills the quantity; setting the caret to 0, then moving it to the end,
                // selects the whole text so typing replaces it.
                quantity.setEnabled(true);
                quantity.setText(orderLine.getOrderQty() + "");
                quantity.setCaretPosition(0);
                quantity.moveCaretPosition(quantity.getText().length());


                // The focus request is queued on the event thread so it runs after the current
                // event and the earlier focus transfer.
                SwingUtilities.invokeLater(new QuantityFocus(this));
				
				log.debug(quantity.hasFocus() + "");
			}
		} else if (e.getSource().equals(quantity)) {
			
			// A blank or "0" quantity deletes the line instead of saving it.
			if(quantity.getText().equals("0") || quantity.getText().equals("")) {
				orderLine.delete();
			} else {
				int newQty=Integer.parseInt(quantity.getText());
				// Above 9999 the message is shown and the method returns without resetting,
				// leaving the value to be corrected.
				if(newQty > 9999) {		
	                VHUtils.getDialog().add(new JLabel("Maximum Order"));
	                VHUtils.getDialog().add(new JLabel("Quantity Exceeded."));
	                VHUtils.getDialog().add(new JLabel("No More Than 9999 Allowed."));
	                VHUtils.getDialog().add(new JLabel("Review and Amend."));
	                VHUtils.getDialog().setMode(6);
	                VHUtils.getDialog().setModal(true);
					VHUtils.getDialog().setVisible(true);
	 				return;
				}
				
				
				orderLine.setOrderQty(newQty);
				
				// A sequence number of 0 marks a line with none assigned yet, so it gets the next
				// one before its first update.
				if(orderLine.getSequenceNo() == 0) {
			        orderLine.setSequenceNo(OrderLine.getNextSeq());
				}
				// The supplier is taken at save time, so a combo change made in all-suppliers mode
				// after the product read is applied here.
				orderLine.setSupplierCode(getSupplier().getCode());
				orderLine.setSupplierName(getSupplier().getName());
				orderLine.update();
			}
			
			resetForm();
		}
	}

	/**
	 * Rebuilds the label with the same 23-character cut used when filling the combo, so stored
	 * labels match exactly; with no break, the last match wins, and with none the selection is
	 * unchanged.
	 */
	private void selectSupplierInList(SupplierDTO supplier) {
		String supCode = supplier.getCode() + " - " + supplier.getName();
    	if(supCode.length() > 24) {
    		supCode = supCode.substring(0,23);
    	}
		for (int i = 0; i < supplierList.getModel().getSize(); i++) {
			String listItem = (String) supplierList.getModel().getElementAt(i);
			if (listItem.equals(supCode)) {
                supplierList.setSelectedIndex(i);
			}
		}
	}

    /**
     * Each selection sets the tab title and adds the four actions to the context menu; the review
     * tab and amend screen are created only on first selection.
     */
    public void tabSelected(TabSelectionEvent tse) {

    	// use the frame's current title as this screen's tab title
		tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
		tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
    	
		ContextMenuManager.getInstance().add(sendDataAction);
		ContextMenuManager.getInstance().add(clearDataAction);
		ContextMenuManager.getInstance().add(reviewDataAction);
		ContextMenuManager.getInstance().add(deptSearchAction);
		
        if (review == null) {
            review = new SimpleOrderReview(this);
			tabPane.addPane("SimpleOrderReview", review, false);
		}
        if (amend == null) {
            amend = new SimpleOrderAmend();
		}
		
		// stored order lines without a chosen supplier: the order must be
		// sent or cleared before a new one can be entered
		if (getSupplier() == null && OrderLine.getRecordCount() > 0) {
			// The product field is cleared and locked, and send and clear are enabled so the
			// leftover order can only be sent or cleared.
			productCode.requestFocus();
			productCode.requestDefaultFocus();
			productCode.setText("");
			productCode.setEnabled(false);
			clearDataAction.setEnabled(true);
			sendDataAction.setEnabled(true);
			
			VHUtils.getDialog().add(new JLabel("Rebooted with order in"));
			VHUtils.getDialog().add(new JLabel("progress.  Please send or"));
			VHUtils.getDialog().add(new JLabel("clear order before continuing"));
			VHUtils.getDialog().setMode(1);
			VHUtils.getDialog().setModal(true);
			VHUtils.getDialog().setVisible(true);
			// Opening the options menu is deferred until after the modal message closes, so the
			// send and clear choices appear next.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ContextMenuManager.getInstance().getOptionsMenu().doClick();
				}
			});
		}
		
		if (!listenersAdded) {
			// Product entry is enabled only when a supplier has been chosen or no lines are
			// stored; otherwise focus goes to quantity.
			productCode.setEnabled(getSupplier() != null || OrderLine.getRecordCount() == 0);
			productCode.addActionListener(this);
			quantity.addActionListener(this);
			VHUtils.getScanner().register(this);
			if (productCode.isEnabled()) {
				productCode.requestFocus();
            } else {
                quantity.requestFocus();
            }
			listenersAdded = true;
		}
	}
	
	/**
	 * Uses the tabPane cached by tabSelected, so it assumes tabSelected ran first.
	 */
	public void tabDeselected(TabSelectionEvent tse) {
		VHUtils.getScanner().unRegister();
		productCode.removeActionListener(this);
		quantity.removeActionListener(this);
    	listenersAdded = false;

		// clear the tab title set by this screen
		tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
	}

	/**
	 * Returns to product-entry state without touching supplier, allowAllSuppliers or stored lines,
	 * so the order's scope carries over to the next product.
	 */
	protected void resetForm() {

	    orderLine = null;
        quantity.setEnabled(false);
		quantity.setText("");
		supplierList.removeActionListener(this);
		if (supplierList.getItemCount() > 0) {
			supplierList.removeAllItems();
		}
		supplierList.setEnabled(false);
		productCode.setEnabled(true);
        productCode.reset();
        productCode.requestFocus();
		caseLabel.setText("");

	}
	
	/**
	 * With product entry enabled, a scan is read as a product code; otherwise it counts only while
	 * quantity has focus, and is ignored if neither holds.
	 */
	public void scanPerformed(VHScannerEvent event) {
		if (productCode.isEnabled()) {
            productCode.setText(event.getText());
            productCode.actionPerformed(new ActionEvent(this, 0, ""));
            scannedCode = event.getText();
        } else {
            if (quantity.hasFocus()) {
                if (event.getText().equals(scannedCode)) {
                    // increment qty
                    String currQty = quantity.getText();
                    if (currQty == null || currQty.equals("")) {
                        currQty = "0";
                    }
                    int newQty = Integer.parseInt(currQty) + 1;
                    quantity.setText(Integer.toString(newQty));
                } else {
                    // update the quantity
                    actionPerformed(new ActionEvent(quantity, 0, ""));

                    // process new scan
                    productCode.setText(event.getText());
                    productCode.actionPerformed(new ActionEvent(this, 0, ""));
                    scannedCode = event.getText();
                }
            }
		}
	}

	/**
	 * Commits any pending quantity, then hands the scanner to the amend screen; amend is created
	 * in tabSelected, which must have run first.
	 */
	public void activate() {
        if(quantity.isEnabled()) {
            actionPerformed(new ActionEvent(quantity, 0, ""));
        }
        
        VHUtils.getScanner().register(amend);
        amend.tabSelected(null);
		
	}

	public void deActivate() {
		((MainApp) VHUtils.getFrame()).getSearchPanel().remove(amend);
	}

	public Component getComponent() {
		return this;
	}
	
	/**
	 * Returns null until tabSelected has run once.
	 */
	public SimpleOrderAmend getSearchScreen() {
		return amend;
	}

    /**
     * Wipes all stored order lines and the audit records for "7", returns to the entry tab and
     * disables send and clear until a new order starts.
     */
    private class ClearDataActionListener implements ActionListener {

        public ClearDataActionListener() {
		}

		public void actionPerformed(ActionEvent e) {
			OrderLine.clear();
            Audit.clear("7");
			log.info("Order data cleared");
			((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab(
					"SimpleOrderEntry");
			resetForm();

			clearDataAction.setEnabled(false);
			sendDataAction.setEnabled(false);
		}
	}

	/**
	 * When the product field is locked, a quantity is pending: CANCEL stops the send, OK first
	 * hands an action event to the quantity field, and any other button sends without it.
	 */
	private class SendDataActionListener implements ActionListener {

		public void actionPerformed(ActionEvent actionEvent) {
			if (!productCode.isEnabled()) {
				String button = sendDataAction.postDataDialog();
				if (button.equals("dialog.CANCEL")) {
					return;
				} else if (button.equals("dialog.OK")) {
					quantity.actionPerformed(new ActionEvent(quantity, 0, null));
				}
			}
			
			BusyCursor.showBusyCursor();
			Comms comms = new Comms(new VHProgress(500));
			// Only the order-data result decides the success or failure dialog; the result of
			// sendUPData is not used.
			boolean success = comms.sendOrderData();
            comms.sendUPData();
			BusyCursor.hideBusyCursor();

			if (success) {
				sendDataAction.showSuccessDialog();
			} else {
				sendDataAction.showConfirmFailedDialog();
			}
			log.info("result of send order data: " + success);
			((MainApp) VHUtils.getFrame()).getTabbedPane().selectTab(
					"SimpleOrderEntry");
            // The form is reset and both actions disabled whether or not the send succeeded.
            resetForm();
			clearDataAction.setEnabled(false);
			sendDataAction.setEnabled(false);
		}
	}
	
	
	
	/**
	 * Passed to invokeLater and run on the event thread rather than started as a thread; it holds
	 * the screen explicitly because it is a static nested class.
	 */
	private static class QuantityFocus extends Thread {
		private final SimpleOrderEntry outer;

		private QuantityFocus(SimpleOrderEntry simpleOrderEntry) {
			outer = simpleOrderEntry;
		}

		public void run() {
			outer.quantity.requestFocus();
		}
	}
	
	private class SupplierListListener implements ActionListener {
		public SupplierListListener() {
			
		}

		/**
		 * The item-count check skips events fired while the list is empty; dSupplierList events
		 * are ignored because the dialog choice is read after it closes.
		 */
		public void actionPerformed(ActionEvent e) {
			
			log.trace("received ActionEvent: " + e);
			
			if (e.getSource().equals(supplierList)) {
				// user chose a new supplier. if in allowallsuppliers mode
                // grab the details just in case it is needed later on for the order creation
                if (isAllowAllSuppliers() && supplierList.getItemCount() > 0) {
                    setSupplier((SupplierDTO) productCode.getProduct().getSuppliers().elementAt(supplierList.getSelectedIndex()));
				}
			}
		}

	}
	
	private class RadioButtonListener implements ActionListener {
		/**
		 * All suppliers disables both combos; single supplier enables them and takes the supplier
		 * at the selected index.
		 */
		public void actionPerformed(ActionEvent e) {
			if(e.getActionCommand().equals("allSuppliers")) {
				supplierList.setEnabled(false);
				dSupplierList.setEnabled(false);
				setAllowAllSuppliers(true);
			} else if(e.getActionCommand().equals("singleSupplier")) {
				supplierList.setEnabled(true);
				dSupplierList.setEnabled(true);
				setAllowAllSuppliers(false);
                setSupplier((SupplierDTO) productCode.getProduct().getSuppliers()
                        .elementAt(supplierList.getSelectedIndex()));
			}
		}
	}

    

	public void setAllowAllSuppliers(boolean allowAllSuppliers) {
		this.allowAllSuppliers = allowAllSuppliers;
	}

	public boolean isAllowAllSuppliers() {
		return allowAllSuppliers;
	}

	public OrderProductAccept getProductCode() {
		return productCode;
	}

	public void setProductCode(OrderProductAccept productCode) {
		this.productCode = productCode;
	}

	public SupplierDTO getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierDTO supplier) {
		this.supplier = supplier;
	}

	public ClearDataAction getClearDataAction() {
		return clearDataAction;
	}

	public SendDataAction getSendDataAction() {
		return sendDataAction;
	}

	public void setSendDataAction(SendDataAction sendDataAction) {
		this.sendDataAction = sendDataAction;
    }

    /**
     * Fixed name identifying this screen.
     */
    public String getAppName() {
        return "simpleOrderEntry";
	}

}
