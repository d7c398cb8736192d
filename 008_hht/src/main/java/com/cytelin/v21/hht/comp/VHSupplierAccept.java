/*
 * Supplier code entry with a search button, laid out in a grid. An action from the code field
 * reads a product by the typed code through doProductRead; when a product comes back and
 * checkStatus accepts it, each registered listener gets an ActionEvent whose command is
 * READ_SUCCESSFUL. The button instead passes the frame title and the selected tab index to the
 * SupplierSearch panel and switches the shared tabbed pane to that panel. A read that returns null
 * records an UnkownProduct, shows the invalid-code dialog and clears the field.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SupplierSearch;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class VHSupplierAccept extends JPanel implements ActionListener {

    private static final Logger log = Logger.getLogger(VHSupplierAccept.class);

    protected VHLabelTextField productCode = new VHLabelTextField();

    /**
     * Created on the first addActionListener call; null means no listener has been added yet.
     */
    private Vector listeners;

    protected Product product;

    /**
     * Text shown in the dialog when a read finds no product; setInvalidMessage replaces it.
     */
    private String message = "Invalid Product/Barcode";

    /**
     * Holds the last code whose read returned a product; it becomes the previous code on the next
     * unknown-product record.
     */
    private String enteredCode = "";

    public static final String READ_SUCCESSFUL = "Product Read Successful";

    private int searchTabIndex;

    private VHTabbedPane tabPane;

    private SupplierSearch searchPanel;

    /**
     * Creates a new product field
     */
    public VHSupplierAccept() {
        super();

        try {
            // A failure while building the layout is only printed, so construction still goes on
            // to the tab lookups.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The frame and its tabbed pane must already exist, and "SupplierSearch" must be a
        // registered tab name, or the unboxing in indexOfTabName throws a NullPointerException
        // here.
        tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
        searchTabIndex = tabPane.indexOfTabName("SupplierSearch");
        // getRealComponentAt unwraps a keypad wrapper, so the cast reaches the SupplierSearch
        // panel itself.
        searchPanel = (SupplierSearch) tabPane.getRealComponentAt(searchTabIndex);
    }

    void jbInit() throws Exception {
        productCode.setLabelWidth(60);
        productCode.setLabel("Supplier");
        productCode.setMaxLength(25);
        productCode.getTextField().setColumns(15);
        productCode.addActionListener(this);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        this.add(productCode, gbc);

        // Weight 100 on column 1 gives the extra width to the button cell, so the field keeps its
        // preferred width on the left.
        gbc.weightx = 100.0;
        gbc.gridx = 1;

        JPanel bp = new JPanel(new BorderLayout());
        ImageIcon searchIcon = VHUtils.createImageIcon("icons/search-small.gif");

        VHButton searchButton = new VHImageButton(null, searchIcon, searchIcon, true);

        searchButton.setBorder(new EmptyBorder(2, 2, 2, 2));
        searchButton.setFocusPainted(true);
        searchButton.setDefaultCapable(false);
        // This command is what actionPerformed checks to tell a button press from an action coming
        // from the code field.
        searchButton.setActionCommand("SupplierSearch");
        searchButton.addActionListener(this);

        bp.add(searchButton, BorderLayout.WEST);
        gbc.insets = new Insets(0, 5, 0, 0);
        this.add(bp, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100.0;

        gbc.gridy = 2;
        gbc.gridx = 1;
    }

    /**
     * Shows the supplier search when the search button is pressed, otherwise
     * reads the entered code and notifies the listeners if it was read successfully.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equals("SupplierSearch")) {
            log.info("displaying supplier search");
            searchPanel.setCaller(VHUtils.getFrame().getTitle(), tabPane.getSelectedIndex());
            // The search tab is enabled before it is selected.
            tabPane.setEnabledAt(searchTabIndex, true);
            tabPane.setSelectedIndex(searchTabIndex);
            return;
        } else if (!(productCode.getText()).equals("")) {
            try {
                // Each catch hides the cursor and returns before the checks below; product keeps
                // its earlier value because the assignment never ran. The finally block hides the
                // cursor again on every path.
                BusyCursor.showBusyCursor();
                product = doProductRead();
            }catch (AuthenticationException ae) {
                BusyCursor.hideBusyCursor();
                log.warn("Caught AuthenticationException: ", ae);
                InactivityTimer.getInstance().triggerTimeout();
                return;
            } catch (CommsException ce) {
                BusyCursor.hideBusyCursor();
                VHUtils.networkError(ce);
                return;
            } catch (Exception ex) {
                BusyCursor.hideBusyCursor();
                log.error("Caught Exception: ", ex);
                VHUtils.networkError(ex);
                return;
            } finally {
                BusyCursor.hideBusyCursor();
            }

            if (product == null) {
                // Records the failed code together with the last code that read successfully and
                // the title of the enclosing frame.
                UnkownProduct up = new UnkownProduct();
                up.setCode(productCode.getText());
                up.setPreviousCode(enteredCode);
                // Assumes the top-level ancestor is a VHFrame.
                up.setApplication(((VHFrame) getTopLevelAncestor()).getTitle());
                up.insert();
                VHUtils.getDialog().add(new JLabel(message));
                VHUtils.getDialog().setMode(1);
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                // Clearing the field also sets product back to null.
                reset();
                return;
            }
            // Updated before the status check, so a product that checkStatus rejects still counts
            // as the last successful read.
            enteredCode = productCode.getText();

            // Subclasses decide whether the product may be used; a rejection clears the field with
            // no dialog.
            if (!checkStatus()) {
                reset();
                return;
            }
            if (listeners != null) {
                // Listeners are called in the order they were added, and they can fetch the result
                // with getProduct.
                ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, READ_SUCCESSFUL);
                for (int i = 0; i < listeners.size(); i++) {
                    ((ActionListener) listeners.elementAt(i)).actionPerformed(ae);
                }
            }
        } else {
            log.debug("skipping scan as field is empty");
        }
    }

    /**
     * Subclasses can override this to read by the code in a different way.
     */
    protected Product doProductRead() throws Exception {
        return Product.read(productCode.getText());
    }

    /** put the given ActionListener into the list of
     * ActionListeners to be notified of ActionEvent updates from
     * this component. In essence `listen in' on our * actionPerformed
     * @see ActionListener
     */
    public void addActionListener(ActionListener al) {
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.addElement(al);
    }

    public void removeActionListener(ActionListener al) {
        if (listeners != null) {
            listeners.removeElement(al);
        }
    }

    /**
     * attach a key listener to the product code
     */
    public void addKeyListener(KeyListener kl) {
        productCode.addFieldKeyListener(kl);
    }

    /**
     * remove a key listener from the product code
     */
    public void removeKeyListener(KeyListener kl) {
        productCode.removeFieldKeyListener(kl);
    }

    /**
     * get the Product object you created from the string you entered earlier
     * @return the product read
     * @see Product
     */
    public Product getProduct() {
        return this.product;
    }

    /**
     * sets the product and resets the field to show the product sku
     * @param prod - the product to set
     */
    public void setProduct(Product prod) {
        // A null product is ignored, leaving both the field and the current product unchanged.
        if (prod != null) {
            this.product = prod;
            this.productCode.setText(prod.getSku());
        }
    }

    public void setEnabled(boolean state) {
        // Only the code field is affected; the search button stays enabled.
        productCode.setEnabled(state);
    }
    public boolean isEnabled() {
        return productCode.isEnabled();
    }

    public void setText(String text) {
        productCode.setText(text);
    }
    public String getText() {
        return productCode.getText();
    }

    public void requestFocus() {
        // Focus is requested only while the code field is enabled.
        if (productCode.isEnabled()) {
            productCode.requestFocus();
        }
    }
    public boolean hasFocus() {
        return productCode.hasFocus();
    }

    public void reset() {
        this.productCode.setText("");
        this.product = null;
        productCode.setCaretPosition(0);
        this.productCode.requestFocus();
    }
    public void setInvalidMessage(String message) {
        this.message = message;
    }

    public String getEnteredCode() {
        return this.enteredCode;
    }

    public void selectAll() {
        this.productCode.selectAll();
    }

    public VHLabelTextField getProductCodeField() {
        return this.productCode;
    }
    /**
     * Determine if the product's status is valid for performing an operation
     * i.e. for receiving, adjust, etc.
     * @return a boolean indicating if the product may be scanned for the current operation
     */
    protected boolean checkStatus() {
        // The base class accepts every product.
        return true;
    }

}
