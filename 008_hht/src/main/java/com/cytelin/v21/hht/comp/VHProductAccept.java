/*
 * Shows a product code entry row with a search button, and under it the description, pack size and
 * additional info of the product read for that code. Pressing the field's action pads the code
 * with zeros when configured, reads the product through doProductRead, and then fills the labels
 * or reports the code as unknown. After a successful read and a passing checkStatus, each
 * registered listener receives an ActionEvent whose command is READ_SUCCESSFUL. The search button
 * switches the main frame's tab pane to its "ProductSearch" tab and registers this panel as that
 * tab's caller.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.ProductSearch;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.data.UnkownProduct;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.InactivityTimer;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.AuthenticationException;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * VHProductAccept
 * 
 * Product code entry field which reads the product and shows its details.
 */
public class VHProductAccept extends JPanel implements ActionListener {

    private static final Logger log = Logger.getLogger(com.cytelin.v21.hht.comp.VHProductAccept.class);

    protected VHLabelTextField productCode = new VHLabelTextField();
    private JLabel description = new JLabel(" ");
    private JLabel additionalInfo = new JLabel(" ");
    private JLabel unitSize = new JLabel(" ");
    private Vector listeners;
    protected com.cytelin.v21.hht.data.Product product;
    private String message = "Invalid Product/Barcode";
    /**
     * Updated only after a read finds a product, so when an unknown code is recorded this holds
     * the last code that was found, not the one just typed.
     */
    private String enteredCode = "";
    /**
     * Filled with zeros in the constructor when zeroPad is on; actionPerformed takes a prefix of
     * it to bring a short code up to barcodeLength.
     */
    private String pad = "";
    /**
     * Codes longer than prodcodeLength and no longer than barcodeLength are treated as short
     * barcodes to pad; with both at the default of 13 no code ever qualifies.
     */
    protected int barcodeLength = Integer.parseInt(HHTProperties.getProperty(
            "barcode.length", "13"));
    private int prodcodeLength = Integer.parseInt(HHTProperties.getProperty(
            "productcode.length", "13"));
    private boolean zeroPad = Boolean.valueOf(
            HHTProperties.getProperty("barcodes.zeropad", "false")).booleanValue();

    /**
     * Action command of the event sent to listeners added through addActionListener once a product
     * has been read and accepted.
     */
    public static final String READ_SUCCESSFUL = "Product Read Successful";

    // used to display product search screen
    private int searchTabIndex;
    private VHTabbedPane tabPane;
    private com.cytelin.v21.hht.app.ProductSearch searchPanel;

    /**
     * Construct a new VHProductAccept
     * 
     */
    public VHProductAccept() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The loop starts at 1, so it adds barcodeLength - prodcodeLength - 1 zeros: with 13 and 8
        // the pad is "0000". That is the most any padded code can need, since a padded code is
        // always longer than prodcodeLength.
        if (this.zeroPad) {
            for (int i = 1; i < (this.barcodeLength - this.prodcodeLength); i++) {
                this.pad += "0";
            }
        }

        // Requires the application frame to be a MainApp whose tab pane has a tab named
        // "ProductSearch"; the search panel is fetched once here and reused on every button press.
        tabPane = ((com.cytelin.v21.hht.app.MainApp) VHUtils.getFrame()).getTabbedPane();
        searchTabIndex = tabPane.indexOfTabName("ProductSearch");
        searchPanel = (com.cytelin.v21.hht.app.ProductSearch)tabPane.getRealComponentAt(searchTabIndex);
    }

    /**
     * Lays out three grid rows: code field and search button, then the description across both
     * columns, then pack size and additional info side by side.
     */
    void jbInit() throws Exception {
        this.productCode.setLabelWidth(40);
        this.productCode.setLabel("Code");
        this.productCode.setMaxLength(25);
        this.productCode.getTextField().setColumns(15);
        this.productCode.addActionListener(this);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // A weight of 0 keeps the code field at its preferred width and gives the spare width to
        // the button column.
        gbc.weightx = 0;
        gbc.weighty = 0;
        this.add(this.productCode, gbc);
        
        // add button to display product search screen
        gbc.weightx = 100;
        gbc.gridx = 1;
        JPanel bp = new JPanel(new BorderLayout());
        ImageIcon searchIcon = VHUtils.createImageIcon("icons/search-small.gif");
        VHButton searchButton = new VHImageButton(null, searchIcon, searchIcon, true);
        searchButton.setBorder(new EmptyBorder(2, 2, 2, 2));
        searchButton.setFocusPainted(true);
        searchButton.setDefaultCapable(false);
        searchButton.setActionCommand("ProductSearch");
        searchButton.addActionListener(this);
        bp.add(searchButton, BorderLayout.WEST);
        gbc.insets = new Insets(0, 5, 0, 0);
        this.add(bp, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;
        this.add(this.description, gbc);

        gbc.gridy = 2;
        gbc.gridwidth = 1;
        this.add(this.unitSize, gbc);
        
        gbc.gridx = 1;
        this.add(this.additionalInfo, gbc);
    }

    /**
     * Handles both the search button, whose command is "ProductSearch", and the action fired by
     * the code field when entry is finished.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("ProductSearch")) {
            log.info("displaying product search");
            searchPanel.setCaller(this, VHUtils.getFrame().getTitle(), tabPane.getSelectedIndex());
            tabPane.setEnabledAt(searchTabIndex, true);
            tabPane.setSelectedIndex(searchTabIndex);
            return;
        }
            
        
        // An empty field does nothing: no read, no reset, no events.
        if (!productCode.getText().equals("")) {
            // Example: barcodeLength 13, prodcodeLength 8, entered "1234567890" (10 chars) gives
            // pad.substring(0, 3) = "000", so the field becomes "0001234567890" before the read.
            if (this.productCode.getText().length() <= this.barcodeLength 
               	&& this.productCode.getText().length() > this.prodcodeLength 
               	&& this.zeroPad) {
               	
               	log.debug("padding product code");
                String code = this.productCode.getText();
                code = this.pad.substring(0, (this.barcodeLength - code.length()))
                    + code;
                    
                productCode.setText(code);
            }
            
            try {
                // Every path out of the read hides the busy cursor again, both in its catch block
                // and in the finally block.
                BusyCursor.showBusyCursor();

                this.product = this.doProductRead();
            } catch (AuthenticationException ae) {
                BusyCursor.hideBusyCursor();
                
                log.warn("Caught AuthenticationException: ", ae);
                
                // A rejected login is treated like inactivity and hands control to the inactivity
                // timer's timeout handling.
                InactivityTimer.getInstance().triggerTimeout();
                
                return;
            } catch (CommsException ce) {
                BusyCursor.hideBusyCursor();
                
                // Communication failures are reported as a network error without a beep; other
                // exceptions below beep first.
                VHUtils.networkError(ce);

                return;
            } catch (Exception ex) {
                BusyCursor.hideBusyCursor();
                
                log.error("Caught Exception doing productRead: ", ex);

                Toolkit.getDefaultToolkit().beep();
                VHUtils.networkError(ex);

                return;
            } catch (Throwable t) {
                // Errors that are not Exceptions are reported as system errors; the finally block
                // still clears the busy cursor.
                log.error("Caught Throwable doing productRead: ", t);
                VHUtils.systemError(t);

                return;
            } finally {
                BusyCursor.hideBusyCursor();
            }

            // No product for the code: the code is recorded as unknown together with the last
            // found code and the frame title, the invalid message is shown in a modal dialog, and
            // the field is cleared for the next entry.
            if (this.product == null) {
                com.cytelin.v21.hht.data.UnkownProduct up = new com.cytelin.v21.hht.data.UnkownProduct();
                
                up.setCode(this.productCode.getText());
                up.setPreviousCode(this.enteredCode);
                up.setApplication(((VHFrame)getTopLevelAncestor()).getTitle());
                up.insert();
                
                VHUtils.getDialog().add(new JLabel(this.message));
                VHUtils.getDialog().setMode(1);
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                
                reset();
                
                return;
            }

            // The details are shown before checkStatus runs, so a subclass can inspect the read
            // product and still reject it.
            this.enteredCode = this.productCode.getText();
            this.description.setText(this.product.getDescription());
            this.unitSize.setText("Size:  " + this.product.getSellingPackSize());
            this.additionalInfo.setText(this.product.getAdditionalInfo());
            
            // A rejected product is cleared from the panel and no READ_SUCCESSFUL event is sent.
            if (!this.checkStatus()) {
                reset();
                
                return;
            }

            // Listeners are called in the order added; one that throws is logged and reported, and
            // the rest are still called.
            if (this.listeners != null) {
                ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, READ_SUCCESSFUL);

                for (int i = 0; i < this.listeners.size(); i++) {
                    try {
                        ((ActionListener) this.listeners.elementAt(i)).actionPerformed(ae);
                    } catch (Throwable t) {
                        log.error("Caught exception dispatching product read to action listeners: ", t);
                        VHUtils.systemError(t);
                    }
                }
            }
        } else {
            log.debug("skipping scan as field is empty");
        }
    }

    /**
     * Reads by the field's current text, which already carries any zero padding; subclasses can
     * override this to read a different way.
     */
    protected com.cytelin.v21.hht.data.Product doProductRead() throws Exception {
        return com.cytelin.v21.hht.data.Product.read(this.productCode.getText());
    }

    /**
     * The listener list is created on first use, so with no listeners added nothing is sent after
     * a read.
     */
    public void addActionListener(ActionListener al) {
        if (this.listeners == null) {
            this.listeners = new Vector();
        }

        this.listeners.addElement(al);
    }

    public void removeActionListener(ActionListener al) {
        if (this.listeners != null) {
            this.listeners.removeElement(al);
        }
    }

    /**
     * Key listeners go to the inner text field, since key events arrive there and not at this
     * panel.
     */
    public void addKeyListener(KeyListener kl) {
        this.productCode.addFieldKeyListener(kl);
    }

    public void removeKeyListener(KeyListener kl) {
        this.productCode.removeFieldKeyListener(kl);
    }

    public com.cytelin.v21.hht.data.Product getProduct() {
        return this.product;
    }

    /**
     * A null product is ignored and the current display is kept. Unlike a read, this sets the pack
     * size without the "Size:" prefix and leaves enteredCode unchanged.
     */
    public void setProduct(com.cytelin.v21.hht.data.Product prod) {
        if (prod != null) {
            this.product = prod;
            this.productCode.setText(prod.getSku());
            this.description.setText(prod.getDescription());
            this.unitSize.setText(prod.getSellingPackSize());
            this.additionalInfo.setText(prod.getAdditionalInfo());
        }
    }

    /**
     * Only the code field is enabled or disabled; isEnabled reports that field's state, not the
     * panel's.
     */
    @Override
    public void setEnabled(boolean state) {
        this.productCode.setEnabled(state);
    }

    @Override
    public boolean isEnabled() {
        return this.productCode.isEnabled();
    }

    public void setText(String text) {
        this.productCode.setText(text);
    }

    public String getText() {
        return this.productCode.getText();
    }

    /**
     * Focus is requested only when the field is enabled, so a disabled entry row takes no focus.
     */
    public void requestFocus() {
        if (this.productCode.isEnabled()) {
            this.productCode.requestFocus();
        }
    }

    public boolean hasFocus() {
        return this.productCode.hasFocus();
    }

    /**
     * Labels go back to a single space rather than empty text, keeping their height so the rows
     * keep their size.
     */
    public void reset() {
        this.productCode.setText("");
        this.description.setText(" ");
        this.unitSize.setText(" ");
        this.additionalInfo.setText(" ");
        this.product = null;
        this.productCode.setCaretPosition(0);
        this.productCode.requestFocus();
    }

    public void setInvalidMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the last barcode read (ie. prior to the product lookup)
     */
    public String getEnteredCode() {
        return this.enteredCode;
    }

    public void setDescription(String desc) {
        this.description.setText(desc);
    }

    public String getDescription() {
        return this.description.getText();
    }

    public void selectAll() {
        this.productCode.selectAll();
    }
    
    public VHLabelTextField getProductCodeField() {
        return this.productCode;
    }

    /**
     * Hook run after a product is shown; returning false makes actionPerformed reset the panel and
     * send no event. Here every product passes.
     */
    protected boolean checkStatus() {
        return true;
    }

	/**
	 * @return Returns the unitSize.
	 */
	public String getUnitSize() {
		return unitSize.getText();
	}
	/**
	 * @param unitSize The unitSize to set.
	 */
	public void setUnitSize(String unitSize) {
		this.unitSize.setText(unitSize);
	}

	/**
	 * @return Returns the additionalInfo.
	 */
	public String getAdditionalInfo() {
		return additionalInfo.getText();
	}
	/**
	 * @param additionalInfo The additionalInfo to set.
	 */
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo.setText(additionalInfo);
	}
}
