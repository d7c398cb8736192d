/*
 * Provides a tab panel where the user types an order code or name, fetches matching supplier
 * orders from the order search service in blocks of 15, pages through them with Previous and Next,
 * and hands the chosen order number to the Ordering tab. The caller first records its tab index
 * and title with setCaller. tabSelected then resets the table and buttons and binds Escape to
 * return to that tab, and tabDeselected disables this tab and removes the bindings. Button and
 * Enter events reach actionPerformed, which defers the fetch to fetchRecordBlock. The results
 * field keeps the current block, and Next and Previous compute their offsets from it.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.app.ordering.OrderModel;
import com.cytelin.v21.hht.comp.TableColorizingRenderer;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchResults;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchServiceFactory;
import java.util.ArrayList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * A panel that allows supplier orders to be searched.
 */
public class SupplierOrderSearch extends VHAppPanel implements ActionListener {
    private static final Logger log = Logger.getLogger(SupplierOrderSearch.class);

    /**
     * Looked up once when the panel is built, so the application frame must already exist and be a
     * MainApp at that point.
     */
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    private VHTable resultsTable;
    private VHLabelTextField entryField = new VHLabelTextField();
    private SupplierOrderSearchResultsTableModel tableModel;
    /**
     * Index of the tab that opened this panel; Back, Escape and tabDeselected use it, and it stays
     * 0 until setCaller runs.
     */
    private int callingTab;
    private String callerTitle;
    /**
     * Last block fetched; Next and Previous derive their start offsets from its block start and
     * block size.
     */
    private OrderSearchResults results = null;
    /**
     * Number of records requested per fetch, which is also the page size the user sees.
     */
    private final static int blockSize = 15;
    /**
     * Totals above this show the too-many-results dialog instead of updating the info label.
     */
    private final static int maxResults = 250;
    private JLabel resultsInfoLabel;
    private VHButton nextButton, selectButton, previousButton;
    private String navigation = null;

    public SupplierOrderSearch() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each selection restores the caller's tab title when one was given, empties the table and
     * info label, and disables the three paging buttons until a search returns results.
     */
    public void tabSelected(TabSelectionEvent tse) {
        if (callerTitle != null) {
            tabPane.setTitleAt(callingTab, callerTitle);
        }

        VHUtils.getFrame().setTitle("Order Search");
        tableModel.setData(new ArrayList());
        resultsInfoLabel.setText(" ");
        setName("SupplierOrderSearch");
        entryField.requestFocus();

        previousButton.setEnabled(false);
        selectButton.setEnabled(false);
        nextButton.setEnabled(false);

        // ESC returns to the calling tab, also while the text field has focus
        registerKeyboardAction(new CancelPanelAction(this), KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE),
                WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        entryField.getTextField().getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE),
                new CancelPanelAction(this));
    }

    /**
     * Disables this tab, found by its name, blanks the titles of the tab selected at that moment
     * and of the calling tab, and removes both Escape bindings added in tabSelected.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        int index = ((MainApp) VHUtils.getFrame()).getTabbedPane().indexOfTabName("SupplierOrderSearch");
        ((MainApp) VHUtils.getFrame()).getTabbedPane().setEnabledAt(index, false);
        tabPane.setTitleAt(tabPane.getSelectedIndex(), "");
        tabPane.setTitleAt(callingTab, "");

        unregisterKeyboardAction(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE));
        entryField.getTextField().getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke((char) KeyEvent.VK_ESCAPE));
    }

    /**
     * Should be called before the tab is shown; tabSelected restores callerTitle on the calling
     * tab only when it is non-null.
     */
    public void setCaller(String callerTitle, int callingTab) {
        this.callerTitle = callerTitle;
        this.callingTab = callingTab;
    }

    /**
     * Select returns at once. Back switches tabs, then still runs the deferred block, which
     * redisplays any existing results. With empty search text nothing is fetched or redrawn.
     */
    public void actionPerformed(final ActionEvent ae) {
        final String actionCommand = ae.getActionCommand();
        if (actionCommand.equals("Select")) {
            returnSelectedLine();
        }
        else {
            if (actionCommand.equals("Select")) {
                returnSelectedLine();
                return;
            }
            else if (actionCommand.equals("Back")) {
                tabPane.setSelectedIndex(callingTab);
            }
            // The fetch runs in a later event-queue task, after the current event (and for Back,
            // the tab switch) has been handled; the search text is read at that time, not when the
            // button was pressed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    String searchText = entryField.getText();
                    if ((searchText != null) && (!searchText.equals(""))) {
                        // A new search passes -1 as the start index rather than a computed offset.
                        if (actionCommand.equals("Search")) {
                            log.info("executing new search using: " + entryField.getText());
                            log.info("selectedRow: " + resultsTable.getSelectedRow());
                            results = fetchRecordBlock(entryField.getText(), -1);
                        }
                        else if (actionCommand.equals("Next")) {
                            log.info("fetching next block of search results");
                            // Example: a block starting at 15 with block size 15 gives a next
                            // start of 30, and Previous from 30 gives 15.
                            int nextStart = results.getBlockStart() + results.getBlockSize();
                            results = fetchRecordBlock(entryField.getText(), nextStart);
                        }
                        else if (actionCommand.equals("Previous")) {
                            log.info("fetching previous block of search results");
                            int previousStart = results.getBlockStart() - results.getBlockSize();
                            results = fetchRecordBlock(entryField.getText(), previousStart);
                        }
                    }
                    // This also runs when the fetch failed with a communication error, because
                    // results then still holds the earlier block, which is redrawn.
                    if (results != null && searchText != null && !searchText.equals("")) {
                        tableModel.setData(results.getRecords());
                        resultsTable.getSelectionModel().clearSelection();
                        // Preselects the first row, when there is one, so Select or Enter has a line
                        // to return.
                        resultsTable.getSelectionModel().setSelectionInterval(0, 0);


                        // Scrolls the table back to its top-left corner so the new block is shown
                        // from its first row.
                        resultsTable.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
                        selectButton.setEnabled(true);

                        // Next is turned off once this block reaches the total, e.g. a start of 30
                        // with 12 records and a total of 42.
                        if (results.getBlockStart() + results.getRecords().size() == results.getTotalRecords()) {
                            nextButton.setEnabled(false);
                        }
                        else {
                            nextButton.setEnabled(true);
                        }
                        // Previous is only available when the block does not start at offset 0.
                        if (results.getBlockStart() == 0) {
                            previousButton.setEnabled(false);
                        }
                        else {
                            previousButton.setEnabled(true);
                        }
                    }
                }
            });
        }

    }

    /**
     * Without a selected row nothing happens. Column 0 holds the order number; the string
     * concatenation turns a null value into "null".
     */
    final void returnSelectedLine() {
        // Also rejects a selected index beyond the model's current rows.
        if (resultsTable.getSelectedRow() < 0 || resultsTable.getSelectedRow() >= tableModel.getRowCount()) {
            return;
        }
        String orderNumber = "" + resultsTable.getValueAt(resultsTable.getSelectedRow(), 0);

        // Mode and order number are set on the shared OrderModel instance before the Ordering tab
        // is selected, and the entry field is cleared so the next visit starts with empty search
        // text.
        OrderModel.getInstance().setMode(4);
        OrderModel.getInstance().setOrderNumber(orderNumber);

        entryField.setText("");
        tabPane.selectTab("Ordering");
    }


    /**
     * Stores the block in the results field and returns it. If the service call throws a
     * communication error, the previous results are returned unchanged; any other error returns null. When the total is over maxResults the block is
     * still returned and shown, but the label keeps its old text.
     */
    protected OrderSearchResults fetchRecordBlock(String searchText, int startIndex) {
        try {
            // The busy cursor is hidden in the finally block, so it is removed whether the service
            // call succeeds or throws.
            BusyCursor.showBusyCursor();
            results = OrderSearchServiceFactory.createOrderSearchService()
                    .searchOrders(searchText, startIndex, blockSize);

            log.info("results count: " + results.getTotalRecords());

            if (results.getTotalRecords() > maxResults) {
                displayTooManyResultsError(results.getTotalRecords(), maxResults);
            }
            else {
                String resultsInfo;

                // A zero or negative total shows only the count, e.g. "0 items found".
                if (results.getTotalRecords() <= 0) {
                    resultsInfo = results.getTotalRecords() + " items found";

                }
                else {
                    // Example: a total of 42 with a block starting at 30 that holds 12 records
                    // gives "42 items found, displaying 30 to 42"; the start is shown as the raw
                    // offset.
                    resultsInfo = results.getTotalRecords() +
                            " items found, displaying " +
                            (results.getBlockStart()) +
                            " to " + (results.getBlockStart() + results.getRecords().size());
                }

                resultsInfoLabel.setText(resultsInfo);
            }
        }
        catch (CommsException ce) {
            VHUtils.networkError(ce);
            entryField.requestFocus();
        }
        catch (Throwable t) {
            // Any other failure clears results and disables paging, so the redraw step in
            // actionPerformed is skipped because results is null.
            log.error("Caught Exceptional error: ", t);
            results = null;
            nextButton.setEnabled(false);
            previousButton.setEnabled(false);
        }
        finally {
            BusyCursor.hideBusyCursor();
            navigation = null;
        }

        return results;
    }

    /**
     * Shows a modal dialog with the returned total, the limit and a prompt to refine the search;
     * since the dialog is modal, setVisible returns only after it is closed.
     */
    public static void displayTooManyResultsError(int results, int max) {
        VHDialog dialog = VHUtils.getDialog();
        dialog.add(new VHLabel("The search returned " + results));
        dialog.add(new VHLabel("The maximum is " + max));
        dialog.add(new VHLabel("Please refine the search"));
        dialog.setMode(6);
        dialog.setModal(true);
        dialog.setVisible(true);
    }


    /**
     * Builds one GridBagLayout: the entry field on row 0 across three columns, Search and Back in
     * column 2 on rows 1 and 2, the info label on row 3, the scrolling table on row 4 and the
     * paging buttons on row 5.
     */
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

        entryField.setLabelWidth(70);
        entryField.setLabel("Code/Name");
        entryField.setMaxLength(25);
        entryField.addActionListener(this);
        // Pressing Enter in the text field fires the same Search command as the Search button.
        entryField.getTextField().setActionCommand("Search");
        add(entryField, gbc);

        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.weightx = 0;
        gbc.gridy = 1;
        gbc.gridx = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.EAST;
        VHButton search = VHUtils.createImageButton("Search", "default", true);
        search.setDefaultCapable(true);
        search.setActionCommand("Search");
        search.addActionListener(this);
        add(search, gbc);

        gbc.gridy = 2;
        VHButton back = VHUtils.createImageButton("Back", true);
        back.setDefaultCapable(true);
        back.setActionCommand("Back");
        back.addActionListener(this);
        add(back, gbc);

        // results table
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridheight = 1;
        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.weightx = 0;
        gbc.weighty = 100;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = 3;

        resultsInfoLabel = new JLabel(" ");
        add(resultsInfoLabel, gbc);

        tableModel = new SupplierOrderSearchResultsTableModel();
        resultsTable = new VHTable(tableModel);
        resultsTable.setCellSelectionEnabled(false);
        resultsTable.setColumnSelectionAllowed(false);
        resultsTable.setRowSelectionAllowed(true);
        resultsTable.getColumnModel().setColumnMargin(0);
        resultsTable.setDefaultRenderer(Object.class, new TableColorizingRenderer());
        resultsTable.setShowGrid(false);
        // Single-row selection keeps returnSelectedLine working on exactly one order.
        resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultsTable.setColumnSelectionAllowed(false);
        resultsTable.setFont(new Font("Tahoma", Font.PLAIN, 14));

        // Enter on the table returns the selected order, matching the Select button.
        resultsTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == '\n') {
                    returnSelectedLine();
                }
            }
        });

        // Column widths are fixed before the table is placed in its scroll pane.
        initColumnSizes(resultsTable, tableModel);
        
        JScrollPane scroller = new JScrollPane(resultsTable);
        scroller.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        JPanel scrollerPanel = new JPanel(new GridBagLayout());
        scrollerPanel.setBorder(new LineBorder(Color.red));
        GridBagConstraints scrollGBC = new GridBagConstraints();
        scrollGBC.insets = new Insets(0, 3, 0, 3);
        scrollGBC.fill = GridBagConstraints.BOTH;
        scrollGBC.weightx = 100;
        scrollGBC.weighty = 100;
        scrollerPanel.add(scroller, scrollGBC);

        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = 3;
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);

        // Minimum, maximum and preferred sizes bound the table area; the preferred 220 by 120 is
        // the starting size before the grid weights hand out extra space.
        scroller.setMinimumSize(new Dimension(220, 50));
        scroller.setMaximumSize(new Dimension(340, 328));
        scroller.setPreferredSize(new Dimension(220, 120));

        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(
                20);
        add(scroller, gbc);

        // buttons panel
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.gridwidth = 1;

        nextButton = VHUtils.createImageButton("Next", true);
        nextButton.setActionCommand("Next");
        nextButton.addActionListener(this);

        selectButton = VHUtils.createImageButton("Select", true);
        selectButton.setActionCommand("Select");
        selectButton.addActionListener(this);

        previousButton = VHUtils.createImageButton("Previous", true);
        previousButton.setActionCommand("Previous");
        previousButton.addActionListener(this);

        // With three buttons and three columns this is one row of equal cells, ordered Previous,
        // Select, Next.
        JPanel buttonPanel = new JPanel(new GridLayout(0, 3, 0, 0));
        buttonPanel.add(previousButton);
        buttonPanel.add(selectButton);
        buttonPanel.add(nextButton);

        gbc.gridwidth = 3;
        add(buttonPanel, gbc);

        // Tabbing from the Search button moves focus straight to the results table.
        search.setNextFocusableComponent(resultsTable);
    }


    public VHLabelTextField getEntryField() {
        return entryField;
    }

    public void setEntryField(VHLabelTextField entryField) {
        this.entryField = entryField;
    }

    /**
     * Fixes each column's width to the header width of a sample value.
     */
    private void initColumnSizes(JTable table, TableModel model) {
        // One sample value per model column, whose rendered width sets that column; the array
        // needs at least as many entries as the model has columns.
        Object headerValue[] = new Object[]{"WWWWWWWWW", "88888888", "9999999999999999999999"};
        
        TableCellRenderer headerRenderer =
                new VHTableColumn().getHeaderRenderer();
        resultsTable.sizeColumnsToFit(-1);

        // Without a header renderer, the columns keep the widths left by sizeColumnsToFit.
        if (headerRenderer != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                Component comp = headerRenderer.getTableCellRendererComponent(
                        null, headerValue[i],
                        false, false, 0, 0);
                TableColumn column = table.getColumnModel().getColumn(i);

                // Preferred, minimum and maximum are set to the same width, so neither the user
                // nor the table's auto-resize can change the column.
                column.setPreferredWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) headerValue[i]));
                column.setMinWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) headerValue[i]));
                column.setMaxWidth(comp.getFontMetrics(comp.getFont()).stringWidth((String) headerValue[i]));

            }
        }
        resultsTable.getTableHeader().resizeAndRepaint();
    }


    /**
     * Keeps Tab focus traversal cycling within this panel.
     */
    public boolean isFocusCycleRoot() {
        return true;
    }

    /**
     * On a press with a click count of 2, forwards an action event with the select button as
     * source and the command "select" to the panel's actionPerformed.
     */
    protected static class MouseMonitor extends MouseAdapter {

        private final SupplierOrderSearch owner;

        protected MouseMonitor(SupplierOrderSearch productSearch) {
            this.owner = productSearch;
        }

        public void mousePressed(MouseEvent me) {
            if (me.getClickCount() == 2) {
                owner.actionPerformed(new ActionEvent(owner.selectButton, 0, "select"));
            }
        }
    }

    /**
     * Escape action bound in tabSelected; it only switches the tabbed pane back to the calling tab
     * and changes no titles itself.
     */
    public static class CancelPanelAction
            extends AbstractAction {
        private final SupplierOrderSearch owner;

        /**
         * Creates the action that returns to the panel's calling tab.
         * @param panel The search panel.
         */
        public CancelPanelAction(SupplierOrderSearch panel) {
            owner = panel;
        }

        public void actionPerformed(ActionEvent e) {
            owner.tabPane.setSelectedIndex(owner.callingTab);
        }
    }

    public String getAppName() {
        return "ProductSearch";
    }
}
