/*
 * Records goods-in lines one product at a time. A typed or scanned product code is read, and the
 * received-quantity field then opens with 1 selected. Confirming that field sends the current
 * header's keys, the SKU, the quantity text and the chosen unit to the goods-in service, then
 * resets the form. Listeners and scanner registration are added in tabSelected and removed in
 * tabDeselected. The header comes from the GoodsInModel singleton, and scannedCode lets a repeat
 * scan of the same item add one to the quantity.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHComboBox;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.SELList;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInLineDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInServiceFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Goods in Line Entry screen
 */
public class GoodsInLineEntry extends VHAppPanel implements NumericInputPreferred,
		ActionListener, VHScannerListener
{
	private static final Logger log = Logger.getLogger(GoodsInLineEntry.class);

	//Controls:
	private VHProductAccept productCode = new VHProductAccept();
	private VHLabelTextField price = new VHLabelTextField();
	private VHLabelTextField sentQty = new VHLabelTextField();
	private VHLabelTextField receivedQty = new VHLabelTextField();
	private VHLabelTextField diff = new VHLabelTextField();
	private VHLabelTextField cost = new VHLabelTextField();
	private SELList selList;
	/**
	 * Last barcode that scanPerformed gave to productCode, set even if the lookup fails; a
	 * matching scan while the quantity has focus adds one instead of closing the line.
	 */
	private String scannedCode;
	private VHTabbedPane tabPane;
	private JComboBox sentUnitsCombo; //holds the list of units the product can come in
	private JPanel sentUnitComboPanel = new JPanel(new BorderLayout());
	/**
	 * Replaced by a new combo on every product read; createGoodsInLine takes the unit from
	 * whichever combo this field holds at that moment.
	 */
	private JComboBox receivedUnitsCombo; //holds the list of units the product can come in
	private JPanel receivedUnitComboPanel = new JPanel(new BorderLayout());

	/**
	 * createGoodsInLine dereferences this model's current header, so it must be set before a line
	 * is confirmed; otherwise the error is reported as a network error.
	 */
	private GoodsInModel model;
	private LineSearchAction lineSearchAction = new LineSearchAction("Line Search/Amend");

	public GoodsInLineEntry()
	{
		model = GoodsInModel.getInstance();

		// Layout failures are only printed, so the panel can exist with controls missing.
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}


	}

	/**
	 * Starts every quantity field disabled. It then places the product code across both columns,
	 * with price and received quantity plus its units combo beneath, and a weighted empty panel
	 * that keeps the controls at the top.
	 */
	void jbInit() throws Exception {
		price.setLabelWidth(40);
		price.setLabel("Price");
		price.setEnabled(false);
		price.setMaxLength(4);

		sentQty.setLabelWidth(40);
		sentQty.setLabel("Sent");
		sentQty.setEnabled(false);
		sentQty.setMaxLength(4);

		receivedQty.setLabelWidth(40);
		receivedQty.setLabel("Rec'd");
		receivedQty.setEnabled(false);
		receivedQty.setMaxLength(4);

		diff.setLabelWidth(40);
		diff.setLabel("Diff");
		diff.setEnabled(false);
		diff.setMaxLength(4);

		cost.setLabelWidth(40);
		cost.setLabel("Cost");
		cost.setEnabled(false);
		cost.setMaxLength(4);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 100;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridwidth = 2;
		add(productCode, gbc);

		//add the quantities 'panel'
		gbc.gridwidth = 1;
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		add(price, gbc);

		gbc.gridy++;
		gbc.weightx = 0.0;
		gbc.gridx = 0;
		add(receivedQty, gbc);

		//add the units combo for received Qty
		gbc.gridx = 1;
		receivedUnitsCombo = new VHComboBox(false);
		receivedUnitsCombo.setEnabled(false);
		receivedUnitComboPanel.add(receivedUnitsCombo, BorderLayout.CENTER);
		add(receivedUnitComboPanel, gbc);

		gbc.gridy++;
		gbc.gridx = 0;

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.weightx = 100;
		gbc.weighty = 100;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		gbc.gridwidth = 2;
		add(new JPanel(), gbc);

		tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equals("Product Read Successful"))
		{
			//Product code has been read successfully
			//Display the number of units and "enable" the right panel.

			final Vector units = productCode.getProduct().getUnits();
			// The combo swap is queued on the Swing event thread; until it runs,
			// receivedUnitsCombo still refers to the previous product's combo.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					//remove the current combo from the panel
					receivedUnitComboPanel.removeAll();
					//set up a new combo and add it to the panel
					receivedUnitsCombo = new VHComboBox(units, false);
					receivedUnitComboPanel.add(receivedUnitsCombo, BorderLayout.CENTER);
					receivedUnitComboPanel.revalidate();
				}
			});

			//set focus to 'Received Quantity'
			productCode.setEnabled(false);
			receivedQty.setEnabled(true);
			// Quantity defaults to 1; moving the caret from 0 to the end selects that text so the
			// first key typed replaces it.
			receivedQty.setText("1");
			receivedQty.requestFocus();
			receivedQty.setCaretPosition(0);
			receivedQty.moveCaretPosition(receivedQty.getText().length());
		}
		else if(e.getSource().equals(receivedQty))
		{
			//We have finished entering line quantities
			//If the quantities are non-zero, then create the goods in line
			if(!receivedQty.getText().equals("0") && !receivedQty.getText().equals(""))
				createGoodsInLine();

			// Reset runs even when nothing was sent, so confirming exactly "0" or an empty field
			// discards the line.
			resetForm();
		}
	}

	private void createGoodsInLine()
	{
		try
		{
			// The finally block hides the cursor on every exit, including the returns in the catch
			// blocks.
			BusyCursor.showBusyCursor();

			log.info("creating goods in line");
			GoodsInLineDTO dto = GoodsInServiceFactory.create().createGoodsInLine(model.getCurrentHeader().getPrimaryKey(), model.getCurrentHeader().getDeliveryNotePrimaryKey(), productCode.getProduct().getSku(), receivedQty.getText(), (String)receivedUnitsCombo.getSelectedItem());

			// A null result means the line was not saved and is shown in a modal dialog; a
			// non-null one is only logged.
			if(dto != null)
				log.info("Created GoodsInLineDTO: " + dto);
			else
			{
				log.error("failed to create goods in line");
				VHUtils.getDialog().add(new JLabel("Goods in line was not recorded"));
				VHUtils.getDialog().setMode(1);
				VHUtils.getDialog().setModal(true);
				VHUtils.getDialog().setVisible(true);
			}
		} catch(CommsException ce) {
			// The form is reset here and again by actionPerformed afterwards, ending in the same
			// empty state.
			VHUtils.networkError(ce);
			resetForm();
			return;
		} catch(Throwable t) {
			log.error("Caught Exceptional error: ",t);
			VHUtils.networkError();
			resetForm();
			return;
		} finally {
			BusyCursor.hideBusyCursor();
		}
	}

	public void tabSelected(TabSelectionEvent tse)
	{
		VHUtils.getFrame().setTitle("GI Line Entry");
		// Context menu entries are added on each selection and are not removed in this class.
		ContextMenuManager.getInstance().add(new ConfirmAction("Confirm"));
		ContextMenuManager.getInstance().add(lineSearchAction);
		productCode.addActionListener(this);
		receivedQty.addActionListener(this);
		VHUtils.getScanner().register(this);
		tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
		if(productCode.isEnabled())
			productCode.requestFocus();
		else
			receivedQty.requestFocus();
	}

	public void tabDeselected(TabSelectionEvent tse)
	{
		VHUtils.getScanner().unRegister();
		tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
		productCode.removeActionListener(this);
		receivedQty.removeActionListener(this);
	}

	protected void resetForm()
	{
		selList = null;

		receivedQty.setEnabled(false);

		receivedQty.setText("");

		productCode.setEnabled(true);
		productCode.reset();
		productCode.requestFocus();
	}

	/**
	 * Routes a scan by step. With the product field enabled, the scan is read as a product. With
	 * the quantity focused, the same barcode adds one, and a different one closes the line and
	 * reads the new product. In any other state the scan is dropped.
	 */
	public void scanPerformed(VHScannerEvent event)
	{

		if(productCode.isEnabled())
		{
			productCode.setText(event.getText());
			// Runs productCode's own lookup as if the code were entered; its Product Read
			// Successful event moves the form to the quantity step.
			productCode.actionPerformed(new ActionEvent(this, 0, ""));
			scannedCode=event.getText();
		}
		else if(receivedQty.hasFocus())
		{
			//See if we have scanned the same products barCode.
			//If yes, then increment quantity
			//If not, then treat as a new product.
			if(event.getText().equals(scannedCode))
			{
				String currQty = receivedQty.getText();
				if(currQty == null || currQty.equals(""))
					currQty = "0";

				// Example: "3" becomes "4" and empty becomes "1"; non-numeric text makes parseInt
				// throw NumberFormatException.
				int newQty = Integer.parseInt(currQty)+1;
				receivedQty.setText(Integer.toString(newQty));
			}
			else
			{
				//finish the current line before reading the new product
				actionPerformed(new ActionEvent(receivedQty, 0, ""));
				// By now the previous line has been sent if non-zero and the form reset, so the
				// product field is enabled again for this read.
				productCode.setText(event.getText());
				productCode.actionPerformed(new ActionEvent(this, 0, ""));
				scannedCode=event.getText();
			}
		}
	}

	public Component getComponent()
	{
		return this;
	}

	public String getAppName()
	{
		return "goodsInLineEntry";
	}

}
