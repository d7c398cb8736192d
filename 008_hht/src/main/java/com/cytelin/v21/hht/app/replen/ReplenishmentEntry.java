package com.cytelin.v21.hht.app.replen;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.ReplenishmentLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * This is the Entry screen implementation.  It contains a panel for
 * the barcode to be entered and a panel for the quantity to be entered.
 */
public class ReplenishmentEntry extends VHAppPanel implements NumericInputPreferred,
ActionListener,
VHScannerListener,
TabPanelListener
{
	ReplenProductAccept productCode = new ReplenProductAccept();
	VHLabelTextField quantity = new VHLabelTextField();
	Box box = Box.createVerticalBox();
	ReplenishmentLine replenishmentLine;
	JMenuItem voidList = new JMenuItem("Void Replenishment List");
	JMenuItem reviewList = new JMenuItem("Review Replenishment List");
	private String scannedCode;
	private VHTabbedPane tabPane;
	private ReplenishmentAmend amend;
	private ReplenishmentReview review;
    /**
     * Read once per screen; a non-numeric property value makes construction fail.
     */
    private int maxLines = Integer.parseInt(HHTProperties.getProperty("replenishment.maxlines","100"));	
	
	/**
	 * ReplenishmentEntry constructor.
	 * Calls the <code>ReplenishmentEntry</code> jbInit() method.
	 */
	public ReplenishmentEntry()
	{
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Initialises the prompts  and sets the <code>BorderLayout</code> for this screen.
	 */
	void jbInit() throws Exception
	{
		setLayout(new BorderLayout());
		quantity.setLabelWidth(40);
		quantity.setLabel("Qty");
		quantity.setEnabled(false);
		quantity.setMaxLength(4);
		box.add( Box.createVerticalStrut( 5 ) );
		box.add(productCode);
		box.add( Box.createVerticalStrut( 5 ) );
		box.add( quantity );
		add(box,BorderLayout.CENTER);
	}


	/**
    * This listens for the quantity entered and the barcode entered.
    * The line returned from entering the barcode is updated with the
    * quantity entered.
	*/
	public void actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equals("Product Read Successful"))
		{
			// The limit is checked before the line is read, so once the count equals maxLines even
			// a product already on the list is refused.
			if (ReplenishmentLine.count() == maxLines)
			{
				VHUtils.getDialog().add(new JLabel("You have now reached the") );
	        	VHUtils.getDialog().add(new JLabel("maximum number of") );
				VHUtils.getDialog().add(new JLabel("replenishment lines.") );
				VHUtils.getDialog().setMode(6);
				VHUtils.getDialog().setModal(true);
				VHUtils.getDialog().setVisible(true);
				resetForm();
				return;
			}
			// An existing line is reused so entered quantities add to it; a new one starts at 0
			// with the scanned indicator set.
			replenishmentLine = ReplenishmentLine.read( productCode.getText());
			if (replenishmentLine == null)
			{
		       	replenishmentLine = new ReplenishmentLine();
		        replenishmentLine.setPprdCode(productCode.getText());
				replenishmentLine.setLoginName(VHUtils.getAssistant());
				replenishmentLine.setReplenishmentQty(new BigDecimal("0"));
				replenishmentLine.setLastUpdated("");
				replenishmentLine.setStockLocation("");
				replenishmentLine.setScannedIndicator("1");
			}
			productCode.setEnabled(false);
			quantity.setEnabled(true);
			// Quantity defaults to 1 and is selected so a typed number replaces it.
			quantity.setText("1");
			quantity.requestFocus();
			quantity.setCaretPosition(0);
			quantity.moveCaretPosition(quantity.getText().length());
		}
		else if (e.getSource().equals(quantity))
		{
			// Zero or blank saves nothing and just resets the form.
			if (!quantity.getText().equals("0") && !quantity.getText().equals(""))
			{
				int newQty= replenishmentLine.getReplenishmentQty().intValue()+Integer.parseInt(quantity.getText());
				// The total, not the entry, is capped at 9999, the most the four-digit field can
				// show. E.g. 9990 already with 20 entered gives 10010 and is refused; the form is
				// not reset so the quantity can be changed.
				if (newQty>9999)
				{
					VHUtils.getDialog().add(new JLabel("Maximum Replenishment") );
					VHUtils.getDialog().add(new JLabel("Quantity Exceeded.") );
					VHUtils.getDialog().add(new JLabel("No More Than 9999 Allowed.") );
					VHUtils.getDialog().add(new JLabel("Review and Amend.") );
					VHUtils.getDialog().setMode(6);
					VHUtils.getDialog().setModal(true);
					VHUtils.getDialog().setVisible(true);
					return;
				}
				replenishmentLine.setReplenishmentQty(new BigDecimal(Integer.toString(newQty)));
				// A new sequence number is taken on every save, including additions to an existing
				// line.
				replenishmentLine.setSequenceNo(ReplenishmentLine.getNextSeq());
				replenishmentLine.update();
			}
			resetForm();
		}
		else if(e.getSource().equals(voidList))
		{
			VHDialog dialog = VHUtils.getDialog();
			dialog.add( new JLabel("Are you sure that you want") );
			dialog.add( new JLabel("to void the Replenishment") );
			dialog.add( new JLabel("List and lose all") );
			dialog.add( new JLabel("replenishment quantities") );
			dialog.setMode(3);
			dialog.setModal(true);
			dialog.setVisible(true);

			// Any answer other than No clears every line.
			if(dialog.getButtonPressed().equals("dialog.NO"))
				return;

			ReplenishmentLine.clear();
			resetForm();
		}
		else if(e.getSource().equals(reviewList))
		{
			tabPane.selectTab("ReplenishmentReview");
		}
	}
	
	/**
	* This is the code that is executed on entry to the screen.
	* Adds the <code>ActionListener</code> and requests focus for the specified component.
	* If the productCode is enabled, it requests focus for productCode,
	* otherwise it requests focus for quantity.
	* A new <code>ReplenishmentReview</code> screen is created if necessary and added to the tabbed pane.
	* @param tse the TabSelectionEvent
	* @see ReplenProductAccept#addActionListener
	* @see VHLabelTextField#addActionListener
	* @see ReplenishmentReview
	* @see MainApp#getTabbedPane
	* @see VHTabbedPane#addPane
	* @see VHScanner#register
	* @see VHUtils#getScanner
	* @see VHUtils#getFrame
	* @see MainApp#getSearchPanel
	* @see ReplenProductAccept#requestFocus
	* @see VHLabelTextField#requestFocus
	* @see VHTabbedPane
	*/
	public void tabSelected(TabSelectionEvent tse)
	{
		productCode.addActionListener(this);
		quantity.addActionListener(this);
		VHUtils.getScanner().register(this);
		((MainApp)VHUtils.getFrame()).getSearchPanel().setApplication(this);
		((MainApp)VHUtils.getFrame()).getSearchPanel().setEnabled(true);
		if(productCode.isEnabled())
			productCode.requestFocus();
		else
		quantity.requestFocus();
		voidList.addActionListener(this);
		reviewList.addActionListener(this);
		// tabPane is set only here, so the review menu item relies on this tab having been
		// selected first. The review tab and the amend screen are made once and kept.
		tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
		if (review==null)
		{
			review=new ReplenishmentReview(this);
			tabPane.addPane("ReplenishmentReview",review,false);
		}
		if (amend==null)
			amend=new ReplenishmentAmend();
	}
	/**
         * Cleans up when the tab is left.
     * @param tse the TabSelectionEvent
     * @see VHUtils#getScanner
     * @see VHScanner#unRegister
     * @see VHUtils#getFrame
     * @see MainApp#getSearchPanel
     * @see ReplenProductAccept#removeActionListener
     * @see VHLabelTextField#removeActionListener
	 */
	public void tabDeselected(TabSelectionEvent tse)
	{
		VHUtils.getScanner().unRegister();			  	
		((MainApp)VHUtils.getFrame()).getSearchPanel().setEnabled(false);
		voidList.removeActionListener(this);
		reviewList.removeActionListener(this);
		// Amend returns to this tab after a change; amend exists because tabSelected created it.
		amend.setReturnTab("ReplenishmentEntry");
		productCode.removeActionListener(this);
		quantity.removeActionListener(this);
	}
	
	/**
	* Sets productCode and quantity to empty fields, then requests focus for productCode.
	* @see VHLabelTextField#setEnabled
	* @see VHLabelTextField#setText
	* @see VHProductAccept#requestFocus
         * @see ReplenProductAccept#reset
	* @see ReplenishmentLine
	*/
	protected void resetForm()
	{
		// Dropping the line stops the next quantity from updating the previous product.
		replenishmentLine = null;
		quantity.setEnabled(false);
		quantity.setText("");
		productCode.setEnabled(true);
        productCode.reset();
		productCode.requestFocus();
	}

	
	/**
	* Handles the scanner input.
	* productCode and quantity are invoked with an empty action command.
	* @param event the event.
	* @see VHScannerListener#scanPerformed
	* @see VHScannerEvent#getText
	* @see ReplenProductAccept#setText
	* @see ReplenProductAccept#actionPerformed
	* @see VHLabelTextField#getText
	* @see ReplenishmentEntry#actionPerformed
	*/
	public void scanPerformed( VHScannerEvent event )
	{
		// With the code field enabled a scan is a product code. With quantity focused, a repeat of
		// the last code adds one, and another code first saves the current quantity, then starts
		// that product. Other scans are ignored.
		if ( productCode.isEnabled() )
		{
			productCode.setText( event.getText() );
			productCode.actionPerformed( new ActionEvent( this, 0, "" ) );
			scannedCode=event.getText();
		}
		else if (quantity.hasFocus())
		{
			if (event.getText().equals(scannedCode))
			{
				String currQty = quantity.getText();
				if (currQty == null || currQty.equals(""))
			  		currQty = "0";
		  		int newQty = Integer.parseInt(currQty) + 1;
  		  		quantity.setText(Integer.toString(newQty));
			}
			else
			{
				// Saving first resets the form, leaving the code field enabled for the new code.
				// A refused save leaves the form as it is, so the current entry is kept.
				this.actionPerformed(new ActionEvent(quantity,0,""));
				if (!productCode.isEnabled())
					return;
				productCode.setText(event.getText());
				productCode.actionPerformed(new ActionEvent(this,0,""));
				scannedCode=event.getText();
			}
		}
	}

	public void activate()
	{
		// A quantity still being entered is saved before the amend screen takes over the scanner.
		if (quantity.isEnabled())
			actionPerformed(new ActionEvent(quantity,0,""));
		((MainApp)VHUtils.getFrame()).getSearchPanel().add(amend);
		VHUtils.getScanner().register(amend);
		// tabSelected(null) attaches amend's listeners; its event argument is not used.
		amend.tabSelected(null);
	}
	
	public void deActivate()
	{
		((MainApp)VHUtils.getFrame()).getSearchPanel().remove(amend);
	}
	
	public Component getComponent()
	{
		return this;
	}
	
	public ReplenishmentAmend getSearchScreen()
	{
		return amend;
	}
	
	public String getAppName()
	{
		return "replenishmentEntry";
	}
}
