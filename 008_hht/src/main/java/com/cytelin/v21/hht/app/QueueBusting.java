/*
 * Lets a handheld user build a list of sale lines by entering or scanning a product and then a
 * quantity, keeping a running money total on screen. A successful product read creates a SaleLine
 * at quantity 1 and moves focus to the quantity field. Pressing Enter there, scanning a different
 * code, or activate() stores the line in saleLines under its sequence number and resets the form.
 * QuantityChangeListener shifts totalValue by each quantity change times the product price.
 * tabSelected must run first, since it fetches tabPane and attaches the listeners that
 * tabDeselected later removes; the review pane reads and edits lines through getSaleLines and
 * amendLine.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.ContextMenuManager;
import com.cytelin.v21.hht.app.ordering.OrderProductAccept;
import com.cytelin.v21.hht.comp.NumericInputPreferred;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.SaleLine;
import com.cytelin.v21.hht.event.TabPanelListener;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;
import java.util.Iterator;
import java.util.TreeMap;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class QueueBusting extends VHAppPanel implements NumericInputPreferred, ActionListener, VHScannerListener, TabPanelListener {

	private static final Logger log = Logger.getLogger(QueueBusting.class);

	VHProductAccept     productCode = new VHProductAccept();
	VHLabelTextField    quantity    = new VHLabelTextField();
	Box                 box         = Box.createVerticalBox();
	SaleLine            saleLine;
	JMenuItem           reviewList  = new JMenuItem("Review Order List");
	/**
	 * Barcode of the last product scan, compared with later scans so that a repeat scan counts up
	 * the quantity instead of starting a new line.
	 */
	private String      scannedCode;
	private VHTabbedPane tabPane;
	private QueueBustingReview review;
	private VHLabel     caseLabel      = new VHLabel();
	private VHLabel     total          = new VHLabel();
	/**
	 * Running total of quantity times price over the entered lines, kept by
	 * QuantityChangeListener, shown in total and set back to 0.00 by reset().
	 */
	private BigDecimal  totalValue     = new BigDecimal("0.00");
	/**
	 * Stored lines keyed by a KeyObject holding the sequence number as text, so saving a line with
	 * the same number replaces its entry.
	 */
	private TreeMap     saleLines      = new TreeMap();
	private QuantityChangeListener quantityListener = new QuantityChangeListener();
	private SupplierDTO supplier;



	/**
	 * Layout errors are printed rather than thrown, so the panel can still be shown.
	 */
	public void init() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	void jbInit() throws Exception {
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// add product code
		gbc.fill = GridBagConstraints.NONE;
		// The product field spans two rows and four columns at the top, so the quantity row goes
		// at gridy 2 and the total row at gridy 3.
		gbc.gridheight = 2;
		gbc.gridwidth =4;
		gbc.gridx  = 0;
		gbc.gridy  = 0;
		this.add(productCode, gbc);

		// add quantity
		quantity.setLabelWidth(40);
		quantity.setLabel("Qty");
		quantity.setEnabled(false);
		quantity.setMaxLength(4);
		gbc.insets = new Insets(0,5,0,5);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth  = 2;
		gbc.gridheight = 1;
		gbc.weightx    = 20;
		gbc.weighty    = 25;
		gbc.gridx      = 0;
		gbc.gridy     += 2;
		this.add(quantity, gbc);

		// add case size
		caseLabel.setVerticalTextPosition(SwingConstants.TOP);
		caseLabel.setVerticalAlignment(SwingConstants.TOP);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		caseLabel.setText(" ");
		this.add(caseLabel, gbc);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		JLabel totalLabel = new JLabel("Total:");
		total.setHorizontalAlignment(SwingConstants.RIGHT);
		total.setText(totalValue.toString());
		Font font = total.getFont();
		Font newFont = new Font(font.getName(), Font.BOLD,24);
		total.setFont(newFont);
		gbc.gridx = 0;
		gbc.gridy++;
		this.add(totalLabel, gbc);
		gbc.gridx = 2;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		this.add(total, gbc);

	}



	/**
	 * Handles three sources: the product field's successful read, Enter on the quantity field, and
	 * the Review Order List menu item.
	 */
	public void actionPerformed(ActionEvent e) {
		log.trace("received ActionEvent: " + e);
		if (e.getActionCommand().equals("Product Read Successful")) {
			// A new line starts at quantity 1 with the product's price and sequence number 0 until
			// it is first stored.
			saleLine = new SaleLine();
			saleLine.setSKU(productCode.getProduct().getSku());
			saleLine.setPLU(productCode.getProduct().getPlu());
			saleLine.setQuantity(1);
			saleLine.setDescription(productCode.getProduct().getDescription());
			saleLine.setPrice(new BigDecimal(productCode.getProduct().getPrice()));
			productCode.setEnabled(false);
			productCode.transferFocus();
			quantity.setEnabled(true);
			quantity.setText("1");
			quantity.setCaretPosition(0);
			// Selects the whole "1", so the first digit typed replaces it.
			quantity.moveCaretPosition(quantity.getText().length());
			// The focus request is queued on the event thread so that it runs after transferFocus
			// has moved focus away.
			SwingUtilities.invokeLater(new QuantityFocus(this));
			log.debug("" + quantity.hasFocus());

		} else if (e.getSource().equals(quantity)) {
			// Feeds the listener a change from the line's held quantity to the field text. For
			// example, at price 2.00, going from 1 to "3" adds 4.00 to the total.
			quantityListener.propertyChange(new PropertyChangeEvent(this,"",new Integer(saleLine.getQuantity()).toString(),quantity.getText()));
			if (!quantity.getText().equals("0") && !quantity.getText().equals("")) {
				int newQty = Integer.parseInt(quantity.getText());
				// Above 9999 the method returns before resetForm, leaving the quantity open for
				// the user to amend.
				if (newQty > 9999) {
					VHUtils.getDialog().add(new JLabel("Maximum Order"));
					VHUtils.getDialog().add(new JLabel("Quantity Exceeded."));
					VHUtils.getDialog().add(new JLabel("No More Than 9999 Allowed."));
					VHUtils.getDialog().add(new JLabel("Review and Amend."));
					VHUtils.getDialog().setMode(6);
					VHUtils.getDialog().setModal(true);
					VHUtils.getDialog().setVisible(true);
					return;
				}
				saleLine.setQuantity(newQty);
				if (saleLine.getSequenceNo() == 0) {
					// The first save of a line gets one more than the highest stored number, so
					// with lines 1 to 3 stored it gets 4. Later saves keep the number and replace
					// the same map entry.
					saleLine.setSequenceNo(nextSequenceNo());
				}
				KeyObject key = new KeyObject(""+saleLine.getSequenceNo());
				saleLines.put(key, saleLine);
			}
			else {
				// A quantity of "0" or an empty field removes the entry with this line's sequence
				// number, so amending a stored line to 0 deletes it.
				KeyObject key = new KeyObject(""+saleLine.getSequenceNo());
				saleLines.remove(key);
			}
			resetForm();
		} else if (e.getSource().equals(reviewList)) {
			BusyCursor.showBusyCursor();
			tabPane.selectTab("QueueBustingReview");
			BusyCursor.hideBusyCursor();
		}
	}



	public void tabSelected(TabSelectionEvent tse) {
		// tabPane is only set here, and both tabDeselected and the review menu action use it.
		tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
		productCode.addActionListener(this);
		quantity.addActionListener(this);
		quantity.addPropertyChangeListener(quantityListener);

		log.info("adding review option to menu");
		ContextMenuManager.getInstance().getOptionsMenu().add(reviewList);
		ContextMenuManager.getInstance().getOptionsMenu().setEnabled(true);
		VHUtils.getScanner().register(this);
		if (productCode.isEnabled()) {
			productCode.requestFocus();
		} else {
			quantity.requestFocus();
		}
		this.reviewList.addActionListener(this);
		// The review pane is built once and reused on later selections.
		if (review == null) {
			review = new QueueBustingReview(this);
			tabPane.addPane("QueueBustingReview", review, false);
		}
		tabPane.setTitleAt(tabPane.getSelectedIndex(), VHUtils.getFrame().getTitle());
	}



	public void tabDeselected(TabSelectionEvent tse) {
		// Undoes the registrations made in tabSelected, so a hidden tab gets no scans or field
		// events.
		VHUtils.getScanner().unRegister();
		this.reviewList.removeActionListener(this);
		productCode.removeActionListener(this);
		quantity.removeActionListener(this);
		quantity.removePropertyChangeListener(quantityListener);
		tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
	}



	/**
	 * Parses each key's text as an int; with no stored lines this returns 1.
	 */
	private int nextSequenceNo() {
		int max = 0;
		for (Iterator it = saleLines.keySet().iterator(); it.hasNext();) {
			max = Math.max(max, Integer.parseInt(it.next().toString()));
		}
		return max + 1;
	}



	/**
	 * resets the form so that a new product can be entered
	 *
	 */
	protected void resetForm() {
		saleLine = null;
		// disable and clear the quantity input field
		quantity.setEnabled(false);
		// The listener is detached while the field is blanked, so clearing it does not subtract
		// the quantity from the total.
		quantity.removePropertyChangeListener(quantityListener);
		quantity.setText("");
		quantity.addPropertyChangeListener(quantityListener);
		// enable the plu input field to accept the next plu
		productCode.setEnabled(true);
		productCode.reset();
		productCode.requestFocus();
		caseLabel.setText(" ");
	}


	
	/**
	*
	* Method invoked by the scanner listener when a scan is made
	*/
	public void scanPerformed(VHScannerEvent event) {
		// With the product field open, a scan is read as a product code. Otherwise it applies only
		// while the quantity field has focus.
		if (productCode.isEnabled()) {
			productCode.setText(event.getText());
			productCode.actionPerformed(new ActionEvent(this, 0, ""));
			scannedCode = new String(event.getText());
		} else if (quantity.hasFocus()) {
			// Scanning the same code again adds one. For example, "2" becomes "3", and an empty
			// field counts as 0 and becomes 1.
			if (event.getText().equals(scannedCode)) {
				//get the value of the quantity field
				String currQty = quantity.getText();
				if (currQty == null || currQty.equals("")) {
					currQty = "0";
				}
				int newQty = Integer.parseInt(currQty);
				newQty++;
				quantity.setText(Integer.toString(newQty));
			} else {
				// A different code first commits the current line through the quantity branch of
				// actionPerformed, then reads the new product.
				this.actionPerformed(new ActionEvent(quantity, 0, ""));
				productCode.setText(event.getText());
				productCode.actionPerformed(new ActionEvent(this, 0, ""));
				scannedCode = new String(event.getText());
			}
		}
	}



	public void activate() {
		// If a line is awaiting its quantity, it is committed as if Enter had been pressed.
		if (quantity.isEnabled()) {
			actionPerformed(new ActionEvent(quantity, 0, ""));
    }
		return;
  }



	public void deActivate() {
	}



	public Component getComponent() {
		return this;
	}



	public void setProductCode(OrderProductAccept productCode) {
		this.productCode = productCode;
	}

	public void setSupplier (SupplierDTO supplier) {
		this.supplier = supplier;
	}


	public VHProductAccept getProductCode() {
		return productCode;
	}



	public SupplierDTO getSupplier() {
		return supplier;
	}



  public TreeMap getSaleLines() {
		return saleLines;
  }



	public void amendLine(SaleLine line) {
		// The listener is off while a stored line is reloaded, so showing its quantity does not
		// add it to the total a second time.
		this.quantity.removePropertyChangeListener(quantityListener);
		// Falls back to the SKU when the line has a blank PLU.
		if (line.getPLU().trim().equals("")) {
			productCode.setText(line.getSKU());
		} else {
			productCode.setText(line.getPLU());
		}
		productCode.actionPerformed(new ActionEvent(this, 0, ""));
		quantity.setText(new Integer(line.getQuantity()).toString());
		// Copying the sequence number makes the next commit replace the stored entry instead of
		// adding a new one. saleLine must be non-null by now, which relies on the product read
		// above creating it.
		saleLine.setSequenceNo(line.getSequenceNo());
		saleLine.setQuantity(line.getQuantity());
		this.quantity.addPropertyChangeListener(quantityListener);
	}



	/**
	 * Clears the stored lines and the total but leaves the form as it is.
	 */
	public void reset() {
		saleLines.clear();
    totalValue = new BigDecimal("0.00");
		total.setText(totalValue.toString());
	}

	public String getAppName() {
		return "queueBusting";
	}



	/**
	 * TreeMap orders and finds keys through compareTo, which compares this text with the other
	 * key's toString. Two keys with equal text therefore reach the same entry for put and remove.
	 */
	class KeyObject implements Comparable {


		private String value;



		public KeyObject(String value) {
			this.value = value;
		}



		public int compareTo(Object o) {
			return value.compareTo(o.toString());
		}



		public String toString() {
      return value;
		}
	}



	/**
	 * Only run() is used, passed to invokeLater, so it runs on the event thread.
	 */
	private static class QuantityFocus extends Thread {

		private final QueueBusting owner;

		private QuantityFocus(QueueBusting owner) {
			super();
			this.owner = owner;
		}

		public void run() {
			owner.quantity.requestFocus();
		}
	}



	private class QuantityChangeListener implements PropertyChangeListener {

		/**
		 * Uses the current product's price, subtracting old quantity times price and adding new
		 * quantity times price. For example, at 2.50, going from "2" to "5" subtracts 5.00 and
		 * adds 12.50, a net rise of 7.50.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			System.out.println("propertyeChange " + evt.getOldValue() + " " + evt.getNewValue());
			BigDecimal price = new BigDecimal(productCode.getProduct().getPrice());
			// if old value was set recalcualte total value and remove old value
			if (evt.getOldValue() != null && !evt.getOldValue().equals("")) {
				BigDecimal quantity = new BigDecimal((String) evt.getOldValue());
				totalValue = totalValue.subtract(quantity.multiply(price));
			}
			// if new value set then recalculate total value and add new value
			if (evt.getNewValue() != null && !evt.getNewValue().equals("")) {
				BigDecimal quantity = new BigDecimal((String)evt.getNewValue());
				totalValue = totalValue.add(quantity.multiply(price));
			}
			total.setText(totalValue.toString());
			// apply new value to sale line
			if (evt.getNewValue() != null && !evt.getNewValue().equals("")) {
				// Also writes the new quantity into the line being edited.
				saleLine.setQuantity(Integer.parseInt((String)evt.getNewValue()));
			}
		}
	}
}
