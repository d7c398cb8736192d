package com.cytelin.v21.hht.app.replen;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.data.ReplenishmentLine;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;

/**
 * This is the Replenishment Amend application. It changes the quantity of an
 * existing replenishment line.
 *
 * @see ReplenishmentReview
 * @see ReplenishmentEntry
 */
public class ReplenishmentAmend extends ReplenishmentEntry
{
	/**
	 * Tab shown after a quantity is handled; ReplenishmentEntry sets it when its tab is left.
	 */
	private String returnTab;
	/**
	 * Quantity as first shown; an unchanged quantity is left without asking to save.
	 */
	private String origQty;
	
	
	/**
	* This listens for the product code or quantity.
	* If the product code is entered, the replenishment line is looked up on
	* the database.  The replenishment details are pulled back and displayed
	* on the panel. The amended quantity is entered and can then be updated
	* onto the database.
	*
	* @see ReplenishmentLine#read
	* @see MainApp#getTabbedPane
	* @see VHTabbedPane#getComponentAt
	*/	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Product Read Successful"))
		{
			replenishmentLine = ReplenishmentLine.read(productCode.getText());
			if (replenishmentLine == null)
			// If there is no line for this barcode then this must be a new PPRD
			// entry rather than an amendment of the qty.
			{
				// The entered code is passed to the entry screen as a scan, so it starts a new
				// line there.
				ReplenishmentEntry entry = (ReplenishmentEntry) ((MainApp)VHUtils.getFrame()).getTabbedPane().getComponentAt("ReplenishmentEntry");
				VHScannerEvent event = new VHScannerEvent();
				event.setText(productCode.getEnteredCode());
				entry.scanPerformed(event);
				((MainApp)VHUtils.getFrame()).getTabbedPane().selectTab("ReplenishmentEntry");
				resetForm();
				return;
			}
			productCode.setEnabled(false);
			quantity.setEnabled(true);
			quantity.setText(""+replenishmentLine.getReplenishmentQty().intValue());
			origQty=quantity.getText();
			quantity.requestFocus();
			quantity.setCaretPosition(0);
			quantity.moveCaretPosition(quantity.getText().length());
		}
		else if (e.getSource().equals(quantity))
		{
			quantity.setEnabled(false);
			if (!quantity.getText().equals(origQty))
			{
				VHDialog dialog= VHUtils.getDialog();
				dialog.add( new JLabel("Do you want to save") );
				dialog.add( new JLabel("changed quantities?" ) );
				dialog.setMode( 3 );
				dialog.setDefaultButton( 9997 );
				dialog.setModal(true);
				dialog.setVisible(true);

				// Saved only on Yes with a quantity that is neither 0 nor blank; either way the
				// form resets and the return tab is shown.
				if (dialog.getButtonPressed().equals( "dialog.YES" ) && !quantity.getText().equals("0") && !quantity.getText().equals("") )
				{
					replenishmentLine.setReplenishmentQty(new BigDecimal(quantity.getText()) );
					replenishmentLine.update();
				}			
			}		
		resetForm();
		((MainApp)VHUtils.getFrame()).getTabbedPane().selectTab(returnTab);
		}
	}
	
	
	/**
	* This is the code that is executed on entry to the screen.
	* Adds the <code>ActionListener</code> and requests focus for the specified component.
	* @param tse the TabSelectionEvent
	* @see ReplenishmentEntry#productCode
	* @see ReplenishmentEntry#quantity
	*/
	public void tabSelected(TabSelectionEvent tse)
	{
		// Listeners are added on each selection and removed in tabDeselected, so the two must stay
		// paired.
		productCode.addActionListener(this);
		quantity.addActionListener(this);
		if(productCode.isEnabled())
		productCode.requestFocus();
		else
		quantity.requestFocus();
	}
	
	
	/**
	 * Cleans up when the tab is left.
	 * @param tse the TabSelectionEvent
	 * @see ReplenishmentEntry#productCode
	 * @see ReplenishmentEntry#quantity
	 * @see VHUtils#getScanner
	 * @see VHScanner#unRegister
	 */
	public void tabDeselected(TabSelectionEvent tse)
	{
		productCode.removeActionListener(this);
		quantity.removeActionListener(this);
		VHUtils.getScanner().unRegister();	
	}

	
	/**
	 * Enters the given product code as if it had been typed in.
	 *
	 * @param code the product code
	 */
	public void setProductCode(String code)
	{
		productCode.setText(code);
		// Fires the field's action with an empty command, the same way a scan on the entry screen
		// does.
		productCode.actionPerformed( new ActionEvent( this, 0, "" ) );
	}
	public void setReturnTab(String tabName)
	{
		returnTab=tabName;
	}
	public String getAppName()
	{
		return "replenishmentAmend";
	}
}
