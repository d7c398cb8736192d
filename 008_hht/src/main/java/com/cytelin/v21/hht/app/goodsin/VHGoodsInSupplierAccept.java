/*
 * Supplier code entry panel for goods-in: a text field plus a search icon button that validate the
 * typed code through the shared GoodsInSupplierSearch tab. Pressing Enter in the field, or leaving
 * it with changed text, runs that tab's search in place. One match stores the supplier record and
 * writes its code into the field, no match shows the invalid message and clears the field, and
 * several matches switch to the search tab so the user can pick. The constructor looks up that tab
 * through the main frame's tabbed pane and registers this panel with it, so the frame must be a
 * MainApp whose pane already holds a tab named "GoodsInSupplierSearch".
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.GoodsInSupplierSearch;
import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHImageButton;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchDTO;
import com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchResults;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class VHGoodsInSupplierAccept extends JPanel implements ActionListener, FocusListener
{
    private static final Logger log = Logger.getLogger(VHGoodsInSupplierAccept.class);

    protected VHLabelTextField supplierField = new VHLabelTextField();
    /**
     * Last supplier confirmed by a search, or null when nothing is confirmed; focusLost compares
     * its code with the field text to decide whether to search again.
     */
    protected SupplierSearchDTO supplier;
    /**
     * Shown in the dialog when a search finds no supplier; setInvalidMessage replaces it.
     */
    private String message = "Invalid Supplier code";
    private int searchTabIndex;
    private int parentTabIndex;
    private VHTabbedPane tabPane;
    private GoodsInSupplierSearch searchPanel;

    /**
     * Layout errors are printed and swallowed, so the tab lookup below still runs even if the
     * layout is incomplete.
     */
    public VHGoodsInSupplierAccept()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Get reference to the tabbed pane
        tabPane = ((MainApp)VHUtils.getFrame()).getTabbedPane();
        searchTabIndex = tabPane.indexOfTabName("GoodsInSupplierSearch");
        searchPanel = (GoodsInSupplierSearch)tabPane.getRealComponentAt(searchTabIndex);
        searchPanel.setSupplierAccept(this);
    }

    /**
     * Lays out one row: the field in column 0 with no spare width, and the search icon in column
     * 1, which takes all spare width and sits 5 pixels to the right.
     */
    void jbInit() throws Exception {
        supplierField.setLabelWidth(60);
        supplierField.setLabel("Supplier");
        supplierField.setMaxLength(25);
        supplierField.getTextField().setColumns(15);

        // The field's action (Enter) and its loss of focus both end up in actionPerformed, which
        // treats them as a code to validate.
        supplierField.addActionListener(this);
        supplierField.getTextField().addFocusListener(this);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        this.add(supplierField, gbc);

        gbc.weightx = 100.0;
        gbc.gridx = 1;

        JPanel bp = new JPanel(new BorderLayout());

        ImageIcon searchIcon = VHUtils.createImageIcon( "icons/search-small.gif");
        VHButton searchButton = new VHImageButton(null, searchIcon, searchIcon, true);
        searchButton.setBorder(new EmptyBorder(2, 2, 2, 2));
        searchButton.setFocusPainted(true);
        searchButton.setDefaultCapable(false);
        // actionPerformed uses this command to tell an icon press apart from a field action.
        searchButton.setActionCommand("GoodsInSupplierSearch");
        searchButton.addActionListener(this);
        bp.add(searchButton, BorderLayout.WEST);

        gbc.insets = new Insets(0,5,0,0);
        this.add(bp, gbc);

        gbc.insets = new Insets(0,0,0,0);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100.0;

        gbc.gridy = 2;
        gbc.gridx = 1;

    }

    public void actionPerformed(ActionEvent e)
    {
        // Bypass search if triggered by an icon button
        if (e.getActionCommand().equals("GoodsInSupplierSearch"))
        {
            log.info("displaying supplier search");
            // Passes the frame title and the selected tab index to the search panel, prefills its
            // search text with whatever is typed, then enables the search tab before switching to
            // it.
            searchPanel.setCaller(VHUtils.getFrame().getTitle(), tabPane.getSelectedIndex());
            searchPanel.setSearchString(supplierField.getText());
            tabPane.setEnabledAt(searchTabIndex, true);
            tabPane.setSelectedIndex(searchTabIndex);
            return;
        }

        // Check for empty field
        if (!supplierField.getText().equals(""))
        {
            try
            {
                BusyCursor.showBusyCursor();
                log.info("triggering search on search panel");
                searchPanel.setSearchString(supplierField.getText());
                // Runs the search panel's own Search action synchronously, so its results are
                // ready to read on the next line.
                searchPanel.actionPerformed(new ActionEvent(this, 0, "Search"));
                SupplierSearchResults results = searchPanel.getSearchResults();
                // With exactly one hit, the typed text is replaced by the record's code; a later
                // focusLost then finds text equal to the supplier code and does not search again.
                if (results.getTotalRecords() == 1)
                {
                    supplier = (SupplierSearchDTO)results.getRecords().get(0);
                    supplierField.setText(supplier.getSupplierCode());
                }
                else if (results.getTotalRecords() <= 1)
                {
                    VHUtils.getDialog().add(new JLabel(message));
                    VHUtils.getDialog().setMode(1);
                    VHUtils.getDialog().setModal(true);
                    VHUtils.getDialog().setVisible(true);
                    reset();
                }
                else
                {
                    // Several matches: let the user pick one on the search tab
                    supplier = null;
                    // The supplier is cleared first so no earlier match stays stored while the
                    // user chooses; the finally block still hides the busy cursor on this early
                    // return.
                    searchPanel.setCaller(VHUtils.getFrame().getTitle(), tabPane.getSelectedIndex());
                    tabPane.setEnabledAt(searchTabIndex, true);
                    tabPane.setSelectedIndex(searchTabIndex);
                    return;
                }

            }
            catch (Exception ex)
            {
                // Any failure during the search clears the supplier and reports a network error
                // instead of an invalid code.
                BusyCursor.hideBusyCursor();
                log.error("Caught Exception: ", ex);
                supplier = null;
                VHUtils.networkError();
                return;
            }
            finally
            {
                BusyCursor.hideBusyCursor();
            }

            if (supplierField == null)
            {
                VHUtils.getDialog().add(new JLabel(message));
                VHUtils.getDialog().setMode(1);
                VHUtils.getDialog().setModal(true);
                VHUtils.getDialog().setVisible(true);
                reset();
            }
        }
        else
        {
            log.debug("skipping scan as field is empty");
        }
    }

    public void focusGained(FocusEvent e)
    {
    }

    /**
     * Searches when the trimmed text is non-empty and nothing is confirmed, or when it differs
     * from the confirmed code; with supplier code "S1", text "S1" does nothing, while "S2"
     * triggers a search. The empty command sends actionPerformed down the validation path.
     */
    public void focusLost(FocusEvent e)
    {
        String text = supplierField.getText().trim();
        if (text != null && (supplier == null && text.length() > 0 ||
                (supplier != null && !supplier.getSupplierCode().equals(text))))
        {
            log.info("validating supplier code");
            actionPerformed(new ActionEvent(this, 0, ""));
        }
    }

    /**
     * Key listeners go to the inner text field, not to this panel.
     */
    public void addKeyListener(KeyListener kl)
    {
        supplierField.addFieldKeyListener(kl);
    }

    public void removeKeyListener(KeyListener kl)
    {
        supplierField.removeFieldKeyListener(kl);
    }

    /**
     * Only the field is enabled or disabled; the search button keeps its state.
     */
    public void setEnabled(boolean state)
    {
        supplierField.setEnabled(state);
    }

    public boolean isEnabled()
    {
        return supplierField.isEnabled();
    }

    public void setText(String text)
    {
        supplierField.setText(text);
    }

    public String getText()
    {
        return supplierField.getText();
    }

    public void requestFocus()
    {
        if (supplierField.isEnabled())
        {
            supplierField.requestFocus();
        }
    }

    public boolean hasFocus()
    {
        return supplierField.hasFocus();
    }

    /**
     * Clears both the text and the stored supplier, so focusLost will not search until something
     * new is typed.
     */
    public void reset()
    {
        supplierField.setText("");
        supplier = null;
        supplierField.setCaretPosition(0);
        supplierField.requestFocus();
    }

    public void setInvalidMessage(String message)
    {
        this.message = message;
    }

    public void selectAll()
    {
        supplierField.selectAll();
    }

    public VHLabelTextField getField()
    {
        return supplierField;
    }

    /**
     * No status rule applies here, so every supplier passes.
     */
    protected boolean checkStatus()
    {
        return true;
    }

    public SupplierSearchDTO getSupplier()
    {
        return supplier;
    }

    /**
     * Keeps the field text in step with the record: a null supplier empties the field.
     */
    public void setSupplier(SupplierSearchDTO supplier)
    {
        this.supplier = supplier;
        if (supplier != null)
        {
            supplierField.setText(supplier.getSupplierCode());
        }
        else
        {
            supplierField.setText("");
        }
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public int getParentTabIndex()
    {
        return parentTabIndex;
    }

    public void setParentTabIndex(int parentTabIndex)
    {
        this.parentTabIndex = parentTabIndex;
    }
}
