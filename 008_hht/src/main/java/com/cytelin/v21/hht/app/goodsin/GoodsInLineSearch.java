/*
 * Amends the received quantity of an existing goods-in line. Once a product code is read, the
 * goods-in service is searched for lines of that SKU under the current header. The first match
 * opens the received-quantity field preloaded with its recorded quantity. Confirming that field
 * sends the header keys, SKU, quantity text and selected unit back as an update, then resets the
 * form. The header comes from the GoodsInModel singleton, and listeners and scanner registration
 * are added in tabSelected and removed in tabDeselected. scannedCode lets a repeat scan of the
 * same barcode add one to the quantity.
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
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInLineSearchResults;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInServiceFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Goods in Line Search screen
 *
 * User enters a scanned product code, which is searched for among the goods in lines
 */
public class GoodsInLineSearch extends VHAppPanel implements NumericInputPreferred,
		ActionListener, VHScannerListener
{
	private static final Logger log = Logger.getLogger(GoodsInLineSearch.class);

	//Controls:
	private VHProductAccept productCode = new VHProductAccept();
	private VHLabelTextField price = new VHLabelTextField();
	private VHLabelTextField sentQty = new VHLabelTextField();
	private VHLabelTextField receivedQty = new VHLabelTextField();
	private VHLabelTextField diff = new VHLabelTextField();
	private VHLabelTextField cost = new VHLabelTextField();
	private SELList selList;
	/**
	 * Last barcode passed to productCode by scanPerformed; a repeat of it while the quantity has
	 * focus increments instead of closing the line.
	 */
	private String scannedCode;
	private VHTabbedPane tabPane;
	private JComboBox sentUnitsCombo; //holds the list of units the product can come in
	private JPanel sentUnitComboPanel = new JPanel(new BorderLayout());
	/**
	 * Only replaced on the path below the search; when a match is found, the combo from the
	 * previous product, or the initial empty one, stays in place.
	 */
	private JComboBox receivedUnitsCombo; //holds the list of units the product can come in
	private JPanel receivedUnitComboPanel = new JPanel(new BorderLayout());

	/**
	 * Both the search and the update read this model's current header.
	 */
	private GoodsInModel model;

	public GoodsInLineSearch()
	{

		model = GoodsInModel.getInstance();

		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}


	}

	/**
	 * Builds the same grid as the entry screen: product code on top, then price, then received
	 * quantity beside its units combo, then weighted filler.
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
			//search for product on goodsInOrder
			// if goodsin line found then
			// Display the number of units and "enable" the right panel.

			GoodsInLineSearchResults searchResults = null;
			// The finally block also runs on the two early returns, so the busy cursor is hidden
			// on every path.
			try
			{
				BusyCursor.showBusyCursor();

				log.info("creating goods in line");
				searchResults = GoodsInServiceFactory.create().goodsInLineSearch(model.getCurrentHeader().getPrimaryKey(), productCode.getProduct().getSku());

				if(searchResults != null)
				{
					// Only the first returned line is used; any further matches for the same SKU
					// are ignored.
					if(searchResults.getOrderLines().size() > 0)
					{
						log.info("found single line match in search");

						GoodsInLineDTO lineDTO = (GoodsInLineDTO)searchResults.getOrderLines().get(0);

						//Enable 'Received Quantity'
						productCode.setEnabled(false);
						receivedQty.setEnabled(true);
						receivedQty.requestFocus();
						// intValue drops any fraction, so 2.75 would show as "2"; the whole text
						// is then selected so typing replaces it.
						BigDecimal qty = new BigDecimal(lineDTO.getQtyReceived());
						receivedQty.setText("" + qty.intValue());
						receivedQty.setCaretPosition(0);
						receivedQty.moveCaretPosition(receivedQty.getText().length());
						return;
					}
					else
					{
						// With no match the form stays at the product step with the product field
						// enabled, and nothing else is shown to the user.
						log.info("no search results found");
						return;
					}
				}
				else
					log.error("failed to search for goods in lines");

			} catch(CommsException ce) {
				// On either error the form is reset, and execution then carries on past the try
				// statement into the code below.
				VHUtils.networkError(ce);
				resetForm();
			} catch(Throwable t) {
				log.error("Caught Exceptional error: ",t);
				VHUtils.networkError();
				resetForm();
			} finally {
				BusyCursor.hideBusyCursor();
			}

			// Reached only when the search returned null or threw; the form then opens the
			// quantity at 1 for the product, with its unit list.
			VHUtils.getFrame().setTitle("GI Line Amendment");

			final Vector units = productCode.getProduct().getUnits();
			// The combo swap runs later on the Swing event thread; until then receivedUnitsCombo
			// still refers to the old combo.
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
			receivedQty.requestFocus();
			receivedQty.setText("1");
			receivedQty.setCaretPosition(0);
			receivedQty.moveCaretPosition(receivedQty.getText().length());
		}
		else if(e.getSource().equals(receivedQty))
		{
			//We have finished entering line quantities
			//If the quantities are non-zero, then update the goods in line
			if(!receivedQty.getText().equals("0") && !receivedQty.getText().equals(""))
				updateGoodsInLine();

			// The form is reset whether or not an update was sent, so confirming "0" or an empty
			// field sends nothing for the line.
			resetForm();
		}
	}

	private void updateGoodsInLine()
	{
		try
		{
			BusyCursor.showBusyCursor();

			log.info("updating goods in line");
			// Quantity goes as raw field text and the unit as the combo's selected string; a null
			// result is only logged, with no dialog.
			GoodsInLineDTO dto = GoodsInServiceFactory.create().updateGoodsInLine(model.getCurrentHeader().getPrimaryKey(), model.getCurrentHeader().getDeliveryNotePrimaryKey(), productCode.getProduct().getSku(), receivedQty.getText(), (String)receivedUnitsCombo.getSelectedItem());

			if(dto != null)
				log.info("Updated GoodsInLineDTO: " + dto);
			else
				log.error("failed to update goods in line");
		} catch(CommsException ce) {
			// The caller resets the form again after this one, ending in the same empty state.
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
		VHUtils.getFrame().setTitle("GI Line Search");
		// Both context menu actions are created anew on every selection and are not removed in
		// this class.
		ContextMenuManager.getInstance().add(new ContinueCheckAction("Continue Checking"));
		ContextMenuManager.getInstance().add(new ConfirmAction("Confirm"));
		productCode.addActionListener(this);
		receivedQty.addActionListener(this);
		VHUtils.getScanner().register(this);
		tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
		// Focus returns to the product field, or to the open quantity if a product was already
		// read.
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
	 * With the product field enabled, a scan is read as a product. With the quantity focused, the
	 * same barcode adds one, and a different one confirms the current line before reading the new
	 * product. In any other state the scan is dropped.
	 */
	public void scanPerformed(VHScannerEvent event)
	{

		if(productCode.isEnabled())
		{
			productCode.setText(event.getText());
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

				// Example: "5" becomes "6" and empty becomes "1"; non-numeric text throws
				// NumberFormatException.
				int newQty = Integer.parseInt(currQty)+1;
				receivedQty.setText(Integer.toString(newQty));
			}
			else
			{
				//finish the current line before reading the new product
				actionPerformed(new ActionEvent(receivedQty, 0, ""));
				// By now the previous line has been updated if non-zero and the form reset, so the
				// product field is enabled for this read.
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
		return "goodsInLineSearch";
	}

}
