/*
 * Lets a goods-in tab look up a supplier's orders a block at a time and hand the chosen order
 * number back. A caller sets its tab index and title with setCaller before this tab is shown;
 * tabSelected then resets the screen. Search, Next and Previous go through actionPerformed to
 * fetchRecordBlock, which queries the order search service and updates the info label. The results
 * field holds the last block and sets the offset for the next one. Select writes the chosen order
 * into the caller's order field and switches back.
 */
package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.app.SupplierOrderSearch;
import com.cytelin.v21.hht.app.SupplierOrderSearchResultsTableModel;
import com.cytelin.v21.hht.comp.TableColorizingRenderer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHOrderAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchResults;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchServiceFactory;
import java.util.ArrayList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * Searches the orders of a supplier for the goods-in screens. The order chosen is put into the
 * order field of the calling goods-in tab, which is then shown again.
 */
public class GoodsInOrderSearch extends VHAppPanel implements ActionListener {
    private static final Logger log = Logger.getLogger(GoodsInOrderSearch.class);

    /**
     * The main frame must already be a MainApp when the panel is built. The cast and the call run
     * in a field initialiser, before the constructor's try block, so any exception here propagates
     * to whoever creates the panel.
     */
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    private VHTable resultsTable;
    private VHLabelTextField entryField = new VHLabelTextField();
    private SupplierOrderSearchResultsTableModel tableModel;
    /**
     * Index in tabPane of the opening tab; tabSelected restores its title and tabDeselected blanks
     * it.
     */
    private int callingTab;
    private String callerTitle;
    /**
     * Last block fetched, or null before the first search. Next and Previous compute their offsets
     * from its block start and size, so they do nothing until a Search has returned.
     */
    private OrderSearchResults results = null;
    /** Rows requested per fetch, as in the supplier order search. */
    private final static int blockSize = 15;
    /**
     * Totals above this show the too-many-results dialog instead of the info text, but the fetched
     * block is still put into the table by actionPerformed.
     */
    private final static int maxResults = 250;
    private JLabel resultsInfoLabel;
    private VHButton nextButton, selectButton, previousButton;

    public GoodsInOrderSearch() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tabSelected(TabSelectionEvent tse) {
        // callerTitle stays null until setCaller runs, so the caller's title, blanked by
        // tabDeselected, is restored only once a caller has been set.
        if (callerTitle != null) {
            tabPane.setTitleAt(callingTab, callerTitle);
        }
        VHUtils.getFrame().setTitle("Order Search");
        // Each visit starts empty: old rows, info text and button states from an earlier search
        // are cleared, and the three paging buttons stay disabled until a search comes back.
        tableModel.setData(new ArrayList());
        resultsInfoLabel.setText(" ");
        setName("GoodsInOrderSearch");
        entryField.requestFocus();
        previousButton.setEnabled(false);
        selectButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    /**
     * Disables this tab so it is only reached through a caller.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        tabPane.setEnabledAt(tabPane.indexOfTabName("GoodsInOrderSearch"), false);
        tabPane.setTitleAt(callingTab, "");
    }

    /**
     * Must be called before the tab is shown; Back and Select return to callingTab.
     */
    public void setCaller(String callerTitle, int callingTab) {
        this.callerTitle = callerTitle;
        this.callingTab = callingTab;
    }

    public void actionPerformed(final ActionEvent ae) {
        final String actionCommand = ae.getActionCommand();
        // Select and Back need no search text, so they are handled before the empty-text check.
        if (actionCommand.equals("Select")) {
            returnSelectedLine();
            return;
        }
        else if (actionCommand.equals("Back")) {
            tabPane.setSelectedIndex(callingTab);
            return;
        }
        String searchText = entryField.getText();
        // An empty supplier field makes Search, Next and Previous do nothing, and the table is
        // left as it was.
        if (searchText == null || searchText.equals("")) {
            return;
        }
        if (actionCommand.equals("Search")) {
            results = fetchRecordBlock(searchText, -1);
        }
        else if (actionCommand.equals("Next") && results != null) {
            // Offsets follow the last block: with a block start of 15 and a block size of 15, Next
            // asks for 30 and Previous asks for 0.
            results = fetchRecordBlock(searchText, results.getBlockStart() + results.getBlockSize());
        }
        else if (actionCommand.equals("Previous") && results != null) {
            results = fetchRecordBlock(searchText, results.getBlockStart() - results.getBlockSize());
        }
        // After a failed fetch, results still holds the previous block, so the table is refilled
        // from whatever block is current.
        if (results != null) {
            tableModel.setData(results.getRecords());
            resultsTable.getSelectionModel().setSelectionInterval(0, 0);
            selectButton.setEnabled(results.getRecords().size() > 0);
            // Next is offered while rows remain past this block. A start of 0 with 15 rows out of
            // 40 gives 15 < 40, so it is enabled; a start of 30 with 10 rows gives 40, which is
            // not below 40, so it is disabled.
            nextButton.setEnabled(results.getBlockStart() + results.getRecords().size() < results.getTotalRecords());
            previousButton.setEnabled(results.getBlockStart() > 0);
        }
    }

    /**
     * Puts the order number of the selected row (column 0) into the caller's order field.
     */
    final void returnSelectedLine() {
        int row = resultsTable.getSelectedRow();
        if (row < 0) {
            return;
        }
        String orderNumber = "" + resultsTable.getValueAt(row, 0);
        VHOrderAccept orderAccept = null;
        Component caller = tabPane.getRealComponentAt(callingTab);
        // Only GoodsInHeader and GoodsInSearch callers receive the number. For any other caller
        // nothing is written, but the tab still switches back.
        if (caller instanceof GoodsInHeader) {
            orderAccept = ((GoodsInHeader) caller).orderAccept;
        }
        else if (caller instanceof GoodsInSearch) {
            orderAccept = ((GoodsInSearch) caller).orderAccept;
        }
        if (orderAccept != null) {
            orderAccept.setText(orderNumber);
        }
        entryField.setText("");
        tabPane.setSelectedIndex(callingTab);
    }

    /**
     * Stores the block in the results field and returns it; on a failure the previous results are
     * returned unchanged.
     */
    protected OrderSearchResults fetchRecordBlock(String supplierCode, int startIndex) {
        try {
            BusyCursor.showBusyCursor();
            // The search text is passed as the supplier code, and blockSize rows are requested
            // from startIndex. The field is assigned here as well as by the caller's own
            // assignment of the return value.
            results = OrderSearchServiceFactory.createOrderSearchService()
                    .searchOrders(supplierCode, startIndex, blockSize);
            log.info("results count: " + results.getTotalRecords());
            if (results.getTotalRecords() > maxResults) {
                SupplierOrderSearch.displayTooManyResultsError(results.getTotalRecords(), maxResults);
            }
            else if (results.getTotalRecords() <= 0) {
                resultsInfoLabel.setText(results.getTotalRecords() + " items found");
            }
            else {
                // For example, a total of 40 with block start 15 and 15 rows gives "40 items
                // found, displaying 15 to 30".
                resultsInfoLabel.setText(results.getTotalRecords() + " items found, displaying "
                        + results.getBlockStart() + " to "
                        + (results.getBlockStart() + results.getRecords().size()));
            }
        }
        catch (CommsException ce) {
            // Network failures are reported to the user and focus returns to the supplier field;
            // results keeps its previous value because the assignment never completed.
            VHUtils.networkError(ce);
            entryField.requestFocus();
        }
        catch (Throwable t) {
            // Any other failure is only logged, so the user sees no message and the old block
            // stays on screen.
            log.error("Caught Exceptional error: ", t);
        }
        finally {
            BusyCursor.hideBusyCursor();
        }
        return results;
    }

    private void jbInit() throws Exception {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.insets = new Insets(5, 5, 5, 5);

        // The supplier field takes at most 25 characters, and pressing Enter in it fires Search
        // through the text field's action command.
        entryField.setLabelWidth(70);
        entryField.setLabel("Supplier");
        entryField.setMaxLength(25);
        entryField.addActionListener(this);
        entryField.getTextField().setActionCommand("Search");
        add(entryField, gbc);

        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.weightx = 0;
        gbc.gridy = 1;
        gbc.gridx = 2;
        gbc.anchor = GridBagConstraints.EAST;
        VHButton search = VHUtils.createImageButton("Search", "default", true);
        search.setActionCommand("Search");
        search.addActionListener(this);
        add(search, gbc);

        gbc.gridy = 2;
        VHButton back = VHUtils.createImageButton("Back", true);
        back.setActionCommand("Back");
        back.addActionListener(this);
        add(back, gbc);

        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        resultsInfoLabel = new JLabel(" ");
        add(resultsInfoLabel, gbc);

        tableModel = new SupplierOrderSearchResultsTableModel();
        resultsTable = new VHTable(tableModel);
        resultsTable.setRowSelectionAllowed(true);
        resultsTable.setDefaultRenderer(Object.class, new TableColorizingRenderer());
        resultsTable.setShowGrid(false);
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultsTable.setFont(new Font("Tahoma", Font.PLAIN, 14));

        JScrollPane scroller = new JScrollPane(resultsTable);
        scroller.setMinimumSize(new Dimension(220, 50));
        scroller.setPreferredSize(new Dimension(220, 120));
        // Only the results table gets vertical weight, so it takes all the extra height while the
        // rows above and below keep their natural size.
        gbc.gridy = 4;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.BOTH;
        add(scroller, gbc);

        nextButton = VHUtils.createImageButton("Next", true);
        nextButton.setActionCommand("Next");
        nextButton.addActionListener(this);
        selectButton = VHUtils.createImageButton("Select", true);
        selectButton.setActionCommand("Select");
        selectButton.addActionListener(this);
        previousButton = VHUtils.createImageButton("Previous", true);
        previousButton.setActionCommand("Previous");
        previousButton.addActionListener(this);
        JPanel buttonPanel = new JPanel(new GridLayout(0, 3, 0, 0));
        buttonPanel.add(previousButton);
        buttonPanel.add(selectButton);
        buttonPanel.add(nextButton);

        gbc.gridy = 5;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5);
        add(buttonPanel, gbc);
    }

    public boolean isFocusCycleRoot() {
        return true;
    }

    public String getAppName() {
        return "GoodsInOrderSearch";
    }
}
