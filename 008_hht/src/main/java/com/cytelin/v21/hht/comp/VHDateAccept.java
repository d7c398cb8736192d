/*
 * Builds a row with a labelled date text field and a search image button to its right, and
 * forwards most text, enabled and focus calls to that field. Both the field and the button report
 * to actionPerformed: the button's command switches tabPane to the tab at searchTabIndex, while
 * field actions with empty text are logged and ignored. setDate writes a Date into the field as
 * day/month/four-digit year and keeps it until reset.
 */
package com.cytelin.v21.hht.comp;

import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class VHDateAccept extends JPanel implements ActionListener {
    private static final Logger log = Logger.getLogger(VHDateAccept.class);

    protected VHLabelTextField dateField = new VHLabelTextField();
    private String message = "Invalid Product/Barcode";
    /**
     * Holds value of property enteredCode.
     */
    private String enteredCode = "";
    private String labelText;
    private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    public static final String READ_SUCCESSFUL = "Product Read Successful";
    /**
     * Holds value of property searchTabIndex.
     */
    private int searchTabIndex;
    /**
     * Holds value of property tabPane.
     */
    private VHTabbedPane tabPane;
    private Date date;

    /**
     * If jbInit throws, the trace is printed and the panel keeps whatever was added before the
     * failure.
     */
    public VHDateAccept(String labelText) {
        try {
            this.labelText = labelText;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    void jbInit() throws Exception {
        dateField.setLabelWidth(60);
        dateField.setLabel(labelText);
        dateField.setMaxLength(25);
        dateField.getTextField().setColumns(15);
        dateField.addActionListener(this);
        
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The field column takes no extra width; the weight of 100 set below makes the button
        // column absorb it, and the button stays at the west of its own BorderLayout panel, right
        // next to the field.
        gbc.weightx = 0;
        gbc.weighty = 0;
        add(dateField, gbc);
        gbc.weightx = 100;
        gbc.gridx = 1;

        JPanel bp = new JPanel(new BorderLayout());
        ImageIcon searchIcon = VHUtils.createImageIcon("icons/search-small.gif");
        VHButton searchButton = new VHImageButton(null, searchIcon, searchIcon, true);
        searchButton.setBorder(new EmptyBorder(2, 2, 2, 2));
        searchButton.setFocusPainted(true);
        searchButton.setDefaultCapable(false);
        searchButton.setActionCommand("DateSearch");
        searchButton.addActionListener(this);

        bp.add(searchButton, BorderLayout.WEST);
        // Five pixels of left inset separate the button from the field.
        gbc.insets = new Insets(0, 5, 0, 0);
        add(bp, gbc);

        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;


        gbc.gridy = 2;
        gbc.gridx = 1;
    }


    /**
     * Show the search tab when the search button is pressed.
     *
     * @param e the related action event.
     */
    public void actionPerformed(ActionEvent e) {
        // The button's command identifies it; any other event is treated as coming from the field.
        if (e.getActionCommand().equals("DateSearch")) {
            log.info("displaying supplier search");
            tabPane.setEnabledAt(searchTabIndex, true);
            tabPane.setSelectedIndex(searchTabIndex);
            return;
        }

        if (dateField.getText().equals("")) {
            log.debug("skipping scan as field is empty");
            return;
        }
    }


    /**
     * Only the field is switched, so the panel's own enabled flag and the search button are left
     * as they were; isEnabled reports the field to match.
     */
    public void setEnabled(boolean state) {
        dateField.setEnabled(state);
    }


    public boolean isEnabled() {
        return dateField.isEnabled();
    }


    public void setText(String text) {
        dateField.setText(text);
    }


    public String getText() {
        return dateField.getText();
    }


    public void requestFocus() {
        // disable making text field focusable if disabled
        if (dateField.isEnabled())
            dateField.requestFocus();
    }


    public boolean hasFocus() {
        return dateField.hasFocus();
    }


    public void reset() {
        dateField.setText("");
        date = null;
        // Focus is requested even when the field is disabled, unlike requestFocus above, which
        // checks first.
        dateField.setCaretPosition(0);
        dateField.requestFocus();
    }


    /**
     * Set the message to be shown on the invalid code popup.
     */
    public void setInvalidMessage(String message) {
        this.message = message;
    }


    /**
     * Returns true if we have verified (if necessary) the product code
     */
    protected boolean checkStatus() {
        // Always true here; subclasses can override it to add a check.
        return true;
    }


    /**
     * Getter for property enteredCode.
     *
     * @return Value of property enteredCode.
     */
    public String getEnteredCode() {
        return enteredCode;
    }


    /**
     * Setter for property date.
     *
     * @param newDate New value of property date.
     */
    public void setDate(Date newDate) {
        // A null date clears the stored date but leaves the field's text unchanged.
        date = newDate;
        if (date != null) {
            dateField.setText(df.format(newDate));
        }
    }


    public void selectAll() {
        dateField.selectAll();
    }


    /**
     * @return field object
     */
    public VHLabelTextField getField() {
        return dateField;
    }
}
