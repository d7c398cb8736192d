/*
 * Records how many units of one pick-list line are picked on a handheld screen. setPickLine loads
 * the line, shows the remaining pick and shortfall counts and sets the total that may be picked.
 * tabSelected then locks all fields except the quantity, sets it to 1 and registers the panel with
 * the scanner. Scans of the current product raise the quantity by one through the quantity field's
 * listener, while Enter or the All button add the typed quantity to the amount already picked.
 * setupQty and checkQty then either warn about over-picking or save through updateQty, which
 * returns to the previous tab.
 */
package com.cytelin.v21.hht.app.replen;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.PickListLine;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class Picking extends VHAppPanel implements TabPanelListener, ListSelectionListener, NumericInputPreferred, VHScannerListener
{
	private static final Logger log = Logger.getLogger(Picking.class);
	private VHLabelTextField productField = new VHLabelTextField();
	private VHLabel desc = new VHLabel();
	private VHLabelTextField pickQtyField = new VHLabelTextField();
	private VHLabelTextField shortQtyField = new VHLabelTextField();
	private VHLabelTextField qtyField = new VHLabelTextField();
	private VHButton all = new VHButton("All");
	/**
	 * One shared dialog is used; each message adds its own labels before it is shown modally.
	 */
	private VHDialog dialog = VHUtils.getDialog();
	private Product prod;
	/**
	 * Set from the product field on tab selection; a scanned product counts only if its SKU equals
	 * this.
	 */
	private String currentCode;
	private PickListLine pickLine;
	/**
	 * Last scanned code that matched the current product, so a repeat scan of it skips the product
	 * read; cleared on each tab selection.
	 */
	private String prevScannedCode;

	private ActionListener allButtonListener = new allButtonActionListener();
	private ActionListener qtyFieldListener = new qtyFieldActionListener();

	private VHTabbedPane tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();

	/**
	 * Picked quantity already stored on the line plus the quantity field, built by setupQty.
	 */
	private BigDecimal accumQty;
	private int pickCount;
	/**
	 * Pick plus shortfall quantity of the line; accumQty may reach this but not exceed it.
	 */
	private int total;

	public Picking()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setLayout(null);

		productField.setLabelWidth(35);
		productField.setLabel("Code");
		productField.setMaxLength(13);
		productField.setBounds(new Rectangle(2, 5, 175, 17));

		desc.setBounds(new Rectangle(2, 29, 300, 17));

		pickQtyField.setLabelWidth(35);
		pickQtyField.setLabel("Pick");
		pickQtyField.setMaxLength(4);
		pickQtyField.setBounds(new Rectangle(12, 54, 82, 17));

		shortQtyField.setLabelWidth(40);
		shortQtyField.setLabel("Short");
		shortQtyField.setMaxLength(4);
		shortQtyField.setBounds(new Rectangle(108, 54, 82, 17));

		qtyField.setLabelWidth(35);
		qtyField.setLabel("Qty");
		qtyField.setMaxLength(4);
		qtyField.setBounds(new Rectangle(12, 79, 82, 17));

		all.setMnemonic('0');
		all.setBounds(new Rectangle(113, 77, 78, 20));

		add(productField, null);
		add(desc, null);
		add(pickQtyField, null);
		add(shortQtyField, null);
		add(qtyField, null);
		add(all, null);

		all.addActionListener(allButtonListener);
		qtyField.addActionListener(qtyFieldListener);
	}

	public void tabSelected(TabSelectionEvent tse)
	{
		VHUtils.getScanner().register(this);

		// Only does anything after setPickLine has supplied a line; otherwise just the scanner
		// registration happens.
		if(pickLine != null)
		{
			int count = 1;
			qtyField.setText(Integer.toString(count));
			qtyField.setEnabled(true);
			productField.setEnabled(false);
			pickQtyField.setEnabled(false);
			shortQtyField.setEnabled(false);
			qtyField.requestFocus();
			currentCode = productField.getText();
			prevScannedCode = null;
			qtyField.requestFocus();
			// Selecting the whole text lets a typed number replace the default 1.
			qtyField.setCaretPosition(0);
			qtyField.moveCaretPosition(qtyField.getText().length());
		}
	}

	public void tabDeselected(TabSelectionEvent tse)
	{
		VHUtils.getScanner().unRegister();
	}

	public Component getComponent()
	{
		return this;
	}

	public void activate()
	{
	}

	public void deActivate()
	{
	}

	public void valueChanged(ListSelectionEvent e)
	{
	}

	/**
	 * Throws NumberFormatException if the quantity field is not a number. Example: field "3" with
	 * 5 already picked gives accumQty 8.
	 */
	public void setupQty()
	{
		/* Increment the picking count */

		if(pickLine.getPickedQty() != null)
			accumQty = new BigDecimal(qtyField.getText()).add(pickLine.getPickedQty());
		else
			accumQty = new BigDecimal(qtyField.getText());
	}

	public void checkQty()
	{
		// Equal to total is allowed: total 12 and accumQty 12 saves, 13 warns.
		if(accumQty.intValue() > total)
			maxQtyWarning();
		else
			updateQty();
	}

	public void maxQtyWarning()
	{
		dialog.add(new VHLabel("You are picking more than"));
		dialog.add(new VHLabel("your requirements"));
		dialog.setMode(1);
		dialog.setModal(true);
		dialog.setVisible(true);
		// The line is not changed; the quantity restarts at 1 for re-entry.
		qtyField.setText("1");
		qtyField.requestFocus();
	}

	/**
	 * Returns to the previous tab once saved; if the update throws, the picked quantity is
	 * restored, the user is told and the screen stays open.
	 */
	public void updateQty()
	{
		// Kept so a failed save leaves the line as it was before.
		BigDecimal oldQty = pickLine.getPickedQty();
		pickLine.setPickedQty(accumQty);
		try
		{
			pickLine.update();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			pickLine.setPickedQty(oldQty);
			dialog.add(new VHLabel("Unable to save the pick"));
			dialog.setMode(1);
			dialog.setModal(true);
			dialog.setVisible(true);
			qtyField.requestFocus();
			return;
		}
		tabPane.showPreviousTab();
	}

	public void setPickLine(PickListLine pickLine)
	{
		this.pickLine = pickLine;

		if(pickLine != null)
		{
			productField.setText(pickLine.getProductCode());

			if(pickLine.getPickQty() != null && !pickLine.getPickQty().equals(""))
				pickCount = pickLine.getPickQty().intValue();
			else
				pickCount = 0;

			int shortCount;

			if(pickLine.getShortfallQty() != null && !pickLine.getShortfallQty().equals(""))
				shortCount = pickLine.getShortfallQty().intValue();
			else
				shortCount = 0;

			// A null picked quantity counts as none picked.
			int qtyCount = pickLine.getPickedQty() != null ? pickLine.getPickedQty().intValue() : 0;

			// Example: pick 10, short 2, picked 11 gives total 12; 11 is over 10, so Pick shows 0
			// and Short shows 1. With 4 picked, Pick shows 6 and Short 2; with 13 picked both show
			// 0.
			total = pickCount + shortCount;

			if(qtyCount <= total)
			{
				if(qtyCount <= pickCount)
				{
					pickQtyField.setText(String.valueOf(pickCount - qtyCount));
					shortQtyField.setText(String.valueOf(shortCount));
				}
				else
				{
					pickQtyField.setText("0");
					shortQtyField.setText(String.valueOf(total - qtyCount));
				}
			}
			else
			{
				pickQtyField.setText("0");
				shortQtyField.setText("0");
			}

			try
			{
				// A failed read only prints the trace, leaving the description as it was.
				prod = Product.read(pickLine.getProductCode());
				if(prod != null)
					desc.setText(prod.getDescription());
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void scanPerformed(VHScannerEvent event)
	{
	    	String scannedCode;

	    	scannedCode = event.getText();

		// A repeat of the last matching code reuses prod without reading the database again.
		if(prevScannedCode == null || !prevScannedCode.equals(scannedCode))
		{
			try
			{
			    	// Read the product based on the code scanned
			    	prod = Product.read(scannedCode);
			}
			catch(Exception ex)
			{
				log.error("Caught Exception reading product: ", ex);
				prod = null;
			}

		    	 // Unable to find Product on database

			if(prod == null)
				return;
			else if(prod.getSku().equals(currentCode))
			    prevScannedCode = scannedCode;
			else
			    prevScannedCode = null;
		}

		// Invoke qtyFieldListener to process scan
		qtyField.actionPerformed(new ActionEvent(this, 0, "Scanner"));
	}

	public String getAppName()
	{
		return "picking";
	}

	private class allButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// Copies the remaining pick count into the quantity, so that amount is added to what
			// is already picked.
			qtyField.setText(pickQtyField.getText());
			setupQty();
			checkQty();
		}
	}

	private class qtyFieldActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// Any other command, such as Enter on the field, takes the else branch and checks the
			// typed quantity directly.
			if(ae.getActionCommand().equals("Scanner"))
			{
				if(prod != null)
				{
					/* Only count the scan if it is the product being picked */
					if(prod.getSku().equals(currentCode))
					{
						/* Get the current qty field amount enter a 0 if field is blank */
						if(qtyField.getText() == null || qtyField.getText().equals(""))
							qtyField.setText("0");

						/* Increment the counter by 1 */
						int count = Integer.parseInt(qtyField.getText());
						count++;

						qtyField.setText(Integer.toString(count));

						/* Setup the pick qty field */
						setupQty();

						// Example with pickCount 5, total 7, nothing picked: at quantity 5 Pick
						// shows 0; at 6 Short shows 1; at 7 checkQty saves and leaves the screen.
						if(accumQty.intValue() < total)
						{
							if(accumQty.intValue() <= pickCount)
							{
								if(accumQty.intValue() == pickCount)
									pickQtyField.setText("0");
							}
							else
							{
								pickQtyField.setText("0");
								shortQtyField.setText(String.valueOf(total - accumQty.intValue()));
							}
						}
						else
							checkQty();
					}
				}
			}
			else
			{
				setupQty();
				checkQty();
			}
		}
	}
}
