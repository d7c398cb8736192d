/*
 * Shows the in-use replenishment pick list on a handheld tab and passes the chosen line to the
 * Picking tab. When the tab is selected, tabSelected loads all stored headers, displays the first
 * one flagged "C" and labels the two menu items. updateDisplay fetches that header's lines and
 * splits them into a to-pick table and an out-of-stock table. It also indexes each product code to
 * the line's position in plls through productTable. Row selection and barcode scans resolve a line
 * through productTable and plls. The menu handlers swap which header is flagged "C" and which "A",
 * both in storage and locally.
 */
package com.cytelin.v21.hht.app.replen;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.NonEditableTableModel;
import com.cytelin.v21.hht.comp.VHAppPanel;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.comp.VHTable;
import com.cytelin.v21.hht.comp.VHTableColumn;
import com.cytelin.v21.hht.data.PickListHeader;
import com.cytelin.v21.hht.data.PickListLine;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.event.TabSelectionEvent;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.event.VHScannerListener;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Listens to its own two menu items, to selection changes in the details table and to the scanner;
 * the Select button and double clicks have separate listeners.
 */
public class PickList extends VHAppPanel implements ActionListener, ListSelectionListener,
        VHScannerListener {
    private static final Logger log = Logger.getLogger(PickList.class);
    /**
     * Column order matches the order updateDetails fills each row vector: quantity left to pick,
     * description, code, stock category, shortfall.
     */
    private String[] pickListHeadings = new String[]{"Pick", "Description", "Code", "Cat", "Short"};
    /**
     * dataModel backs the details table of lines still to pick; dataModelos backs the out-of-stock
     * table.
     */
    private NonEditableTableModel dataModel = new NonEditableTableModel();
    private NonEditableTableModel dataModelos = new NonEditableTableModel();
    private JPanel mainPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints gbc = new GridBagConstraints();
    private VHTable details;
    private VHTable outOfStockDetails;
    private PickListHeader pickHeader;
    private PickListLine pickLine;
    private DefaultListSelectionModel lsm;
    private VHButton selectBtn;
    /**
     * -1 means no row is selected; updateDisplay resets it on each reload, and tabSelected puts it
     * back into the selection model.
     */
    private int selectedRowIndex = -1;
    /**
     * Resolved when the panel is constructed, so the frame must already be a MainApp by then.
     */
    private VHTabbedPane tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    private Vector detailVector = new Vector();
    private Vector outOfStockVector = new Vector();
    /**
     * Headers loaded by tabSelected; setupMenus labels menuItems[i] from headerArray[i], so the
     * two arrays are used in parallel.
     */
    private PickListHeader[] headerArray;
    /**
     * Lines of the displayed header, cached between calls; positions in this array are the values
     * stored in productTable.
     */
    private PickListLine[] plls;
    private JMenuItem menuItem0 = new JMenuItem("");
    private JMenuItem menuItem1 = new JMenuItem("");
    private JMenuItem[] menuItems = {menuItem0, menuItem1};
    /**
     * Set by updateDetails for the line it has just built, so updateDisplay can route that row to
     * the out-of-stock table.
     */
    private boolean outOfStock;
    private ActionListener selectButtonListener = new selectButtonActionListener();
    /**
     * Compared against PickListHeader.getInUse: "C" marks the header shown, and "A" marks the
     * other one.
     */
    private String currentFlag = "C";
    private String alternateFlag = "A";
    /**
     * Maps product code to the line's index in plls, stored as a String; rebuilt from scratch by
     * every updateDisplay.
     */
    private Hashtable productTable;

    public PickList() {
        super();
        try {
            // If layout throws, the trace is printed and the panel is left partly built.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // Both models start with one blank row, so the tables have column headers before any lines
        // are loaded.
        dataModel.setDataVector(
                new String[][] { { " ", " ", " ", " ", " " } },
                pickListHeadings);
        dataModelos.setDataVector(
                new String[][] { { " ", " ", " ", " ", " " } },
                pickListHeadings);
        details = new VHTable(dataModel);
        details.setShowGrid(false);
        details.addMouseListener(new MouseMonitor(this));
        outOfStockDetails = new VHTable(dataModelos);
        outOfStockDetails.setShowGrid(false);
        // Only the details table can be selected, so only its rows can choose a line for Picking.
        outOfStockDetails.setRowSelectionAllowed(false);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // gridy starts at GridBagConstraints.RELATIVE (-1), so this increment places the table
        // header in grid row 0.
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        details.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        details.setColumnSelectionAllowed(false);
        details.setBackground(mainPanel.getBackground());
        outOfStockDetails.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        outOfStockDetails.setColumnSelectionAllowed(false);
        outOfStockDetails.setBackground(mainPanel.getBackground());
        // Only the details table reports to valueChanged, which lets valueChanged treat every row
        // index as an index into detailVector.
        lsm = (DefaultListSelectionModel) details.getSelectionModel();
        lsm.addListSelectionListener(this);
        gbc.insets = new Insets(0,5,0,0);
        gbc.gridwidth = 2;
        // The header is added as its own component because the table is not placed inside its own
        // scroll pane.
        mainPanel.add(details.getTableHeader(), gbc);
        // new line
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 100;
        gbc.weighty = 100;
        mainPanel.add(details, gbc);
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,5,0,0);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 100;
        gbc.weighty = 0;
        mainPanel.add(new VHLabel("Out Of Stock Items"), gbc);
        gbc.gridy++;
        mainPanel.add(new JSeparator(), gbc);
        // new line
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,5,0,0);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weighty = 100;
        gbc.weightx = 100;
        gbc.gridwidth = 2;
        mainPanel.add(outOfStockDetails, gbc);
        // One scroll pane wraps both tables together, so they scroll as a single page.
        JScrollPane scroller = new JScrollPane(mainPanel);
        scroller.getHorizontalScrollBar().setUnitIncrement(100);
        scroller.getVerticalScrollBar().setUnitIncrement(20);
        this.add(scroller, BorderLayout.CENTER);
        selectBtn = new VHButton("Select");
        selectBtn.setActionCommand("Select");
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new GridBagLayout());
        // A fresh constraints object keeps the footer from inheriting the grid rows, weights and
        // spans set above.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 0, 3, 0);
        footerPanel.add(selectBtn, gbc);
        this.add(footerPanel, BorderLayout.SOUTH);
        menuItem0.addActionListener(this);
        menuItem1.addActionListener(this);
        selectBtn.addActionListener(selectButtonListener);
        // Stays disabled until valueChanged sees a non-empty selection.
        selectBtn.setEnabled(false);
    }

    /**
     * Labels each menu item with its header's state, login name and date, reformatting the stored
     * yyyyMMddHHmmss value as dd/MM/yy HH:mm.
     */
    private void setupMenus() {
        if (headerArray != null) {
            for (int i = 0; i < headerArray.length; i++) {
                if (headerArray[i] != null) {
                    String formattedDate = VHUtils.formatDate("yyyyMMddHHmmss", "dd/MM/yy HH:mm", headerArray[i]
                            .getDateTime());
                    if (headerArray[i].getInUse().equals(currentFlag)) {
                        // headerArray[i] selects menuItems[i], so more than two headers would
                        // index past the two menu items.
                        menuItems[i]
                                .setText("In Use          " + headerArray[i].getLoginName() + "  " + formattedDate);
                    } else {
                        menuItems[i]
                                .setText("Alternate    " + headerArray[i].getLoginName() + "  " + formattedDate);
                    }
                }
            }
            // These commands are the strings actionPerformed matches, and they are set only once
            // headers exist.
            menuItem0.setActionCommand("menu." + "menuItem0");
            menuItem1.setActionCommand("menu." + "menuItem1");
        }
    }

    /**
     * Makes the chosen header the in-use one. For each header, the stored copy is reread and set
     * to "C" (chosen) or "A" (other) only if its stored flag differs. The local flag is then
     * mirrored, and the menus are relabelled.
     */
    public void actionPerformed(final ActionEvent ae) {
        if (ae.getActionCommand() != null) {
            String actionCommand = ae.getActionCommand();
            if (actionCommand.equals("menu.menuItem0")) {
                for (int i = 0; i < headerArray.length; i++) {
                    // Rereads from storage by date-time, so the flag that is checked and updated
                    // is the stored one, not the copy in headerArray.
                    pickHeader = PickListHeader.read(headerArray[i].getDateTime());
                    String inUseFlag = pickHeader.getInUse();

                    if (i == 0) { // user has clicked in 1st item
                        if (inUseFlag.equals(alternateFlag)) { // This is currently Alternate, so change to
                                                               // In-use
                            pickHeader.setInUse(currentFlag);
                            try {
                                pickHeader.update();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        headerArray[i].setInUse(currentFlag); // update local object
                        // Clearing the cache makes updateDisplay fetch lines even when the cached
                        // plls already belong to this header id.
                        plls = null; // ensure we fetch the line details

                        updateDisplay(headerArray[i]);
                    } else { // this is the other item, currently the In-Use, so change to Alternate
                        if (inUseFlag.equals(currentFlag)) {
                            pickHeader.setInUse(alternateFlag);
                            try {
                                pickHeader.update();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        headerArray[i].setInUse(alternateFlag); // update local object
                    }
                }
                // Now display
                setupMenus();
            }

            // Same sequence, with the second header as the chosen one and the first set to
            // alternate.
            if (actionCommand.equals("menu.menuItem1")) {

                for (int i = 0; i < headerArray.length; i++) {
                    pickHeader = PickListHeader.read(headerArray[i].getDateTime());
                    String inUseFlag = pickHeader.getInUse();

                    if (i == 1) { // user has clicked in 2nd item
                        if (inUseFlag.equals(alternateFlag)) { // This is currently Alternate, so change to
                                                               // In-use
                            pickHeader.setInUse(currentFlag);
                            try {
                                pickHeader.update();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        headerArray[i].setInUse(currentFlag); // update local object
                        plls = null; // ensure we fetch the line details

                        updateDisplay(headerArray[i]);
                    } else { // this is the other item, currently the In-Use, so change to Alternate
                        if (inUseFlag.equals(currentFlag)) {
                            pickHeader.setInUse(alternateFlag);
                            try {
                                pickHeader.update();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        headerArray[i].setInUse(alternateFlag); // update local object
                    }
                }
                setupMenus();
            }
        }
    }

    /**
     * Registers for scans and reloads headers, then shows the first header flagged "C". If none is
     * flagged, it shows a modal notice and returns to the Main tab.
     */
    public void tabSelected(TabSelectionEvent tse) {
        // enable Scanning
        VHUtils.getScanner().register(this);
        // read picking list header from storage
        headerArray = PickListHeader.fetchAll();
        int currentFound = 0;
        if (headerArray != null) {
            for (int i = 0; i < headerArray.length; i++) {
                if (headerArray[i] != null) {
                    String inUse = headerArray[i].getInUse();

                    if (inUse.equals(currentFlag)) {
                        currentFound++;
                        updateDisplay(headerArray[i]);
                        // Setting i past the end stops the loop after the first in-use header, so
                        // currentFound is never more than 1.
                        i = headerArray.length + 1;
                    }
                }
            }
            // Reached only when headers were fetched; a null array skips both the notice and the
            // menu setup.
            if (currentFound == 0) {
                VHDialog dialog = VHUtils.getDialog();
                dialog.clear();
                dialog.add(new VHLabel("A Pick List does not exist"));
                dialog.add(new VHLabel("on the PDT.  A Replenishment List"));
                dialog.add(new VHLabel("needs to be sent to the Branch"));
                dialog.add(new VHLabel("System before you can receive"));
                dialog.add(new VHLabel("and action your Pick List"));
                dialog.setModal(true);
                dialog.setMode(6);
                dialog.setVisible(true);
                tabPane.selectTab("Main");
            }
        }
        // restore the previously selected row
        lsm.clearSelection();
        // clearSelection fires valueChanged with an empty selection, which disables Select, when a
        // row had been selected.
        if (this.selectedRowIndex != -1) {
            lsm.setSelectionInterval(selectedRowIndex, selectedRowIndex);
        }
        // setup the menu items appropriately
        if (headerArray != null) {
            setupMenus();
        }
    }

    /**
     * Stops scans reaching this panel while another tab is shown.
     */
    public void tabDeselected(TabSelectionEvent tse) {
        // disable Scanning
        VHUtils.getScanner().unRegister();
    }

    /**
     * Rebuilds both tables for the given header. It clears the row vectors and the code index,
     * fetches lines when the cache does not match, and routes each row from updateDetails to the
     * out-of-stock or details vector. A null header leaves both tables unchanged.
     */
    public void updateDisplay(PickListHeader plh) {
        this.pickHeader = plh;
        if (pickHeader != null) {
            productTable = new Hashtable();
            // clear details area
            detailVector.removeAllElements();
            outOfStockVector.removeAllElements();
            this.selectedRowIndex = -1;
            // get the lines for this header
            int pickLineId = pickHeader.getId();
            dataModel.setColumnIdentifiers(pickListHeadings);
            // The cached lines are reused only when they exist and the first one carries this
            // header's id; otherwise they are fetched by header id.
            if (plls == null || plls.length == 0 || plls[0].getHeaderId() != plh.getId()) {
                plls = PickListLine.fetchAll(pickLineId);
            }
            if (plls != null) {
                for (int i = 0; i < plls.length; i++) {
                    // Every line is indexed before updateDetails can drop it, so a scan of a fully
                    // picked product still opens it in Picking. If two lines share a code, the
                    // later index replaces the earlier one.
                    productTable.put(plls[i].getProductCode(), Integer.toString(i));
                    Vector lineVector = updateDetails(plls[i]);
                    if (lineVector != null) {
                        if (outOfStock) {
                            outOfStockVector.addElement(lineVector);
                        } else {
                            detailVector.addElement(lineVector);
                        }
                    }
                }

                dataModel.setDataVector(detailVector);
                // Widths are recomputed after each reload from fixed sample values, not from the
                // loaded rows.
                initColumnSizes(details, details.getModel());
                dataModelos.setDataVector(outOfStockVector);
                initColumnSizes(outOfStockDetails, outOfStockDetails.getModel());
            }
        }
    }

    /**
     * Builds one display row from a line, or returns null when the line is done. For example, pick
     * 5, shortfall 2 and picked 7 returns null because 7 >= 5 + 2.
     */
    private Vector updateDetails(PickListLine pll) {
        pickLine = pll;
        // The quantity objects must be non-null, since calling intValue on null throws
        // NullPointerException.
        int intQtyPick = pickLine.getPickQty().intValue();
        int intQtyPicked = pickLine.getPickedQty().intValue();
        int intShortfallQty = pickLine.getShortfallQty().intValue();
        // A zero pick quantity is never treated as complete; such lines are always built and
        // marked out of stock.
        if ((intQtyPick != 0) && (intQtyPicked >= (intQtyPick + intShortfallQty))) {
            return null;
        }
        outOfStock = false;
        String productCode = pickLine.getProductCode();
        String stockCat = pickLine.getStockCat();
        if (intQtyPick == 0) {
            outOfStock = true;
        }
        Vector detailLine = new Vector();
        int total = intQtyPick + intShortfallQty;
        // Shows what is left after picking. With pick 5, shortfall 2 and picked 3, it shows 2 to
        // pick and 2 short. With picked 6 it shows 0 to pick and a shortfall of 7 - 6 = 1.
        if (intQtyPick != 0) {
            if (intQtyPicked <= intQtyPick) {
                intQtyPick = intQtyPick - intQtyPicked;
            } else {
                intQtyPick = 0;
                intShortfallQty = total - intQtyPicked;
            }
        }
        // Quantities are stored as text in the row, like the other cells.
        detailLine.addElement("" + intQtyPick);
        String productDesc = pickLine.getProductDescription();
        detailLine.addElement(productDesc);
        detailLine.addElement(productCode);
        detailLine.addElement(stockCat);
        detailLine.addElement("" + intShortfallQty);
        return detailLine;
    }

    /**
     * Row has been selected, pick out the line and put it into the Picking screen
     */
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still being changed.
        if (e.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty()) {
            selectBtn.setEnabled(false);
        } else {
            selectBtn.setEnabled(true);
            selectedRowIndex = lsm.getMinSelectionIndex();
            // The row index is used directly on detailVector; the product code in column 2 then
            // leads through productTable to the line in plls.
            Vector line = (Vector) detailVector.elementAt(selectedRowIndex);
            String prodCode = (String) line.elementAt(2);
            // Every row in detailVector came from a line already put into productTable, so the
            // lookup finds an index.
            int index = Integer.parseInt((String) productTable.get(prodCode));
            pickLine = plls[index];
            if (pickLine != null) {
                // Only hands the line to the Picking screen; switching tabs is left to Select, a
                // double click or a scan.
                Picking pickingScreen = (Picking) tabPane.getComponentAt("Picking");
                pickingScreen.setPickLine(pickLine);
            }
        }
    }

    /**
     * Sizes each column to the wider of its header and a sample value. longValues has five
     * entries, one per pick list column, so the model must not report more than five columns.
     */
    private void initColumnSizes(JTable table, TableModel model) {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        Object[] longValues = new Object[] { "99999", "ABCDEFGHIJKLMNOPQRSTUVWXYZ12345", "1234567", "A", "99999" };
        TableCellRenderer headerRenderer = new VHTableColumn().getHeaderRenderer();
        if (headerRenderer != null) {
            for (int i = 0; i < model.getColumnCount(); i++) {
                column = table.getColumnModel().getColumn(i);
                // The header width is measured with the VHTableColumn header renderer and a null
                // table.
                comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
                headerWidth = comp.getPreferredSize().width;
                comp = table.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(table,
                        longValues[i], false, false, 0, i);
                cellWidth = comp.getPreferredSize().width;
                column.setPreferredWidth(Math.max(headerWidth, cellWidth));
                // Called inside the loop, so the table refits its columns once after each column's
                // preferred width is set.
                table.sizeColumnsToFit(-1);
            }
        }
    }

    /**
     * Reads the scanned code as a Product. If the product's SKU is a key in productTable, it sends
     * that line to Picking and switches tabs; otherwise it warns that the product is not in the
     * list. Line keys are product codes, so a match needs the SKU to equal the line's product
     * code.
     */
    public void scanPerformed(VHScannerEvent event) {
        String scannedCode = event.getText();
        Product prod = null;
        try {
            prod = Product.read(scannedCode);
        } catch (Exception e) {
            // A failed read leaves prod null, so apart from this log entry the scan does nothing.
            log.error("Caught Exception reading product: ", e);
        }
        if (prod != null) {
            // search picklist to find one with this sku
            if (productTable != null) {
                String productIndex = (String) productTable.get(prod.getSku());
                if (productIndex != null) {
                    int index = Integer.parseInt(productIndex);
                    pickLine = plls[index];
                    if (pickLine != null) {
                        Picking pickingScreen = (Picking) tabPane.getComponentAt("Picking");
                        pickingScreen.setPickLine(pickLine);
                        tabPane.selectTab("Picking");
                    }
                } else {
                    /* Product not found in this PickList */
                    VHDialog dialog = VHUtils.getDialog();
                    dialog.clear();
                    dialog.add(new VHLabel("This product is not included"));
                    dialog.add(new VHLabel("in your Pick List selection"));
                    dialog.setModal(true);
                    dialog.setMode(6);
                    dialog.setVisible(true);
                }
            }
        }
    }

    /**
     * @see com.cytelin.v21.hht.comp.VHAppPanel#getAppName()
     */
    public String getAppName() {
        return "pickList";
    }

    /**
     * Only switches tabs; the line was already given to Picking by valueChanged when the row was
     * selected.
     */
    private class selectButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            if (headerArray != null) {
                tabPane.selectTab("Picking");
            }
        }
    }

    /**
     * Switches to the Picking screen on a double click in the pick list table.
     */
    protected static class MouseMonitor extends MouseAdapter {

        private final PickList pickList;

        protected MouseMonitor(PickList list) {
            super();
            pickList = list;
        }

        /*
         * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
         */
        public void mousePressed(MouseEvent me) {
            // Needs headers loaded; the line itself was set by the selection listener on the first
            // click of the double click.
            if (pickList.headerArray != null) {
                if (me.getClickCount() == 2) {
                    pickList.tabPane.selectTab("Picking");
                }
            }
        }

    }
}
